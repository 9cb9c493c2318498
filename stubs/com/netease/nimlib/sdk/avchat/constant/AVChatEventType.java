package com.netease.nimlib.sdk.avchat.constant;

/**
 * Stand-in for the NetEase AVChat answer of the called side to an outgoing call.
 */
public enum AVChatEventType {
    CALLEE_ACK_AGREE,
    CALLEE_ACK_REJECT,
    CALLEE_ACK_BUSY
}
