package com.zalralio.personal.bean;

/**
 * One row of the gift lists (received or sent): the other person and the gift.
 */
public class ReceiveItemBean {
    private String friendName;
    private String friendIconUrl;
    private String friendMobile;
    private String friendArea;
    private String friendLabel;
    private String friendJifen;
    private String giftName;
    private int giftNum;
    private int giftPrice;
    private int giftId;
    private int giftFrom;
    private int isFriend;

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendIconUrl() {
        return friendIconUrl;
    }

    public void setFriendIconUrl(String friendIconUrl) {
        this.friendIconUrl = friendIconUrl;
    }

    public String getFriendMobile() {
        return friendMobile;
    }

    public void setFriendMobile(String friendMobile) {
        this.friendMobile = friendMobile;
    }

    public void setFriendArea(String friendArea) {
        this.friendArea = friendArea;
    }

    public void setFriendLabel(String friendLabel) {
        this.friendLabel = friendLabel;
    }

    public void setFriendJifen(String friendJifen) {
        this.friendJifen = friendJifen;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftFrom() {
        return giftFrom;
    }

    public void setGiftFrom(int giftFrom) {
        this.giftFrom = giftFrom;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }
}
