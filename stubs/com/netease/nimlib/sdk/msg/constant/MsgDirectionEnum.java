package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK message direction, seen from the owner of the copy.
 */
public enum MsgDirectionEnum {
    Out,
    In
}
