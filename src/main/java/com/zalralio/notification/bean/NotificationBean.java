/*
 * Carries the data of one notification as plain fields with getters and setters and no logic of
 * its own. NotificationAdapter reads only iconUrl, msg and time from it. Every other field is
 * stored and returned unchanged, and stays null for strings or 0 for ints until it is set.
 */
package com.zalralio.notification.bean;

public class NotificationBean {
    /**
     * A null or empty value makes NotificationAdapter show the default head image instead of
     * loading one.
     */
    private String iconUrl;
    private String msg;
    /**
     * Kept as text; NotificationAdapter shows it as given and blanks the time view when it is null
     * or empty.
     */
    private String time;
    private int dbId;
    private String headImgUrl; // 发出信息的用户头像
    private String userMobile;
    private String userName;
    private String area;
    private int messageType;
    private String friendName;
    private String userNameOpposide; // 发出信息的用户名
    private int nType;
    private String notifyTitle;

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    /**
     * This getter and setter use a lowercase n after get and set, unlike the NType pair in
     * NotificationResultBean.
     */
    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public String getUserNameOpposide() {
        return userNameOpposide;
    }

    public void setUserNameOpposide(String userNameOpposide) {
        this.userNameOpposide = userNameOpposide;
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
