package com.zalralio.login.bean;

/*
 * description:绑定第三方账号的返回实体
 */

public class BindThirdBean {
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
        /**
         * 第三方账号的昵称
         */
        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
