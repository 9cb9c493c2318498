package com.zalralio.bean;

/**
 * 只带返回码和提示的通用返回结果 {MSG, CODE, STATUE}
 */
public class BaseResultBean {

    private String MSG;
    private int CODE;
    private String STATUE;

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
}
