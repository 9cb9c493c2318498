/*
 * Carries the result of one action in the same nested shape. The top level keeps MSG, CODE and
 * STATUE beside DATA, DATA holds one FriendPassBean, and that bean holds the two parties'
 * identifiers, display fields and int state flags. A reader goes through getDATA and
 * getFriendPass, checking each for null, and then reads the fields. Every accessor returns or
 * stores its field unchanged, with no validation.
 */
package com.zalralio.personal.bean;

public class PayAttentionToResultBean {

    private String MSG;
    /**
     * An int, so an unset CODE reads 0 rather than null.
     */
    private int CODE;
    private String STATUE;
    /**
     * Null until setDATA is called; chained reads such as getDATA().getFriendPass() need a null
     * check first.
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
     * Static nested holder whose only content is the friendPass reference; it can be built without
     * an outer instance.
     */
    public static class DATABean {

        private FriendPassBean friendPass;

        public FriendPassBean getFriendPass() {
            return friendPass;
        }

        public void setFriendPass(FriendPassBean friendPass) {
            this.friendPass = friendPass;
        }

        /**
         * Holds one relation record. Its field names overlap with ListBean in
         * HisRelationShipResultBean, but several types differ: fkMobile, isRemoveMask,
         * isFriendRemoveMaskToMe and isInBlackList are Object there and String or int here, so
         * code moving values between the two types must convert them.
         */
        public static class FriendPassBean {

            /**
             * The Object fields from id to queryType accept any value, including null, and need a
             * runtime type check before a cast.
             */
            private Object id;
            /**
             * page and rows are ints with no range check; they read 0 when unset.
             */
            private int page;
            private int rows;
            private Object orderBy;
            private Object skips;
            private Object maxId;
            private Object updateTime;
            private Object count;
            private Object queryType;
            /**
             * The String fields from fkMobile to createTime are stored as given, stay null until
             * set and are never parsed or trimmed here.
             */
            private String fkMobile;
            private String fkMobileFriend;
            private String userNameFriend;
            private String headImgUrlSmallFriend;
            /**
             * isRemoveMask, isFriendRemoveMaskToMe, isInBlackList, isFriendPayAttToMe and
             * sexFriend are ints that read 0 when unset, so an absent flag cannot be told apart
             * from one explicitly set to 0.
             */
            private int isRemoveMask;
            private int isFriendRemoveMaskToMe;
            private String remarkName;
            private String createTime;
            private int isInBlackList;
            private int isFriendPayAttToMe;
            private int sexFriend;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getRows() {
                return rows;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            public Object getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(Object orderBy) {
                this.orderBy = orderBy;
            }

            public Object getSkips() {
                return skips;
            }

            public void setSkips(Object skips) {
                this.skips = skips;
            }

            public Object getMaxId() {
                return maxId;
            }

            public void setMaxId(Object maxId) {
                this.maxId = maxId;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public Object getQueryType() {
                return queryType;
            }

            public void setQueryType(Object queryType) {
                this.queryType = queryType;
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

            /**
             * Stores any int; nothing limits the flag to particular values.
             */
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

            public int getIsFriendPayAttToMe() {
                return isFriendPayAttToMe;
            }

            public void setIsFriendPayAttToMe(int isFriendPayAttToMe) {
                this.isFriendPayAttToMe = isFriendPayAttToMe;
            }

            public int getSexFriend() {
                return sexFriend;
            }

            /**
             * Stores the value as given, with no effect on other fields.
             */
            public void setSexFriend(int sexFriend) {
                this.sexFriend = sexFriend;
            }
        }
    }
}
