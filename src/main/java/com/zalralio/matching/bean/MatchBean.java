package com.zalralio.matching.bean;

/**
 * Reply of matchAppUser: the outcome only.
 */
public class MatchBean {
    private String MSG;
    private int CODE;
    private String STATUE;

    public int getCODE() {
        return CODE;
    }
}
