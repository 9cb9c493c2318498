package com.zalralio.amessage.bean;

import java.io.Serializable;

/**
 * One recent P2P chat as the message lists show it (built by MyApplication from the IM recent
 * contacts). Type 256 marks a reward-question appointment card, whose question fields are set too.
 * Serializable because the list travels as an ArrayList extra.
 */
public class MessageBean implements Serializable {

    private int type;
    private String messageAccount;
    private String messageTitle;
    private String messageContent;
    private String messageTime;
    private String iconUrl;
    private int unReadMessageCount;
    private String fkMobile;
    private String question;
    private String contentID;
    private String createTime;
    private String rewardCoin;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessageAccount() {
        return messageAccount;
    }

    public void setMessageAccount(String messageAccount) {
        this.messageAccount = messageAccount;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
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

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(String rewardCoin) {
        this.rewardCoin = rewardCoin;
    }
}
