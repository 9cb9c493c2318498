package com.zalralio.matching.bean;

/**
 * Reply of createChallenge: the outcome only.
 */
public class CreateChallengeResultBean {
    private String MSG;
    private int CODE;
    private String STATUE;

    public int getCODE() {
        return CODE;
    }
}
