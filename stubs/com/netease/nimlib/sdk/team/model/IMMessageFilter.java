package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for the NetEase IM SDK filter of received messages: a message it ignores is neither
 * stored nor handed to the observers, and leaves the recent contacts as they were.
 */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
