package com.zalralio.matching.bean;

/**
 * Reply of remarkName: the outcome only.
 */
public class RemarkName {
    private String MSG;
    private int CODE;
    private String STATUE;

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }
}
