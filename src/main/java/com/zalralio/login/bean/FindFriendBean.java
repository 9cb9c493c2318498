package com.zalralio.login.bean;

import com.zalralio.login.activity.FindFriendActivity;

import java.io.Serializable;
import java.util.List;

/*
 * description:寻找好友data层
 */

public class FindFriendBean implements Serializable {
    /**
     * Response status fields, kept as received. This class only stores them and never interprets
     * them.
     */
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATA DATA;
    /**
     * fkMobile is public and also has accessors. FindFriendPresenter.readPhoneContact sends this
     * value as the mobile for the contact upload, so set it before calling that method.
     */
    public String fkMobile;
    /**
     * The phone contact list is stored by reference as given, and stays null until it is set.
     */
    public List<FindFriendActivity.PhoneContact> phoneContactList;

    public String getFkMobile() {
        return fkMobile;
    }

    public List<FindFriendActivity.PhoneContact> getPhoneContactList() {
        return phoneContactList;
    }

    public void setPhoneContactList(List<FindFriendActivity.PhoneContact> phoneContactList) {
        this.phoneContactList = phoneContactList;
    }

    public void setFkMobile(String fkMobile) {
        this.fkMobile = fkMobile;
    }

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

    /**
     * A non-static inner class, so each instance needs an enclosing FindFriendBean, for example
     * bean.new DATA().
     */
    public class DATA {
        /**
         * Null until set. Callers reading registered contacts must check for null before
         * iterating.
         */
        private List<Friend_address_list_registered> friend_address_list_registered;

        public void setFriend_address_list_registered(List<Friend_address_list_registered> friend_address_list_registered) {
            this.friend_address_list_registered = friend_address_list_registered;
        }

        public List<Friend_address_list_registered> getFriend_address_list_registered() {
            return friend_address_list_registered;
        }

        /**
         * Inner class of DATA, so each instance needs an enclosing DATA instance, for example
         * data.new Friend_address_list_registered().
         */
        public class Friend_address_list_registered {
            private String friendName;
            private String userNameFriend;
            /**
             * Kept as an int exactly as received. This class gives no meaning to its values.
             */
            private int isMyFriend;
            private String headImgUrlSmallFriend;
            private String fkMobileFriend;

            public void setIsMyFriend(int isMyFriend) {
                this.isMyFriend = isMyFriend;
            }

            public int getIsMyFriend() {
                return isMyFriend;
            }

            public void setUserNameFriend(String userNameFriend) {
                this.userNameFriend = userNameFriend;
            }

            public String getUserNameFriend() {
                return userNameFriend;
            }

            public void setFriendName(String friendName) {
                this.friendName = friendName;
            }

            public String getFriendName() {
                return friendName;
            }

            public void setHeadImgUrlSmallFriend(String headImgUrlSmallFriend) {
                this.headImgUrlSmallFriend = headImgUrlSmallFriend;
            }

            public String getHeadImgUrlSmallFriend() {
                return headImgUrlSmallFriend;
            }

            public void setFkMobileFriend(String fkMobileFriend) {
                this.fkMobileFriend = fkMobileFriend;
            }

            public String getFkMobileFriend() {
                return fkMobileFriend;
            }

            @Override
            public String toString() {
                // Lists every field. isMyFriend is printed unquoted because it is an int.
                return "Friend_address_list_registered{" +
                        "isMyFriend=" + isMyFriend +
                        ", userNameFriend='" + userNameFriend + '\'' +
                        ", friendName='" + friendName + '\'' +
                        ", headImgUrlSmallFriend='" + headImgUrlSmallFriend + '\'' +
                        ", fkMobileFriend='" + fkMobileFriend + '\'' +
                        '}';
            }
        }
    }
}
