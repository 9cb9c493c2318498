/*
 * Models the blacklist response as an envelope of MSG, CODE, STATUE and DATA, where DATA wraps a
 * list of BlackListBean records. The types only carry values. Nothing here reads CODE or STATUE,
 * or checks that DATA or its list is present, so callers must test each level for null before
 * reaching a record. Primitive fields read 0 when never set, and callers cannot tell that apart
 * from a real 0.
 */
package com.zalralio.personal.bean;

import java.util.List;

/**
 * 黑名单
 */
public class BlackListResultBean {

    /**
     * The upper-case field names are kept exactly as written; any code that maps keys by field
     * name depends on this spelling.
     */
    private String MSG;
    /**
     * A plain int, so a response without a code leaves it at 0.
     */
    private int CODE;
    private String STATUE;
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

    /**
     * Returns DATA as stored; it is null when nothing was set, so chains such as
     * getDATA().getBlackList() need a null check first.
     */
    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Holds only the list; a null list and an empty list are different states, and callers see
     * each one unchanged.
     */
    public static class DATABean {
        private List<BlackListBean> blackList;

        public List<BlackListBean> getBlackList() {
            return blackList;
        }

        public void setBlackList(List<BlackListBean> blackList) {
            this.blackList = blackList;
        }

        /**
         * One record of the list. Its fields mix int, String and Object types. The Object fields
         * accept any kind of value, so a caller must check the runtime type before casting.
         */
        public static class BlackListBean {

            /**
             * id, page and rows are plain ints with no range checks, and they read 0 when absent.
             */
            private int id;
            private int page;
            private int rows;
            /**
             * The Object fields from here through fkMobile have no type limit, so a number, a
             * string, a nested object or null may all end up in them.
             */
            private Object orderBy;
            private Object skips;
            private Object maxId;
            private Object updateTime;
            private Object count;
            private Object queryType;
            private Object fkMobile;
            /**
             * The String fields from here through headImgUrlSmallFriend hold text values and are
             * null when absent.
             */
            private String fkMobileFriend;
            private String fkUuid;
            private String fkUuidFriend;
            private String userNameFriend;
            private String headImgUrlSmallFriend;
            /**
             * Flag-like values are held as int rather than boolean; nothing here limits them to 0
             * or 1, so callers must decide how to read any other number.
             */
            private int isRemoveMask;
            private int isFriendRemoveMaskToMe;
            private String remarkName;
            private String createTime;
            private int isInBlackList;
            private int isFriendPayAttToMe;
            private int sexFriend;
            /**
             * Unlike the int flags around it, this one is an Object and can be null, so casting it
             * to Integer and unboxing it without a null check throws NullPointerException.
             */
            private Object isAmPayAttToFriend;
            private int fansCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            /**
             * Returns the stored Object unchanged; the caller does any cast.
             */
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

            public Object getFkMobile() {
                return fkMobile;
            }

            public void setFkMobile(Object fkMobile) {
                this.fkMobile = fkMobile;
            }

            public String getFkMobileFriend() {
                return fkMobileFriend;
            }

            public void setFkMobileFriend(String fkMobileFriend) {
                this.fkMobileFriend = fkMobileFriend;
            }

            public String getFkUuid() {
                return fkUuid;
            }

            public void setFkUuid(String fkUuid) {
                this.fkUuid = fkUuid;
            }

            public String getFkUuidFriend() {
                return fkUuidFriend;
            }

            public void setFkUuidFriend(String fkUuidFriend) {
                this.fkUuidFriend = fkUuidFriend;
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

            public int getIsFriendPayAttToMe() {
                return isFriendPayAttToMe;
            }

            public void setIsFriendPayAttToMe(int isFriendPayAttToMe) {
                this.isFriendPayAttToMe = isFriendPayAttToMe;
            }

            public int getSexFriend() {
                return sexFriend;
            }

            public void setSexFriend(int sexFriend) {
                this.sexFriend = sexFriend;
            }

            public Object getIsAmPayAttToFriend() {
                return isAmPayAttToFriend;
            }

            public void setIsAmPayAttToFriend(Object isAmPayAttToFriend) {
                this.isAmPayAttToFriend = isAmPayAttToFriend;
            }

            public int getFansCount() {
                return fansCount;
            }

            public void setFansCount(int fansCount) {
                this.fansCount = fansCount;
            }
        }
    }
}
