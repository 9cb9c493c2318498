package com.zalralio.amessage.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom message attachments. The JSON sent is built by
 * CustomAttachParser.packData from the type given to the constructor and the subclass's
 * packData(); CustomAttachParser.parse hands the received data back through fromJson.
 */
public abstract class CustomAttachment implements MsgAttachment {

    /** The type given to the constructor; toJson packs with this one, not with getType(). */
    protected int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
