package com.zalralio.amessage.bean;

/**
 * Models a share-detail response: a message, a numeric code and a status at the top, and a DATA
 * object holding one shares record about a posted video, its author and its counters. Data is
 * reached by walking ShareDetailBean, then DATABean, then SharesBean, as in getDATA().getShares().
 * None of the three classes holds logic; each is plain fields with getters and setters.
 */
public class ShareDetailBean {

    /**
     * MSG : 请求成功
     * CODE : 0
     * DATA : {"shares":{...}}
     */

    private String MSG;
    /**
     * The sample pairs 0 with the message for a successful request.
     */
    private int CODE;
    /**
     * Not part of the sample, so it stays null unless a setter or parser fills it.
     */
    private String STATUE;
    /**
     * Null until set. Reading getDATA().getShares() needs both this level and DATA's shares to be
     * non-null.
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
     * Wraps a single shares object, not a list of them.
     */
    public static class DATABean {
        /**
         * shares : {...}
         */

        private SharesBean shares;

        public SharesBean getShares() {
            return shares;
        }

        public void setShares(SharesBean shares) {
            this.shares = shares;
        }

        /**
         * One video share record. The sample above lists only some fields; the URLs, author name,
         * head image, fkMobile and createTime are not in it.
         */
        public static class SharesBean {
            /**
             * id : 4273
             * page : 1
             * rows : null
             * orderBy : null
             * skips : null
             * shareDescription : 等车
             * labelArrayChinese : 娱乐
             * watchCoin : 0
             * vsize : 826683
             * zansCount : 1
             * commentCount : 1
             * fxCount : 0
             * sex : 2
             * level : 1
             * vTotalTime : 00:00:29
             * collectCount : 1
             * isAmICollect : false
             * isAmIPay : false
             * maxId : 0
             * fkMobileList : null
             * queryType : null
             */

            private int id;
            private int page;
            /**
             * The sample shows rows as null, but a primitive int cannot hold null. The field reads
             * 0 whenever it was never set.
             */
            private int rows;
            /**
             * orderBy and skips are strings whose sample values are null. Unlike rows, they can
             * keep that null.
             */
            private String orderBy;
            private String skips;
            private String fkMobile;
            private String shareDescription;
            private String labelArrayChinese;
            private String createTime;
            /**
             * The sample value is 0, and as an int it also defaults to 0 when unset.
             */
            private int watchCoin;
            private String videoUrl;
            private String videoPic;
            /**
             * The sample value is 826683, held as an int, so values above 2147483647 would not
             * fit.
             */
            private int vsize;
            private int zansCount;
            private int commentCount;
            private int fxCount;
            private String headImgUrlSmall;
            private String userName;
            private int sex;
            private int level;
            /**
             * Kept as text in the sample's hh:mm:ss form, so "00:00:29" is twenty-nine seconds.
             * Callers parse it themselves if they need a number.
             */
            private String vTotalTime;
            private int collectCount;
            /**
             * Both flags are primitives, false in the sample and false by default.
             */
            private boolean isAmICollect;
            private boolean isAmIPay;
            private int maxId;
            /**
             * Typed as Object because the sample value is null. It holds whatever value the setter
             * or parser supplies.
             */
            private Object fkMobileList;
            private Object queryType;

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

            /**
             * Returns the int field boxed, so rows 0 comes back as Integer 0 and callers must cast
             * or unbox it.
             */
            public Object getRows() {
                return rows;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            /**
             * Declared as Object though the field is a String. Callers cast back to String to use
             * its text.
             */
            public Object getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(String orderBy) {
                this.orderBy = orderBy;
            }

            /**
             * Same as getOrderBy: returns the String field typed as Object.
             */
            public Object getSkips() {
                return skips;
            }

            public void setSkips(String skips) {
                this.skips = skips;
            }

            public String getFkMobile() {
                return fkMobile;
            }

            public void setFkMobile(String fkMobile) {
                this.fkMobile = fkMobile;
            }

            public String getShareDescription() {
                return shareDescription;
            }

            public void setShareDescription(String shareDescription) {
                this.shareDescription = shareDescription;
            }

            public String getLabelArrayChinese() {
                return labelArrayChinese;
            }

            public void setLabelArrayChinese(String labelArrayChinese) {
                this.labelArrayChinese = labelArrayChinese;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getWatchCoin() {
                return watchCoin;
            }

            public void setWatchCoin(int watchCoin) {
                this.watchCoin = watchCoin;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoPic() {
                return videoPic;
            }

            public void setVideoPic(String videoPic) {
                this.videoPic = videoPic;
            }

            public int getVsize() {
                return vsize;
            }

            public void setVsize(int vsize) {
                this.vsize = vsize;
            }

            public int getZansCount() {
                return zansCount;
            }

            public void setZansCount(int zansCount) {
                this.zansCount = zansCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getFxCount() {
                return fxCount;
            }

            public void setFxCount(int fxCount) {
                this.fxCount = fxCount;
            }

            public String getHeadImgUrlSmall() {
                return headImgUrlSmall;
            }

            public void setHeadImgUrlSmall(String headImgUrlSmall) {
                this.headImgUrlSmall = headImgUrlSmall;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            /**
             * The accessor uses a capital V (getVTotalTime) for the field vTotalTime.
             */
            public String getVTotalTime() {
                return vTotalTime;
            }

            public void setVTotalTime(String vTotalTime) {
                this.vTotalTime = vTotalTime;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(int collectCount) {
                this.collectCount = collectCount;
            }

            /**
             * Returns the boolean boxed as a Boolean typed as Object. A false flag comes back as
             * Boolean.FALSE, so callers must cast before testing it.
             */
            public Object getIsAmICollect() {
                return isAmICollect;
            }

            public void setIsAmICollect(boolean isAmICollect) {
                this.isAmICollect = isAmICollect;
            }

            /**
             * Same boxing as getIsAmICollect, applied to the pay flag.
             */
            public Object getIsAmIPay() {
                return isAmIPay;
            }

            public void setIsAmIPay(boolean isAmIPay) {
                this.isAmIPay = isAmIPay;
            }

            /**
             * Returns the int maxId boxed, so the sample's 0 comes back as Integer 0.
             */
            public Object getMaxId() {
                return maxId;
            }

            public void setMaxId(int maxId) {
                this.maxId = maxId;
            }

            public Object getFkMobileList() {
                return fkMobileList;
            }

            public void setFkMobileList(Object fkMobileList) {
                this.fkMobileList = fkMobileList;
            }

            public Object getQueryType() {
                return queryType;
            }

            public void setQueryType(Object queryType) {
                this.queryType = queryType;
            }
        }
    }
}
