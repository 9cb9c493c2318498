/*
 * Holds both Mask and Escape attachments and tells them apart by mType. parseData reads "type" and
 * "data" from the object it gets, so it expects the whole message JSON, which CustomAttachParser
 * passes for these two types. packData writes the same shape back.
 */
package com.zalralio.amessage.session.extension;

import android.support.annotation.RequiresApi;

import com.alibaba.fastjson.JSONObject;

public class MaskAttachment extends CustomAttachment {
    /**
     * This starts at 0 even though the constructor passes Mask to the superclass. getType returns
     * this field, so it reads 0 until setType or parseData sets it.
     */
    private int mType = 0;
    private int mData;
    private String mobile;
    private String sequence;

    @Override
    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public MaskAttachment() {
        super(CustomAttachmentType.Mask);
    }

    @Override
    protected void parseData(JSONObject data) {
        mType = data.getIntValue("type");
        if(mType== CustomAttachmentType.Escape){
            // For Escape, "data" is a nested object that carries the sequence and mobile strings.
            JSONObject jsonObject = data.getJSONObject("data");
            sequence = jsonObject.getString("sequence");
            mobile =jsonObject.getString("mobile");
        }else if (mType == CustomAttachmentType.Mask){
            // For Mask, "data" is a plain integer.
            mData = data.getIntValue("data");
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject body = new JSONObject();
        // Escape packs as {"type":16,"data":{"mobile":...,"sequence":...}}, and Mask packs as
        // {"type":4,"data":2}. Any other mType yields an empty object.
        if(mType== CustomAttachmentType.Escape){
            body.put("type",CustomAttachmentType.Escape) ;
            JSONObject escapeData = new JSONObject();
            escapeData.put("mobile",mobile);
            escapeData.put("sequence",sequence);
            body.put("data",escapeData);
        }else if (mType == CustomAttachmentType.Mask){
            body.put("type",CustomAttachmentType.Mask) ;
            body.put("data", 2);
        }
        return body;
    }



    @RequiresApi
    public void setData(int data) {
        mData = data;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getData() {
        return mData;
    }
}
