/*
 * Gift attachment registered under CustomAttachment type GIFT. parseData and packData map its four
 * fields to the same keys as FileAttachment's constants: "gifid", "buycount", "giftName" and
 * "buyNeedGold". Only the gift name is exposed through a getter.
 */
package com.zalralio.avchat.asCustomAttachment.guess;

import com.alibaba.fastjson.JSONObject;
import com.zalralio.amessage.session.extension.CustomAttachment;

public class SendGiftAttachment extends CustomAttachment
{

    private int mGitId;
    private int mCount;
    private String mGiftName;
    private int mNeedGold;

    public SendGiftAttachment()
    {
        super(SendGiftAttachmentType.GIFT);
    }

    /**
     * Used when sending a gift, where all four values are known up front.
     */
    public SendGiftAttachment(int giftId, int count, String giftName, int needGold)
    {
        super(SendGiftAttachmentType.GIFT);
        this.mGitId = giftId;
        this.mCount = count;
        this.mGiftName = giftName;
        this.mNeedGold = needGold;
    }

    @Override
    protected void parseData(JSONObject jsonObject)
    {
        // getIntValue yields 0 for a missing key instead of throwing, so absent numbers read as 0;
        // an absent name stays null.
        mGitId = jsonObject.getIntValue("gifid");
        mCount = jsonObject.getIntValue("buycount");
        mGiftName = jsonObject.getString("giftName");
        mNeedGold = jsonObject.getIntValue("buyNeedGold");
    }

    @Override
    protected JSONObject packData()
    {
        JSONObject object = new JSONObject();
        object.put("gifid",mGitId);
        object.put("buycount",mCount);
        object.put("giftName",mGiftName);
        object.put("buyNeedGold",mNeedGold);
        return object;
    }

    public String getmGiftName()
    {
        return mGiftName;
    }
}
