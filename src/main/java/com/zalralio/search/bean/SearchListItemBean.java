/*
 * Holds one search-list entry: a user record, five display values (icon, nick name, level,
 * category, labels) and a list of custom tags, each readable and writable through a getter and
 * setter. The two nested types, AppUser and TagCustom, are static, so they can be created on their
 * own and then attached with setAppUser and setTagCustomList. No method here computes, validates
 * or derives anything: each setter writes exactly one field and each getter returns it unchanged.
 * Fields start at Java defaults (null objects, zero ints) and stay that way until their setter
 * runs, so any field may be null when read.
 */
package com.zalralio.search.bean;

import java.util.List;

/**
 * The display fields sit beside appUser but are not linked to it. Setting iconUrl or nickName does
 * not touch appUser, and setAppUser does not fill them, so a caller that wants them to agree must
 * set both sides itself.
 */
public class SearchListItemBean {
    /**
     * Stays null until setAppUser is called, so code that reads getAppUser().getId() or similar
     * must check for null first.
     */
    private AppUser appUser;//用户信息
    private String iconUrl;
    private String nickName;
    /**
     * Held as a String here, while AppUser keeps its own level as an int; the two are separate
     * fields and nothing converts one into the other.
     */
    private String level;
    private String category;
    /**
     * Plain label text, kept apart from tagCustomList, whose entries also carry an id, an agree
     * count and a creation time.
     */
    private List<String> labels;
    private List<TagCustom> tagCustomList;


    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Stores the caller's list reference as given, with no copy and no null check; later changes
     * the caller makes to that list show up in this bean.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * Returns the stored reference itself, so adding to or clearing the returned list changes this
     * bean's labels.
     */
    public List<String> getLabels() {
        return labels;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLevel() {
        return level;
    }

    public String getCategory() {
        return category;
    }

    public List<TagCustom> getTagCustomList() {
        return tagCustomList;
    }

    /**
     * Like setLabels, this keeps the passed list itself, so the bean and the caller share it.
     */
    public void setTagCustomList(List<TagCustom> tagCustomList) {
        this.tagCustomList = tagCustomList;
    }


    public AppUser getAppUser() {
        return appUser;
    }

    public void setAppUser(AppUser appUser) {
        this.appUser = appUser;
    }

    /**
     * Static nested type, so it is built with new SearchListItemBean.AppUser() and needs no outer
     * instance.
     */
    public static class AppUser {

        /**
         * Int fields such as id, sex, state and the counters read as 0 until set, which cannot be
         * told apart from a real stored 0.
         */
        private int id;
        private String isFirstLogin;
        private String mobile;
        private String userName;
        private String invitationCode;
        private String headImgUrlSmall;
        private String headImgUrlBig;
        private String qrCode;
        /**
         * setSex accepts any int; no range or set of allowed values is enforced here.
         */
        private int sex;
        private String birthday;
        private String work;
        private int state;
        private String area;
        private String useInvitationCode;
        private String lastLoginDate;
        private String lastLoginMobileInfo;
        private String clientToken;
        private String neteaseToken;
        private String createTime;
        private String isOnline;
        private int level;
        /**
         * The counters are stored exactly as passed; negative values are accepted and nothing
         * clamps them.
         */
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
     * Each instance is one tag with its id, name, agree count, an fkMobile value and a creation
     * time, all kept as given.
     */
    public static class TagCustom {

        /**
         * These fields are public, so code may write them directly and skip the setters; since the
         * setters only assign, both paths give the same result.
         */
        public int id;
        public String tagName;
        /**
         * Plain int with no bounds; a caller that increments it through get and set does two
         * separate steps.
         */
        public int agreeCount;
        public String fkMobile;
        public String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getAgreeCount() {
            return agreeCount;
        }

        public void setAgreeCount(int agreeCount) {
            this.agreeCount = agreeCount;
        }

        public String getFkMobile() {
            return fkMobile;
        }

        public void setFkMobile(String fkMobile) {
            this.fkMobile = fkMobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
