package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK online status of the local client.
 */
public enum StatusCode {
    INVALID,
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    SYNCING,
    LOGINED,
    /** logged out because the account logged in elsewhere */
    KICKOUT,
    KICK_BY_OTHER_CLIENT,
    FORBIDDEN,
    VER_ERROR,
    PWD_ERROR
}
