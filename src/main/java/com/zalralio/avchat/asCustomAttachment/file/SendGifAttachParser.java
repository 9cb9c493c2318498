/*
 * Turns a custom-message string of the form {"type":…, "data":{…}} into an attachment, and builds
 * such strings. Only type 1 is recognised, producing a SendGifAttachment from the data object; any
 * other type returns null.
 */
package com.zalralio.avchat.asCustomAttachment.file;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class SendGifAttachParser implements MsgAttachmentParser
{
    private static final String TAG = "SendGifAttachParser";

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String string)
    {
        Log.d(TAG, "parse() called with: s = [" + string + "]");
        SendGifAttachment attachment = null;

        JSONObject object = JSON.parseObject(string);
        // getInteger gives null for a missing "type", and unboxing it into int then throws
        // NullPointerException.
        int type = object.getInteger(KEY_TYPE);
        JSONObject data = object.getJSONObject(KEY_DATA);
        switch (type)
        {
            case 1:
                attachment = new SendGifAttachment(data);
                break;
        }

        return attachment;
    }

    /**
     * The data key is left out when data is null, so packData(1, null) gives {"type":1}.
     */
    public static String packData(int type, JSONObject data)
    {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);

        if (data != null)
        {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
