/*
 * Gift attachment read from and written to a fastjson object under its own keys, including the
 * image name that FileAttachment's JSON omits. toJson passes the five fields with type 1 to
 * CustomAttachParser.packData; type 1 is the value SendGifAttachParser maps back to this class.
 */
package com.zalralio.avchat.asCustomAttachment.file;

import com.alibaba.fastjson.JSONObject;
import com.zalralio.amessage.session.extension.CustomAttachParser;

public class SendGifAttachment extends FileAttachment
{

    public SendGifAttachment()
    {
    }

    /**
     * These hide the parent's constants, and "giftId" and "buyCount" differ from the parent's
     * "gifid" and "buycount".
     */
    public static final String KEY_ID = "giftId";
    public static final String KEY_BUY_COUNT = "buyCount";
    public static final String KEY_GIFT_NAME = "giftName";
    public static final String KEY_BUY_NEED_GOLD = "buyNeedGold";
    public static final String IMAGE_STR = "imageStr";

    public SendGifAttachment(JSONObject data)
    {
        load(data);
    }

    /**
     * This private method takes a fastjson object and does not override FileAttachment.load. A
     * missing id, count or gold value unboxes null and throws NullPointerException, while a
     * missing name or image leaves null.
     */
    private void load(JSONObject data)
    {
        mGitId = data.getInteger(KEY_ID);
        mCount = data.getInteger(KEY_BUY_COUNT);
        mGiftName = data.getString(KEY_GIFT_NAME);
        mNeedGold = data.getInteger(KEY_BUY_NEED_GOLD);
        mImageStr = data.getString(IMAGE_STR);
    }

    @Override
    public String toJson(boolean send)
    {
        JSONObject object = new JSONObject();
        object.put(KEY_ID, mGitId);
        object.put(KEY_BUY_COUNT, mCount);
        object.put(KEY_GIFT_NAME, mGiftName);
        object.put(KEY_BUY_NEED_GOLD, mNeedGold);
        object.put(IMAGE_STR, mImageStr);
        return CustomAttachParser.packData(1, object);
    }

}
