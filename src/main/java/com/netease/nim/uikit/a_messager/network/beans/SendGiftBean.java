package com.netease.nim.uikit.a_messager.network.beans;

/**
 * Reply of giveGift_new.
 */
public class SendGiftBean {
    private String MSG;
    private int CODE;
    private String STATUE;

    public int getCODE() {
        return CODE;
    }
}
