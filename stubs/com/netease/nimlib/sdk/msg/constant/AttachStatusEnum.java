package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK attachment transfer status.
 */
public enum AttachStatusEnum {
    def,
    transferring,
    transferred,
    fail
}
