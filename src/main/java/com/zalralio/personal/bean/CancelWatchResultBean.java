package com.zalralio.personal.bean;

/**
 * Reply of cancelPayAttentionTo.
 */
public class CancelWatchResultBean {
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
