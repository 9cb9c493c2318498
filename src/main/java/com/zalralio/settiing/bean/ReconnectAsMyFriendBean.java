/*
 * Holds a three-level response: an outer envelope with message text, a numeric CODE and a STATUE
 * string, a DATA wrapper, and a FriendBean describing one friend record. Each level is a plain
 * mutable holder with a no-argument constructor and a getter and setter per field, so callers read
 * it top down through getDATA().getFriend(). Nothing is checked or converted; an int field never
 * set reads 0 and a reference never set reads null.
 */
package com.zalralio.settiing.bean;

public class ReconnectAsMyFriendBean{

    /**
     * MSG : 操作成功
     * CODE : 2
     * STATUE : 000000
     */

    private String MSG;
    /**
     * The sample above pairs CODE 2 with a STATUE made of zeros; keeping STATUE a String preserves
     * its leading zeros, which an int would drop.
     */
    private int CODE;
    private String STATUE;
    /**
     * Null when no DATA was set, and then getDATA().getFriend() throws NullPointerException, so
     * each level needs its own null check.
     */
    private DATABean DATA;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Static nested, so it is created without an outer instance; it only wraps the single friend
     * record.
     */
    public static class DATABean {

        /**
         * Can be null even when DATA itself is present.
         */
        private FriendBean friend;

        public FriendBean getFriend() {
            return friend;
        }

        public void setFriend(FriendBean friend) {
            this.friend = friend;
        }

        /**
         * The sample lists only some of the fields below; any field whose setter was never called
         * keeps its Java default.
         */
        public static class FriendBean {
            /**
             * id : 17
             * userNameFriend :
             * isRemoveMask : 0
             * isFriendRemoveMaskToMe : 0
             * remarkName : 啦啦啦
             * createTime : 2017-07-28
             * isInBlackList : 0
             */

            private int id;
            /**
             * fkMobile, fkMobileFriend and headImgUrlSmallFriend do not appear in the sample
             * above, so expect null here.
             */
            private String fkMobile;
            private String fkMobileFriend;
            /**
             * The sample shows an empty userNameFriend, so display code must handle an empty
             * string as well as null.
             */
            private String userNameFriend;
            private String headImgUrlSmallFriend;
            /**
             * isRemoveMask, isFriendRemoveMaskToMe and isInBlackList are ints, not booleans; the
             * sample shows 0 and nothing here limits them to 0 and 1, so compare against explicit
             * values.
             */
            private int isRemoveMask;
            private int isFriendRemoveMaskToMe;
            private String remarkName;
            /**
             * Kept as the text received, not parsed into a date type; sorting or comparing by time
             * needs parsing first.
             */
            private String createTime;
            private int isInBlackList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFkMobile() {
                return fkMobile;
            }

            public void setFkMobile(String fkMobile) {
                this.fkMobile = fkMobile;
            }

            public String getFkMobileFriend() {
                return fkMobileFriend;
            }

            public void setFkMobileFriend(String fkMobileFriend) {
                this.fkMobileFriend = fkMobileFriend;
            }

            public String getUserNameFriend() {
                return userNameFriend;
            }

            public void setUserNameFriend(String userNameFriend) {
                this.userNameFriend = userNameFriend;
            }

            public String getHeadImgUrlSmallFriend() {
                return headImgUrlSmallFriend;
            }

            public void setHeadImgUrlSmallFriend(String headImgUrlSmallFriend) {
                this.headImgUrlSmallFriend = headImgUrlSmallFriend;
            }

            public int getIsRemoveMask() {
                return isRemoveMask;
            }

            public void setIsRemoveMask(int isRemoveMask) {
                this.isRemoveMask = isRemoveMask;
            }

            public int getIsFriendRemoveMaskToMe() {
                return isFriendRemoveMaskToMe;
            }

            public void setIsFriendRemoveMaskToMe(int isFriendRemoveMaskToMe) {
                this.isFriendRemoveMaskToMe = isFriendRemoveMaskToMe;
            }

            public String getRemarkName() {
                return remarkName;
            }

            public void setRemarkName(String remarkName) {
                this.remarkName = remarkName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getIsInBlackList() {
                return isInBlackList;
            }

            public void setIsInBlackList(int isInBlackList) {
                this.isInBlackList = isInBlackList;
            }
        }
    }
}
