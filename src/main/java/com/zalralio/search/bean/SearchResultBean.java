/*
 * Mirrors a nested result shape: three top-level values (MSG, CODE, STATUE) and a DATA object that
 * wraps a list of MapData, each pairing one AppUser with a list of TagCustomList entries. Every
 * nested class is a non-static inner class, so each instance is tied to an instance of the class
 * around it: a MapData needs a DATA, and an AppUser or TagCustomList needs a MapData. The classes
 * hold data only; every method assigns or returns a single field, with no checks and no copying.
 * AppUser and TagCustomList carry the same fields as SearchListItemBean.AppUser and
 * SearchListItemBean.TagCustom but are separate types, so moving values between them takes
 * field-by-field copying.
 */
package com.zalralio.search.bean;

import java.util.List;

public class SearchResultBean {

    /**
     * Field names are upper case and the accessors follow them exactly, such as getMSG and
     * setCODE, so the names must be kept in step when renaming.
     */
    private String MSG;
    /**
     * An int that reads as 0 until setCODE is called, so an unset bean cannot be told apart from
     * one whose CODE is 0.
     */
    private int CODE;
    /**
     * Kept as text, separate from CODE; nothing here ties the two together or checks that they
     * agree.
     */
    private String STATUE;
    /**
     * The field shares its name with the inner class DATA. Java keeps type names and field names
     * apart, so in DATA DATA the first word is the type and the second the field.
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

    /**
     * Keeps the passed DATA reference, which may be null or may belong to another
     * SearchResultBean; nothing checks which outer instance built it.
     */
    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    /**
     * Null until setDATA runs, so a chain such as getDATA().getMapData() throws a
     * NullPointerException on a bean whose DATA was never set.
     */
    public DATA getDATA() {
        return DATA;
    }

    /**
     * Non-static inner class: create it with an existing bean as bean.new DATA(); each instance
     * keeps a hidden reference to that bean.
     */
    public class DATA {
        private List<MapData> mapData;

        /**
         * Stores the list reference itself, so the caller and this object share one list and later
         * changes show up in both.
         */
        public void setMapData(List<MapData> mapData) {
            this.mapData = mapData;
        }

        /**
         * Returns the shared list, or null if setMapData was never called; callers iterating it
         * should check for null.
         */
        public List<MapData> getMapData() {
            return mapData;
        }

        /**
         * Inner class of DATA, so it is created as data.new MapData() and is bound to that DATA
         * instance.
         */
        public class MapData {

            private AppUser appUser;
            /**
             * Despite its type name, each element of this list is one tag; the list itself is the
             * java.util.List around them.
             */
            private List<TagCustomList> tagCustomList;

            public void setTagCustomList(List<TagCustomList> tagCustomList) {
                this.tagCustomList = tagCustomList;
            }

            public List<TagCustomList> getTagCustomList() {
                return tagCustomList;
            }

            public void setAppUser(AppUser appUser) {
                this.appUser = appUser;
            }

            public AppUser getAppUser() {
                return appUser;
            }

            /**
             * Same fields as SearchListItemBean.AppUser but a different type; neither can be
             * assigned to the other, and since it is non-static it is created as mapData.new
             * AppUser().
             */
            public class AppUser {

                /**
                 * Int fields read as 0 and String fields as null until their setters run; no
                 * setter here rejects any value.
                 */
                private int id;
                private String isFirstLogin;
                private String mobile;
                private String userName;
                private String invitationCode;
                private String headImgUrlSmall;
                private String headImgUrlBig;
                private String qrCode;
                private int sex;
                private String birthday;
                private String work;
                private int state;
                private String area;
                private String useInvitationCode;
                private String lastLoginDate;
                private String lastLoginMobileInfo;
                /**
                 * Both token values are stored as plain Strings and are returned unchanged by
                 * their getters.
                 */
                private String clientToken;
                private String neteaseToken;
                private String createTime;
                private String isOnline;
                /**
                 * Here level is an int, while SearchListItemBean keeps a top-level String level;
                 * copying across needs an explicit conversion.
                 */
                private int level;
                private int jiFen;
                private int gold;
                private int likeCount;
                private int dislikeCount;

                public void setId(int id) {
                    this.id = id;
                }

                public int getId() {
                    return id;
                }

                public void setIsFirstLogin(String isFirstLogin) {
                    this.isFirstLogin = isFirstLogin;
                }

                public String getIsFirstLogin() {
                    return isFirstLogin;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserName() {
                    return userName;
                }

                public void setInvitationCode(String invitationCode) {
                    this.invitationCode = invitationCode;
                }

                public String getInvitationCode() {
                    return invitationCode;
                }

                public void setHeadImgUrlSmall(String headImgUrlSmall) {
                    this.headImgUrlSmall = headImgUrlSmall;
                }

                public String getHeadImgUrlSmall() {
                    return headImgUrlSmall;
                }

                public void setHeadImgUrlBig(String headImgUrlBig) {
                    this.headImgUrlBig = headImgUrlBig;
                }

                public String getHeadImgUrlBig() {
                    return headImgUrlBig;
                }

                public void setQrCode(String qrCode) {
                    this.qrCode = qrCode;
                }

                public String getQrCode() {
                    return qrCode;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public int getSex() {
                    return sex;
                }

                public void setBirthday(String birthday) {
                    this.birthday = birthday;
                }

                public String getBirthday() {
                    return birthday;
                }

                public void setWork(String work) {
                    this.work = work;
                }

                public String getWork() {
                    return work;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public int getState() {
                    return state;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public String getArea() {
                    return area;
                }

                public void setUseInvitationCode(String useInvitationCode) {
                    this.useInvitationCode = useInvitationCode;
                }

                public String getUseInvitationCode() {
                    return useInvitationCode;
                }

                public void setLastLoginDate(String lastLoginDate) {
                    this.lastLoginDate = lastLoginDate;
                }

                public String getLastLoginDate() {
                    return lastLoginDate;
                }

                public void setLastLoginMobileInfo(String lastLoginMobileInfo) {
                    this.lastLoginMobileInfo = lastLoginMobileInfo;
                }

                public String getLastLoginMobileInfo() {
                    return lastLoginMobileInfo;
                }

                public void setClientToken(String clientToken) {
                    this.clientToken = clientToken;
                }

                public String getClientToken() {
                    return clientToken;
                }

                public void setNeteaseToken(String neteaseToken) {
                    this.neteaseToken = neteaseToken;
                }

                public String getNeteaseToken() {
                    return neteaseToken;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setIsOnline(String isOnline) {
                    this.isOnline = isOnline;
                }

                public String getIsOnline() {
                    return isOnline;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public int getLevel() {
                    return level;
                }

                public void setJiFen(int jiFen) {
                    this.jiFen = jiFen;
                }

                public int getJiFen() {
                    return jiFen;
                }

                public void setGold(int gold) {
                    this.gold = gold;
                }

                public int getGold() {
                    return gold;
                }

                public void setLikeCount(int likeCount) {
                    this.likeCount = likeCount;
                }

                public int getLikeCount() {
                    return likeCount;
                }

                public void setDislikeCount(int dislikeCount) {
                    this.dislikeCount = dislikeCount;
                }

                public int getDislikeCount() {
                    return dislikeCount;
                }
            }

            /**
             * One tag entry with the same five fields as SearchListItemBean.TagCustom, but here
             * the fields are private and reachable only through the accessors.
             */
            public class TagCustomList {

                private int id;
                private String tagName;
                /**
                 * Plain int with no bounds; the setter stores negative values as given.
                 */
                private int agreeCount;
                private String fkMobile;
                private String createTime;

                public void setId(int id) {
                    this.id = id;
                }

                public int getId() {
                    return id;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public String getTagName() {
                    return tagName;
                }

                /**
                 * The accessors are declared in a different order from the fields, but since each
                 * touches one field, the order of calls does not matter.
                 */
                public void setFkMobile(String fkMobile) {
                    this.fkMobile = fkMobile;
                }

                public String getFkMobile() {
                    return fkMobile;
                }

                public void setAgreeCount(int agreeCount) {
                    this.agreeCount = agreeCount;
                }

                public int getAgreeCount() {
                    return agreeCount;
                }

                /**
                 * The creation time is held as a String exactly as supplied; no parsing or format
                 * check happens here.
                 */
                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
