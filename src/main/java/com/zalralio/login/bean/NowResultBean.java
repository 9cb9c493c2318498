package com.zalralio.login.bean;

/*
 * description:第三方登录前获取签名密钥的返回实体
 */

public class NowResultBean {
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
        private String nakupenda;

        public String getNakupenda() {
            return nakupenda;
        }
    }
}
