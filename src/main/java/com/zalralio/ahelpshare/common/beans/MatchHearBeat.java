package com.zalralio.ahelpshare.common.beans;

/**
 * Gson reply of matchHeartbeat: only the code is read.
 */
public class MatchHearBeat {
    private String MSG;
    private int CODE;
    private String STATUE;

    public int getCODE() {
        return CODE;
    }
}
