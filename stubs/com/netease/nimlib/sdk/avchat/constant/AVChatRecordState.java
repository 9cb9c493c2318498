package com.netease.nimlib.sdk.avchat.constant;

/**
 * Stand-in for the NetEase AVChat outcome of a call, carried by its call-record message.
 */
public enum AVChatRecordState {
    Success,
    Missed,
    Rejected,
    Canceled
}
