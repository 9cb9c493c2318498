package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK per-message options. The local IM honours enableUnreadCount
 * (the receiver's unread count is not raised); it has no push service and no roaming, so
 * enablePush and enableHistory change nothing there.
 */
public class CustomMessageConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
    public boolean enableHistory = true;
}
