package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK result codes that the local IM gives to callbacks.
 */
public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** wrong token for the account */
    int RES_EUIDPASS = 302;
    /** no such object (e.g. no such call) */
    int RES_ENONEXIST = 404;
    /** not allowed in the current state (e.g. already in a call) */
    int RES_EEXIST = 417;
    /** not logged in */
    int RES_EUNLOGIN = 1000;
    int RES_EXCEPTION = 1001;
}
