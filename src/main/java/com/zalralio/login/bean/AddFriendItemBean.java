package com.zalralio.login.bean;

/*
 * description:添加好友列表
 */

public class AddFriendItemBean {
    /**
     * Row state for one entry in the add-friend list. Every field starts null or false until its
     * setter is called.
     */
    private String iconUrl;
    private String friendName;
    private String addButtonText;
    /**
     * Plain flag with no link to addButtonText, so setting one never changes the other.
     */
    private boolean isAddButtonClick;
    private String friendPhoneNum;

    public String getFriendPhoneNum() {
        return friendPhoneNum;
    }

    public void setFriendPhoneNum(String friendPhoneNum) {
        this.friendPhoneNum = friendPhoneNum;
    }

    public boolean isAddButtonClick() {
        return isAddButtonClick;
    }

    public void setAddButtonClick(boolean addButtonClick) {
        isAddButtonClick = addButtonClick;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getAddButtonText() {
        return addButtonText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setAddButtonText(String addButtonText) {
        this.addButtonText = addButtonText;
    }
}
