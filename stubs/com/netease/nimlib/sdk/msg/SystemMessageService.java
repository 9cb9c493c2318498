package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.util.List;

/**
 * Stand-in for the NetEase IM SDK system message service (friend requests), on the in-process
 * cloud.
 */
public class SystemMessageService {

    public void clearSystemMessagesByType(List<SystemMessageType> types) {
        NimCloud.get().clearSystemMessagesByType(types);
    }

    public void resetSystemMessageUnreadCount() {
        NimCloud.get().resetSystemMessageUnreadCount();
    }

    public int querySystemMessageUnreadCountBlock() {
        return NimCloud.get().systemUnreadCount();
    }
}
