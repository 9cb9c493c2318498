package com.zalralio.avchat.constant;

/**
 * States of a call screen. Video states have even values, audio states odd ones.
 */
public enum CallStateEnum {
    VIDEO(0),
    OUTGOING_VIDEO_CALLING(2),
    INCOMING_VIDEO_CALLING(4),
    OUTGOING_AUDIO_TO_VIDEO(6),
    VIDEO_CONNECTING(8);

    private final int value;

    CallStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isVideoMode(CallStateEnum value) {
        return value.getValue() % 2 == 0;
    }
}
