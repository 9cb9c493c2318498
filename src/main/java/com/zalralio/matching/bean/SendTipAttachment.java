/*
 * Messaging SDK attachment whose toJson returns null for either flag value.
 */
package com.zalralio.matching.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class SendTipAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean b) {
        return null;
    }

}
