package com.zalralio.personal.bean;

/**
 * Reply of getAuthToken: whether the Alipay account was bound.
 */
public class BindResultBean {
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
        private String isSuccess;

        public String getIsSuccess() {
            return isSuccess;
        }
    }
}
