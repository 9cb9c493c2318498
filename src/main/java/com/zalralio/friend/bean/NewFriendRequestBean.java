/*
 * Holds one friend request record as plain mutable fields with getters and setters. No method
 * checks or converts a value, so each getter returns exactly what its setter last stored.
 */
package com.zalralio.friend.bean;

public class NewFriendRequestBean {

    /**
     * Kept as a String exactly as given; nothing here parses it as a time.
     */
    private String createTime;

    private String fkMobile;

    /**
     * Stays 0 until setId is called, because int fields default to zero.
     */
    private int id;

    private String friendMobile;

    private String friendIcon;

    private String friendNickName;

    /**
     * False until setHasReceive(true); the getter uses the JavaBeans "is" prefix for booleans.
     */
    private boolean hasReceive;

    public boolean isHasReceive() {
        return hasReceive;
    }

    public void setHasReceive(boolean hasReceive) {
        this.hasReceive = hasReceive;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFkMobile() {
        return fkMobile;
    }

    public void setFkMobile(String fkMobile) {
        this.fkMobile = fkMobile;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFriendMobile() {
        return friendMobile;
    }

    public void setFriendMobile(String friendMobile) {
        this.friendMobile = friendMobile;
    }

    public String getFriendIcon() {
        return friendIcon;
    }

    public void setFriendIcon(String friendIcon) {
        this.friendIcon = friendIcon;
    }

    public String getFriendNickName() {
        return friendNickName;
    }

    public void setFriendNickName(String friendNickName) {
        this.friendNickName = friendNickName;
    }


}
