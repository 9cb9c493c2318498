package com.zalralio.login.bean;

/*
 * description:加好友请求与完善资料的返回实体
 */

public class AddFriendBean {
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
            private int registerStatue;

            public int getRegisterStatue() {
                return registerStatue;
            }
        }
    }
}
