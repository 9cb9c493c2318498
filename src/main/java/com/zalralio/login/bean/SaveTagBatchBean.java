package com.zalralio.login.bean;

/*
 * description:批量保存标签的返回实体
 */

public class SaveTagBatchBean {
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
        private AppUserBean appUser;

        public AppUserBean getAppUser() {
            return appUser;
        }

        public static class AppUserBean {
            private String userName;
            private int sex;
            private int level;

            public String getUserName() {
                return userName;
            }

            public int getSex() {
                return sex;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
