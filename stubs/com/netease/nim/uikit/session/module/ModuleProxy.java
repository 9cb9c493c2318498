package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for the NetEase IM UIKit link from the chat modules to the chat screen.
 */
public interface ModuleProxy {
    /** sends the message and shows it in the list; false if it could not be sent */
    boolean sendMessage(IMMessage message);
}
