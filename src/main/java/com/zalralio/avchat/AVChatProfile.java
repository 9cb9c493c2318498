package com.zalralio.avchat;

/**
 * Whether a video call screen is in use, so a second incoming call is turned away while one runs.
 */
public class AVChatProfile {

    private boolean isAVChatting = false;

    private static final AVChatProfile INSTANCE = new AVChatProfile();

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }
}
