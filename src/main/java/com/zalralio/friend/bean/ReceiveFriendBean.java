package com.zalralio.friend.bean;

/**
 * Reply of app_friend/acceptFriendRequest.
 */
public class ReceiveFriendBean {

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
