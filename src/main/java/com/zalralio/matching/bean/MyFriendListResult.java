/*
 * Holds a friend-list response in the same envelope shape as the challenge response: MSG, CODE and
 * STATUE plus a DATA object, which here wraps only a list of FriendList entries. DATA and
 * FriendList are non-static inner classes, so each needs an enclosing MyFriendListResult to be
 * created with new. Accessors store and return values as given, with no copying or checks.
 */
package com.zalralio.matching.bean;

import java.util.List;

public class MyFriendListResult {
    private String MSG;
    private int CODE;
    private String STATUE;
    /**
     * The field and the nested type are both named DATA; the declaration reads as type DATA, field
     * DATA.
     */
    private DATA DATA;

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getMSG() {
        return MSG;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public int getCODE() {
        return CODE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public DATA getDATA() {
        return DATA;
    }

    public class DATA {
        /**
         * getFriendList returns this same list, so changes made through it show up in the bean; it
         * stays null until setFriendList is called.
         */
        private List<FriendList> friendList;

        public void setFriendList(List<FriendList> friendList) {
            this.friendList = friendList;
        }

        public List<FriendList> getFriendList() {
            return friendList;
        }
    }

    public class FriendList {
        private int id;
        private String fkMobile;
        private String fkMobileFriend;
        private String userNameFriend;
        private String headImgUrlSmallFriend;
        /**
         * Both mask fields are ints stored as given; the class defines no meaning or range for
         * their values, and an unset one reads as 0.
         */
        private int isRemoveMask;
        private String createTime;
        /**
         * remarkName is separate from userNameFriend; neither getter falls back to the other when
         * one is null.
         */
        private String remarkName;
        private int isFriendRemoveMaskToMe;

        public int getIsFriendRemoveMaskToMe() {
            return isFriendRemoveMaskToMe;
        }

        public void setIsFriendRemoveMaskToMe(int isFriendRemoveMaskToMe) {
            this.isFriendRemoveMaskToMe = isFriendRemoveMaskToMe;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setFkMobile(String fkMobile) {
            this.fkMobile = fkMobile;
        }

        public String getFkMobile() {
            return fkMobile;
        }

        public void setFkMobileFriend(String fkMobileFriend) {
            this.fkMobileFriend = fkMobileFriend;
        }

        public String getFkMobileFriend() {
            return fkMobileFriend;
        }

        public void setUserNameFriend(String userNameFriend) {
            this.userNameFriend = userNameFriend;
        }

        public String getUserNameFriend() {
            return userNameFriend;
        }

        public void setHeadImgUrlSmallFriend(String headImgUrlSmallFriend) {
            this.headImgUrlSmallFriend = headImgUrlSmallFriend;
        }

        public String getHeadImgUrlSmallFriend() {
            return headImgUrlSmallFriend;
        }

        public void setIsRemoveMask(int isRemoveMask) {
            this.isRemoveMask = isRemoveMask;
        }

        public int getIsRemoveMask() {
            return isRemoveMask;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
