/*
 * Turns attachment JSON into attachment objects, choosing the class by the integer "type" key.
 * Guess and Appointment are filled from the "data" sub-object. Mask and Escape get the whole root
 * object, and GIFT is built directly from "data". packData writes the matching envelope. The mData
 * field is shared across parse calls.
 */
package com.zalralio.amessage.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.zalralio.amessage.attachment.AppointmentAttachment;
import com.zalralio.avchat.asCustomAttachment.file.SendGifAttachment;

/**
 * 自定义消息附件解析器
 *
 */

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";
    private String TAG = CustomAttachParser.class.getSimpleName();
    /**
     * This holds the last "data" object read. It is reassigned only when the type is not Mask, so
     * after a Mask parse it still holds the previous call's value.
     */
    private JSONObject mData;

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject root = JSON.parseObject(json);
            int type = root.getInteger(KEY_TYPE);
            // In a Mask message, "data" is a plain number, as MaskAttachment.parseData reads it
            // with getIntValue, so it is not read as an object here.
            if(type !=CustomAttachmentType.Mask){
                mData = root.getJSONObject(KEY_DATA);
            }
            switch (type) {
                case CustomAttachmentType.Guess:
                    attachment = new GuessAttachment();
                    break;
                // Sticker, like any unlisted type, leaves the attachment null, so parse returns
                // null.
                case CustomAttachmentType.Sticker:
                    break;
                case CustomAttachmentType.Mask:
                case CustomAttachmentType.Escape:
                    // 面具和逃课消息由附件自己解析整个 JSON
                    attachment = new MaskAttachment();
                    attachment.fromJson(root);
                    return attachment;
                case CustomAttachmentType.Appointment:
                    attachment = new AppointmentAttachment();
                    break;
                case CustomAttachmentType.GIFT:
                    // This returns early, so a gift skips the fromJson step below.
                    return new SendGifAttachment(mData);
                default:
                    break;
            }
            // Only Guess and Appointment reach this point with an attachment; they receive just
            // the "data" sub-object.
            if (attachment != null) {
                attachment.fromJson(mData);
            }
        } catch (Exception e) {
            // Any parsing failure is printed, and whatever attachment was built so far is
            // returned, which may be null.
            e.printStackTrace();
        }
        return attachment;
    }

    /**
     * Wraps data as {"type":type,"data":data}. For example, type 100 gives
     * {"type":100,"data":{...}}, and a null data gives just {"type":100}.
     */
    public static String packData(int type, JSONObject data) {
        String json;
        if(type ==CustomAttachmentType.Mask){
             // For Mask, the data object is serialized as it is, so it must already carry its own
             // type and must not be null.
             json = data.toJSONString();
        }else {
            JSONObject object = new JSONObject();
            object.put(KEY_TYPE, type);
            if (data != null) {
                object.put(KEY_DATA, data);
            }
             json = object.toJSONString();
        }
        return json;
    }
}
