package com.zalralio.amessage.bean;

/**
 * Reply of app_friend/removeMask.
 */
public class RemoveMaskBean {

    private String MSG;
    private int CODE;
    private String STATUE;

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }
}
