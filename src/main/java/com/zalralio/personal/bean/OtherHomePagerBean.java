/*
 * Carries one user's profile in the same nested shape. The top level keeps MSG, CODE and STATUE
 * beside DATA, and DATA's only content is an AppUserBean with identity fields, counters, balances
 * and notification fields. A reader calls getDATA then getAppUser and then that bean's getters,
 * checking each link for null, since an unset holder reads null. Every accessor returns or stores
 * its field unchanged, so nothing here keeps counts or balances consistent with each other.
 */
package com.zalralio.personal.bean;

public class OtherHomePagerBean {

    private String MSG;
    /**
     * An unset CODE reads 0, because an int field cannot be null.
     */
    private int CODE;
    private String STATUE;
    /**
     * Null until setDATA is called, in which case getDATA().getAppUser() throws
     * NullPointerException.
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
     * A static nested holder whose single field is the profile, so it can be built without an
     * outer instance.
     */
    public static class DATABean {

        private AppUserBean appUser;

        public AppUserBean getAppUser() {
            return appUser;
        }

        public void setAppUser(AppUserBean appUser) {
            this.appUser = appUser;
        }

        /**
         * Flat profile record. Strings default to null, ints to 0, ktMoney to 0.0 and the Object
         * fields to null, so the default a reader sees for an absent value depends on each field's
         * type.
         */
        public static class AppUserBean {

            /**
             * userUuid, mobile, userName, the two image fields and area are stored as plain text
             * with no format check.
             */
            private String userUuid;
            private String mobile;
            private String userName;
            private String headImgUrlSmall;
            private String headImgUrlBig;
            /**
             * sex and level are ints with no range enforced, so any int a caller sets is stored as
             * given.
             */
            private int sex;
            private String area;
            private int level;
            /**
             * isMyFriend, isHaveFlashChat and isInBlackList are ints, not booleans, so a reader
             * must pick the int values it treats as set; nothing here restricts them to two
             * values.
             */
            private int isMyFriend;
            private int isHaveFlashChat;
            /**
             * The total and count fields from here to fansCount are independent; for example,
             * setting sharesTotleCount to 12 leaves sharesLikeTotleCount unchanged, at 0 if never
             * set.
             */
            private int sharesLikeTotleCount;
            private int sharesTotleCount;
            private int collectTotleCount;
            private int friendsCount;
            private int attentionCount;
            private int fansCount;
            private int isInBlackList;
            private String remarkName;
            /**
             * jiFen and gold are ints, while energy, totalCostGold and totalEnergy are Strings, so
             * adding gold to totalCostGold means parsing the String first and handling text that
             * is not a number.
             */
            private int jiFen;
            private int gold;
            private String energy;
            /**
             * ktMoney is a double, so decimal amounts carry binary rounding; for example, 0.1 +
             * 0.2 as doubles gives 0.30000000000000004, not 0.3.
             */
            private double ktMoney;
            private String totalCostGold;
            /**
             * The isHaveNew... flags and the newlikeCount, newZansCount and newCommentCount values
             * are typed Object. They can hold a number, a String or null, and a reader must check
             * the runtime type before casting.
             */
            private Object isHaveNewlike;
            private Object isHaveNewZans;
            private Object isHaveNewComment;
            private Object isHaveNewGz;
            private Object newlikeCount;
            private Object newZansCount;
            private Object newCommentCount;
            /**
             * Unlike the three new...Count fields typed Object above, newGzCount is an int, so it
             * reads 0 when unset instead of null.
             */
            private int newGzCount;
            /**
             * isFriendPayAttToMe and isAmPayAttToFriend are separate ints, and setting one does
             * not change the other.
             */
            private int isFriendPayAttToMe;
            private int isAmPayAttToFriend;
            /**
             * askCount and answerCount are plain counters with no bounds check.
             */
            private int askCount;
            private int answerCount;
            private String totalEnergy;

            public String getUserUuid() {
                return userUuid;
            }

            public void setUserUuid(String userUuid) {
                this.userUuid = userUuid;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getHeadImgUrlSmall() {
                return headImgUrlSmall;
            }

            public void setHeadImgUrlSmall(String headImgUrlSmall) {
                this.headImgUrlSmall = headImgUrlSmall;
            }

            public String getHeadImgUrlBig() {
                return headImgUrlBig;
            }

            public void setHeadImgUrlBig(String headImgUrlBig) {
                this.headImgUrlBig = headImgUrlBig;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getIsMyFriend() {
                return isMyFriend;
            }

            public void setIsMyFriend(int isMyFriend) {
                this.isMyFriend = isMyFriend;
            }

            public int getIsHaveFlashChat() {
                return isHaveFlashChat;
            }

            public void setIsHaveFlashChat(int isHaveFlashChat) {
                this.isHaveFlashChat = isHaveFlashChat;
            }

            public int getSharesLikeTotleCount() {
                return sharesLikeTotleCount;
            }

            public void setSharesLikeTotleCount(int sharesLikeTotleCount) {
                this.sharesLikeTotleCount = sharesLikeTotleCount;
            }

            public int getSharesTotleCount() {
                return sharesTotleCount;
            }

            public void setSharesTotleCount(int sharesTotleCount) {
                this.sharesTotleCount = sharesTotleCount;
            }

            public int getCollectTotleCount() {
                return collectTotleCount;
            }

            public void setCollectTotleCount(int collectTotleCount) {
                this.collectTotleCount = collectTotleCount;
            }

            public int getFriendsCount() {
                return friendsCount;
            }

            public void setFriendsCount(int friendsCount) {
                this.friendsCount = friendsCount;
            }

            public int getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(int attentionCount) {
                this.attentionCount = attentionCount;
            }

            public int getFansCount() {
                return fansCount;
            }

            public void setFansCount(int fansCount) {
                this.fansCount = fansCount;
            }

            public int getIsInBlackList() {
                return isInBlackList;
            }

            public void setIsInBlackList(int isInBlackList) {
                this.isInBlackList = isInBlackList;
            }

            public String getRemarkName() {
                return remarkName;
            }

            public void setRemarkName(String remarkName) {
                this.remarkName = remarkName;
            }

            public int getJiFen() {
                return jiFen;
            }

            public void setJiFen(int jiFen) {
                this.jiFen = jiFen;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public String getEnergy() {
                return energy;
            }

            public void setEnergy(String energy) {
                this.energy = energy;
            }

            public double getKtMoney() {
                return ktMoney;
            }

            /**
             * Stores the double as given, including negative values, NaN or infinity, since
             * nothing here checks it.
             */
            public void setKtMoney(double ktMoney) {
                this.ktMoney = ktMoney;
            }

            public String getTotalCostGold() {
                return totalCostGold;
            }

            public void setTotalCostGold(String totalCostGold) {
                this.totalCostGold = totalCostGold;
            }

            public Object getIsHaveNewlike() {
                return isHaveNewlike;
            }

            /**
             * Accepts any Object, so the runtime type of this value can differ between instances.
             */
            public void setIsHaveNewlike(Object isHaveNewlike) {
                this.isHaveNewlike = isHaveNewlike;
            }

            public Object getIsHaveNewZans() {
                return isHaveNewZans;
            }

            public void setIsHaveNewZans(Object isHaveNewZans) {
                this.isHaveNewZans = isHaveNewZans;
            }

            public Object getIsHaveNewComment() {
                return isHaveNewComment;
            }

            public void setIsHaveNewComment(Object isHaveNewComment) {
                this.isHaveNewComment = isHaveNewComment;
            }

            public Object getIsHaveNewGz() {
                return isHaveNewGz;
            }

            public void setIsHaveNewGz(Object isHaveNewGz) {
                this.isHaveNewGz = isHaveNewGz;
            }

            public Object getNewlikeCount() {
                return newlikeCount;
            }

            public void setNewlikeCount(Object newlikeCount) {
                this.newlikeCount = newlikeCount;
            }

            public Object getNewZansCount() {
                return newZansCount;
            }

            public void setNewZansCount(Object newZansCount) {
                this.newZansCount = newZansCount;
            }

            public Object getNewCommentCount() {
                return newCommentCount;
            }

            public void setNewCommentCount(Object newCommentCount) {
                this.newCommentCount = newCommentCount;
            }

            public int getNewGzCount() {
                return newGzCount;
            }

            /**
             * Any int is stored, including negative values.
             */
            public void setNewGzCount(int newGzCount) {
                this.newGzCount = newGzCount;
            }

            public int getIsFriendPayAttToMe() {
                return isFriendPayAttToMe;
            }

            public void setIsFriendPayAttToMe(int isFriendPayAttToMe) {
                this.isFriendPayAttToMe = isFriendPayAttToMe;
            }

            public int getIsAmPayAttToFriend() {
                return isAmPayAttToFriend;
            }

            public void setIsAmPayAttToFriend(int isAmPayAttToFriend) {
                this.isAmPayAttToFriend = isAmPayAttToFriend;
            }

            public int getAskCount() {
                return askCount;
            }

            public void setAskCount(int askCount) {
                this.askCount = askCount;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }

            public String getTotalEnergy() {
                return totalEnergy;
            }

            public void setTotalEnergy(String totalEnergy) {
                this.totalEnergy = totalEnergy;
            }
        }
    }
}
