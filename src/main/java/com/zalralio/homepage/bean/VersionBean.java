package com.zalralio.homepage.bean;

/*
 * description:最新App版本的返回实体
 */

public class VersionBean {
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private AppVersionBean appVersion;

        public AppVersionBean getAppVersion() {
            return appVersion;
        }

        public static class AppVersionBean {
            private String versionNo;

            public String getVersionNo() {
                return versionNo;
            }
        }
    }
}
