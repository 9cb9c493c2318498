/*
 * Custom chat attachment of the Appointment type that carries five string fields to and from a
 * fastjson JSONObject. parseData reads each key from incoming data, and packData writes the same
 * five keys back, so a pack-then-parse round trip keeps every value. The createtime field travels
 * under the JSON key "goodTimeToCall" in both directions, not under its own name. Both methods log
 * all field values at error level.
 */
package com.zalralio.amessage.attachment;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zalralio.amessage.session.extension.CustomAttachment;
import com.zalralio.amessage.session.extension.CustomAttachmentType;

public class AppointmentAttachment extends CustomAttachment {


    /**
     * 问题内容
     * contentID : 问题编号
     * fkMobile : 悬赏人手机号
     * question : 消息内容
     * goodTimeToCall : 创建时间
     * rewardCoin:发布悬赏的金币
     */

    public String contentID;
    public String fkMobile;
    public String question;
    public String createtime;
    public String rewardCoin;
    private String TAG=AppointmentAttachment.class.getSimpleName();

    public String getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(String rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getFkMobile() {
        return fkMobile;
    }

    public void setFkMobile(String fkMobile) {
        this.fkMobile = fkMobile;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * The type constant passed to the superclass is what marks this attachment as an Appointment.
     */
    public AppointmentAttachment() {
        super(CustomAttachmentType.Appointment);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString gives null for a missing key and the text form of a non-string
        // value. A numeric rewardCoin of 50 arrives here as "50".
        contentID=data.getString("contentID");
        fkMobile=data.getString("fkMobile");
        question=data.getString("question");
        // Reads "goodTimeToCall" into createtime. packData writes it back under the same key, and
        // the two must stay matched.
        createtime=data.getString("goodTimeToCall");
        rewardCoin=data.getString("rewardCoin");
        Log.e(TAG,"解析具体数据: contentID="+contentID+",fkMobile="+fkMobile+",question="+question+",createtime="+createtime+",rewardCoin="+rewardCoin);
    }

    @Override
    protected JSONObject packData() {
        Log.e(TAG,"数据打包: contentID="+contentID+",fkMobile="+fkMobile+",question="+question+",createtime="+createtime+",rewardCoin="+rewardCoin);
        // Builds a new object on each call, so the returned data is not shared between packs.
        JSONObject data = new JSONObject();
        data.put("contentID",contentID);
        data.put("fkMobile",fkMobile);
        data.put("question",question);
        // Mirrors the key used in parseData. Renaming one side alone would lose createtime on the
        // other.
        data.put("goodTimeToCall",createtime);
        data.put("rewardCoin",rewardCoin);
        return data;
    }
}
