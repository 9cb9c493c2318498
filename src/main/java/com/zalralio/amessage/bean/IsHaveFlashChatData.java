package com.zalralio.amessage.bean;

/**
 * Reply of app_flash_chat/isHaveFlahChat.
 */
public class IsHaveFlashChatData {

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
