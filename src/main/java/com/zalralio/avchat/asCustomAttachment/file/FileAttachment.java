/*
 * Carries one gift message (id, count, name, gold cost and an image name) as a NIM message
 * attachment. toJson writes the first four fields into an org.json object under the KEY_
 * constants. fromJson reads the same four keys back and then hands the parsed object to the load
 * hook. The image name is set only through setImageStr or by a subclass: toJson, fromJson and
 * toString here never touch it.
 */
package com.zalralio.avchat.asCustomAttachment.file;

import com.netease.nimlib.s.e;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment
{

    protected int mGitId; // 礼物id
    protected int mCount; // 数量
    protected String mGiftName; // 礼物名称
    protected int mNeedGold; // 礼物需要的金币


    /**
     * MsgViewHodleSendGif compares this value with its giftName table to choose the picture, so it
     * must match one of those entries exactly.
     */
    protected String mImageStr; // 图片名称

    @Override
    public String toString()
    {
        return "FileAttachment{" +
                "mGitId=" + mGitId +
                ", mCount=" + mCount +
                ", mGiftName='" + mGiftName + '\'' +
                ", mNeedGold=" + mNeedGold +
                '}';
    }

    public String getImageStr()
    {
        return mImageStr;
    }

    public FileAttachment()
    {

    }


    public void setImageStr(String mImageStr)
    {
        this.mImageStr = mImageStr;
    }

    // The string argument is not used; the gift id keeps its current value
    public FileAttachment(String gitId)
    {
        this.mGitId = mGitId;
    }

    public int getmGitId()
    {
        return mGitId;
    }

    public void setmGitId(int mGitId)
    {
        this.mGitId = mGitId;
    }

    public int getmCount()
    {
        return mCount;
    }

    public void setmCount(int mCount)
    {
        this.mCount = mCount;
    }

    public String getmGiftName()
    {
        return mGiftName;
    }

    public void setmGiftName(String mGiftName)
    {
        this.mGiftName = mGiftName;
    }

    public int getmNeedGold()
    {
        return mNeedGold;
    }

    public void setmNeedGold(int mNeedGold)
    {
        this.mNeedGold = mNeedGold;
    }

    protected void save(JSONObject json) {
    }

    /**
     * The send flag plays no part here. If a put throws, the trace is printed and the object built
     * so far is returned, so the string can lack the later keys.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();

        try
        {
            json.put(KEY_ID, mGitId);
            json.put(KEY_BUY_COUNT, mCount);
            json.put(KEY_GIFT_NAME, mGiftName);
            json.put(KEY_BUY_NEED_GOLD, mNeedGold);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }


    /**
     * SendGiftAttachment uses these same literal keys, whereas SendGifAttachment spells the id and
     * count keys differently.
     */
    public static final String KEY_ID = "gifid";
    public static final String KEY_BUY_COUNT = "buycount";
    public static final String KEY_GIFT_NAME = "giftName";
    public static final String KEY_BUY_NEED_GOLD = "buyNeedGold";

    protected void load(JSONObject json) {

    }

    /**
     * Fields are assigned in the order toJson writes them, and load, which is empty here, receives
     * the parsed object last.
     */
    public void fromJson(String data) {
        JSONObject json = e.a(data);
        mGitId = e.a(json, KEY_ID);
        mCount = e.a(json, KEY_BUY_COUNT);
        mGiftName = e.e(json, KEY_GIFT_NAME);
        mNeedGold = e.a(json, KEY_BUY_NEED_GOLD);

        load(json);
    }
}
