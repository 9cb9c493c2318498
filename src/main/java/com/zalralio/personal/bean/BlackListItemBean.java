/*
 * Holds one blacklist entry's avatar URL, nickname and mobile number as plain mutable fields with
 * no checks; each stays null until its setter runs.
 */
package com.zalralio.personal.bean;

/**
 * 我的黑名单项对应的实体类
 */
public class BlackListItemBean {
    private String iconUrl;
    private String userNickName;
    private String userMobile;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
