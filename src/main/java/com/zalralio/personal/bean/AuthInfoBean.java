package com.zalralio.personal.bean;

/**
 * Reply of getAuthInfo: the signed string that starts an Alipay authorisation.
 */
public class AuthInfoBean {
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
        private String authInfo;

        public String getAuthInfo() {
            return authInfo;
        }
    }
}
