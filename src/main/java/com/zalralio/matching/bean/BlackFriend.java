package com.zalralio.matching.bean;

/**
 * Reply of dropToBlackList: the outcome only.
 */
public class BlackFriend {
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
