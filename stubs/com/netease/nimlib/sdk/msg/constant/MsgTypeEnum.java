package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK message types.
 */
public enum MsgTypeEnum {
    undef,
    text,
    image,
    audio,
    video,
    location,
    file,
    avchat,
    notification,
    tip,
    custom
}
