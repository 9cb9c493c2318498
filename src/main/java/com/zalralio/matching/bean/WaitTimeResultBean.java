package com.zalralio.matching.bean;

/**
 * Reply of addMatchData: the outcome only.
 */
public class WaitTimeResultBean {
    private String MSG;
    private int CODE;
    private String STATUE;

    public int getCODE() {
        return CODE;
    }
}
