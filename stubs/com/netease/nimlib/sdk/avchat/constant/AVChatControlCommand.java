package com.netease.nimlib.sdk.avchat.constant;

/**
 * Stand-in for the NetEase AVChat control commands sent with AVChatManager.sendControlCommand
 * (the app sends 9, BUSY, to turn down a call while it is in another).
 */
public final class AVChatControlCommand {
    public static final byte NOTIFY_AUDIO_ON = 1;
    public static final byte NOTIFY_AUDIO_OFF = 2;
    public static final byte NOTIFY_VIDEO_ON = 3;
    public static final byte NOTIFY_VIDEO_OFF = 4;
    public static final byte SWITCH_AUDIO_TO_VIDEO = 5;
    public static final byte SWITCH_AUDIO_TO_VIDEO_AGREE = 6;
    public static final byte SWITCH_AUDIO_TO_VIDEO_REJECT = 7;
    public static final byte SWITCH_VIDEO_TO_AUDIO = 8;
    public static final byte BUSY = 9;

    private AVChatControlCommand() {
    }
}
