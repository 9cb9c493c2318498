package com.zalralio.matching.bean;

/**
 * Reply of queryUpdatingData: the latest version number and whether the update is forced ("1") or
 * not ("0").
 */
public class AppVersionBean {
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

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private String isForcedUpdating;
        private AppconfigBean appconfig;

        public String getIsForcedUpdating() {
            return isForcedUpdating;
        }

        public AppconfigBean getAppconfig() {
            return appconfig;
        }

        public static class AppconfigBean {
            private String versionNo;

            public String getVersionNo() {
                return versionNo;
            }
        }
    }
}
