package com.zalralio.avchat.bean;

/**
 * The caller's own profile, sent as JSON with a video call (the call's extra) and read back by the
 * callee. type tells the kind of call (see enums.Type); sequence and forceMeet belong to calls
 * placed by the random match, content/contentId/coins to ask-for-help calls.
 */
public class UserInfoBean {
    private String area;
    private String headImgUrlBig;
    private String headImgUrlSmall;
    private String userName;
    private int type;
    private String sequence;
    private int forceMeet;
    private String content;
    private String serverCoin;
    private String contentCoin;
    private String contentId;
    private int withoutResponse;

    public void setArea(String area) {
        this.area = area;
    }

    public String getHeadImgUrlBig() {
        return headImgUrlBig;
    }

    public void setHeadImgUrlBig(String headImgUrlBig) {
        this.headImgUrlBig = headImgUrlBig;
    }

    public String getHeadImgUrlSmall() {
        return headImgUrlSmall;
    }

    public void setHeadImgUrlSmall(String headImgUrlSmall) {
        this.headImgUrlSmall = headImgUrlSmall;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getForceMeet() {
        return forceMeet;
    }

    public void setForceMeet(int forceMeet) {
        this.forceMeet = forceMeet;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setServerCoin(String serverCoin) {
        this.serverCoin = serverCoin;
    }

    public void setContentCoin(String contentCoin) {
        this.contentCoin = contentCoin;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getWithoutResponse() {
        return withoutResponse;
    }
}
