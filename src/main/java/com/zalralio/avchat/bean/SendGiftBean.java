package com.zalralio.avchat.bean;

/**
 * Reply of giveGift_new / giveGiftForChat.
 */
public class SendGiftBean {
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
