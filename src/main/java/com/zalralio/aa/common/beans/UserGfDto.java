package com.zalralio.aa.common.beans;

/**
 * A user the system recommends to follow (inside PayAttentionToSysRecommend).
 */
public class UserGfDto {
    private String headImgUrlSmall;
    private String userName;
    private String mobile;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
