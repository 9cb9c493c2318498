package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK parser of custom attachments, registered by the app through
 * MsgService.registerCustomAttachmentParser.
 */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
