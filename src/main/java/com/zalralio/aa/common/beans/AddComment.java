package com.zalralio.aa.common.beans;

/**
 * Gson reply of addComment: callers read only CODE (0 = done).
 */
public class AddComment {
    private String MSG;
    private int CODE;
    private String STATUE;
    private Object DATA;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    public Object getDATA() {
        return DATA;
    }

    public void setDATA(Object DATA) {
        this.DATA = DATA;
    }
}
