package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK message attachment: packs itself into the JSON that travels
 * with the message (the receiving side parses it back through the registered parser).
 */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
