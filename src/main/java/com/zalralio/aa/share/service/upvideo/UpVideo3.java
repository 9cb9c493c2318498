package com.zalralio.aa.share.service.upvideo;

import com.zalralio.alitepal.crud.DataSupport;

import java.io.Serializable;

/**
 * A local draft of a question or answer video, kept by LitePal (table UpVideo3). Submit3Activity
 * saves it, the draft box lists it (isAnswer 0 = question, 1 = answer, newest by time first), and
 * it travels in a Bundle under "upvideo3", so it is Serializable. Each member variable is a column.
 */
public class UpVideo3 extends DataSupport implements Serializable {

    /** 数据库 id，保存后由 LitePal 填写 */
    long id;
    /** 标题 */
    String videoTitle;
    /** 描述 */
    String videoDescription;
    /** 悬赏金额 */
    int videoSelMoney;
    /** 截止时间（天） */
    int videoSelUseTime;
    /** 视频文件路径 */
    String videoPath;
    /** 0 提问，1 回答 */
    int isAnswer;
    /** 回答所属问题的 id，提问为空 */
    String topicId;
    /** 保存时间（毫秒） */
    long time;
    /** 封面所在的时间点（秒） */
    float videoSelCoverStartTime;

    public long getId() {
        return id;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public int getVideoSelMoney() {
        return videoSelMoney;
    }

    public void setVideoSelMoney(int videoSelMoney) {
        this.videoSelMoney = videoSelMoney;
    }

    public int getVideoSelUseTime() {
        return videoSelUseTime;
    }

    public void setVideoSelUseTime(int videoSelUseTime) {
        this.videoSelUseTime = videoSelUseTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVideoSelCoverStartTime(float videoSelCoverStartTime) {
        this.videoSelCoverStartTime = videoSelCoverStartTime;
    }
}
