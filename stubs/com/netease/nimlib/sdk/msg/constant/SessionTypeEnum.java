package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK session types (the local IM delivers P2P sessions; the others
 * are carried as given).
 */
public enum SessionTypeEnum {
    None,
    P2P,
    Team,
    System,
    ChatRoom
}
