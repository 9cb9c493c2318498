package com.zalralio.personal.bean;

/**
 * Reply of zmrz: the certification order (bizNo) and the page that runs it. DATA may be null.
 */
public class AuthenticationBean {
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
        private String bizNo;
        private String zmrzUrl;

        public String getBizNo() {
            return bizNo;
        }

        public String getZmrzUrl() {
            return zmrzUrl;
        }
    }
}
