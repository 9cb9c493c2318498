/*
 * Holds a nested response tree: an envelope of MSG, CODE, STATUE and a DATA payload, where the
 * payload carries a total, a rank-ordering value and a list of entries, and each entry wraps a
 * mapDataWenDa object whose askData, topicTiWenData and answerData slots hold instances of the
 * separate top-level ResultDataBean class. Every class here only stores values through paired
 * getters and setters, with no validation, conversion or derived state, so what a caller or a
 * reflective mapper sets is exactly what it reads back. Callers reach the data top-down: getDATA,
 * then getResultData, then getMapDataWenDa on each element, and each link may be null because
 * nothing here initializes it. Two further nested classes, TopicTiWenDataBean and AnswerDataBean,
 * declare fields with the same names, differing only in the declared types of rewardCoin,
 * cutoffTime and jobName.
 */
package com.zalralio.aa.common.beans;

import java.util.List;

/**
 * Outer envelope of the tree. A freshly constructed instance has MSG, STATUE and DATA null and
 * CODE 0, and it stays that way until the setters run, so readers must handle a null DATA before
 * going deeper.
 */
public class DiscoveryNewBean {

    /**
     * Free text; nothing in this class reads it or ties its value to CODE or STATUE.
     */
    private String MSG;
    /**
     * Primitive int, so an instance whose setter was never called reports 0, which cannot be told
     * apart from an explicit 0.
     */
    private int CODE;
    /**
     * Kept as a String with no check against CODE; any pair of values, including mismatched ones,
     * is stored as given.
     */
    private String STATUE;
    /**
     * Root of the nested payload; null until setDATA is called, and getDATA().getResultData()
     * throws NullPointerException in that case.
     */
    private DATABean DATA;
    /**
     * Under java.beans.Introspector the accessor pair names a property MSG, not mSG, because
     * decapitalize leaves a name whose first two letters are uppercase unchanged; the same holds
     * for CODE, STATUE and DATA.
     */
    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public int getCODE() {
        return CODE;
    }

    /**
     * Accepts any int, negative or zero included; no range is enforced here.
     */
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
     * Returns the stored reference itself, so changes made through the returned DATABean show up
     * in this envelope as well.
     */
    public DATABean getDATA() {
        return DATA;
    }

    /**
     * Stores the reference as given; passing null detaches the payload, and a later getDATA
     * returns null.
     */
    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Payload of the envelope: a count, a rank-ordering value and the list of entries. The three
     * fields are independent; nothing keeps them consistent with one another.
     */
    public static class DATABean {
        /**
         * Not computed from resultData. A bean set with total 3 and a one-element list reports 3
         * from getTotal and 1 from getResultData().size(); callers must decide which to trust.
         */
        private int total;
        /**
         * Declared as a String here, while TopicTiWenDataBean and AnswerDataBean declare a field
         * of the same name as int. Code that copies the value between levels has to convert, for
         * example Integer.parseInt, which throws NumberFormatException on a non-numeric string and
         * NullPointerException on null.
         */
        private String isOrderByRankData;
        /**
         * Element type is the nested DATABean.ResultDataBean, not the top-level class of the same
         * simple name. It is null until set, which callers must treat apart from an empty list.
         */
        private List<ResultDataBean> resultData;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getIsOrderByRankData() {
            return isOrderByRankData;
        }

        public void setIsOrderByRankData(String isOrderByRankData) {
            this.isOrderByRankData = isOrderByRankData;
        }

        /**
         * Hands back the same list object the bean holds, not a copy, so adding or removing
         * elements through it changes this bean's contents.
         */
        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        /**
         * Keeps the caller's list by reference; later changes the caller makes to that list are
         * visible through getResultData.
         */
        public void setResultData(List<ResultDataBean> resultData) {
            this.resultData = resultData;
        }

        /**
         * One entry of resultData; its only content is mapDataWenDa. Its simple name matches the
         * top-level class com.zalralio.aa.common.beans.ResultDataBean, which is why the fields below
         * spell that class out in full.
         */
        public static class ResultDataBean {

            /**
             * Null until setMapDataWenDa runs; a list element built without it yields null from
             * getMapDataWenDa.
             */
            private MapDataWenDaBean mapDataWenDa;
            public MapDataWenDaBean getMapDataWenDa() {
                return mapDataWenDa;
            }

            public void setMapDataWenDa(MapDataWenDaBean mapDataWenDa) {
                this.mapDataWenDa = mapDataWenDa;
            }

            /**
             * Groups one asking entry, one topic entry and a list of answer entries, all typed
             * with the top-level ResultDataBean. Each of the three slots is set on its own, so any
             * combination of null and non-null is possible.
             */
            public static class MapDataWenDaBean {

                // Top-level ResultDataBean, not the enclosing nested class
                private com.zalralio.aa.common.beans.ResultDataBean askData;
                /**
                 * Same declared type as askData, so the compiler cannot keep a value meant for one
                 * slot out of the other; the slot name alone separates them.
                 */
                private com.zalralio.aa.common.beans.ResultDataBean topicTiWenData;
                /**
                 * Distinct from an empty list: null means never set, while an empty list means set
                 * with no elements. Iterating without a null check throws NullPointerException in
                 * the first case.
                 */
                private List<com.zalralio.aa.common.beans.ResultDataBean> answerData;

                public com.zalralio.aa.common.beans.ResultDataBean getAskData() {
                    return askData;
                }

                public void setAskData(com.zalralio.aa.common.beans.ResultDataBean askData) {
                    this.askData = askData;
                }

                public com.zalralio.aa.common.beans.ResultDataBean getTopicTiWenData() {
                    return topicTiWenData;
                }

                public void setTopicTiWenData(com.zalralio.aa.common.beans.ResultDataBean topicTiWenData) {
                    this.topicTiWenData = topicTiWenData;
                }

                /**
                 * Returns the stored list directly; modifying it modifies this bean.
                 */
                public List<com.zalralio.aa.common.beans.ResultDataBean> getAnswerData() {
                    return answerData;
                }

                /**
                 * Stores the reference as given; no copy is taken and null is accepted.
                 */
                public void setAnswerData(List<com.zalralio.aa.common.beans.ResultDataBean> answerData) {
                    this.answerData = answerData;
                }

                /**
                 * Flat holder for one record. Compared with AnswerDataBean it declares rewardCoin
                 * as int and cutoffTime and jobName as String, so those three are the only fields
                 * where the two classes differ in type.
                 */
                public static class TopicTiWenDataBean {
                    /**
                     * Primitive, so an unset id reads as 0; no uniqueness or positivity is
                     * checked.
                     */
                    private int id;
                    /**
                     * page and rows are stored side by side with no arithmetic between them; this
                     * class never derives an offset from them.
                     */
                    private int page;
                    private int rows;
                    /**
                     * Fields typed Object keep whatever was assigned, with no conversion. A reader
                     * has to test with instanceof or cast, and a wrong cast throws
                     * ClassCastException at the reader, not here.
                     */
                    private Object orderBy;
                    private Object skips;
                    private Object maxId;
                    /**
                     * Kept as a String; the class does not parse it into a date or check its
                     * format.
                     */
                    private String updateTime;
                    private Object count;
                    private Object queryType;
                    private String fkMobile;
                    private String shareDescription;
                    private Object labelArrayChinese;
                    private String createTime;
                    /**
                     * Plain int with no lower bound; negative values are stored as given.
                     */
                    private int watchCoin;
                    private String videoUrl;
                    private String videoPic;
                    private int vsize;
                    /**
                     * Counter fields like this one have no increment helper, so a caller adds one
                     * by get then set: setZansCount(getZansCount() + 1) takes 4 to 5. At
                     * Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE without an error.
                     */
                    private int zansCount;
                    private int commentCount;
                    private int fxCount;
                    private String headImgUrlSmall;
                    private String userName;
                    /**
                     * Any int is accepted; the class defines no set of allowed values.
                     */
                    private int sex;
                    private int level;
                    /**
                     * The field is vTotalTime, but under java.beans.Introspector the accessor pair
                     * getVTotalTime and setVTotalTime names a property VTotalTime, because a name
                     * with two leading capitals keeps its case. Tools that match by property name
                     * see VTotalTime, while tools that read fields directly see vTotalTime.
                     */
                    private String vTotalTime;
                    private int collectCount;
                    private String pixel;
                    private String topicTitle;
                    private String topicId;
                    /**
                     * Typed int, not boolean, so any int is stored; the class does not restrict it
                     * to 0 or 1, and readers must choose how to interpret other values.
                     */
                    private int isTopicOwner;
                    private int likeCount;
                    private int playCount;
                    private Object updateTimeLike;
                    private String videoPicGif;
                    /**
                     * Like isAmIPay and isAmILike below, an int used as a flag with no range
                     * check; an unset value reads as 0.
                     */
                    private int isAmICollect;
                    private int isAmIPay;
                    private int isAmILike;
                    /**
                     * Object-typed, so it may hold a List, a String or anything else; the class
                     * gives no element type, and callers must cast.
                     */
                    private Object fkMobileList;
                    /**
                     * Object rather than int, unlike the neighbouring int flags, so an unset value
                     * is null instead of 0 and a reader cannot unbox it without a null check.
                     */
                    private Object isRecommend;
                    private Object friendRemarkName;
                    private Object isFriendPayAttToMe;
                    private int isAmPayAttToFriend;
                    private Object isInMyBlackList;
                    private Object isAmIInHisBlackList;
                    /**
                     * Declared int here but String in DATABean; the two levels cannot be assigned
                     * to each other without conversion.
                     */
                    private int isOrderByRankData;
                    /**
                     * Declared int here and Object in AnswerDataBean. Moving a value from an
                     * AnswerDataBean needs a cast: setRewardCoin((Integer) answer.getRewardCoin())
                     * works for an Integer 5 but throws NullPointerException on unboxing when the
                     * source is null.
                     */
                    private int rewardCoin;
                    /**
                     * String here and Object in AnswerDataBean; copying from the answer side needs
                     * a cast or a toString call.
                     */
                    private String cutoffTime;
                    private int isHelp;
                    private int earnCoin;
                    private String videoPicWebp;
                    /**
                     * String here and Object in AnswerDataBean.
                     */
                    private String jobName;
                    /**
                     * Returns 0 when setId was never called, since the field is a primitive int.
                     */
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

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setUpdateTime(String updateTime) {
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

                    public String getShareDescription() {
                        return shareDescription;
                    }

                    public void setShareDescription(String shareDescription) {
                        this.shareDescription = shareDescription;
                    }

                    public Object getLabelArrayChinese() {
                        return labelArrayChinese;
                    }

                    public void setLabelArrayChinese(Object labelArrayChinese) {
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
                     * Introspector maps this getter to the property VTotalTime, not vTotalTime;
                     * see the field above.
                     */
                    public String getVTotalTime() {
                        return vTotalTime;
                    }

                    /**
                     * Stores the string without trimming or parsing; null is accepted.
                     */
                    public void setVTotalTime(String vTotalTime) {
                        this.vTotalTime = vTotalTime;
                    }

                    public int getCollectCount() {
                        return collectCount;
                    }

                    public void setCollectCount(int collectCount) {
                        this.collectCount = collectCount;
                    }

                    public String getPixel() {
                        return pixel;
                    }

                    public void setPixel(String pixel) {
                        this.pixel = pixel;
                    }

                    public String getTopicTitle() {
                        return topicTitle;
                    }

                    public void setTopicTitle(String topicTitle) {
                        this.topicTitle = topicTitle;
                    }

                    public String getTopicId() {
                        return topicId;
                    }

                    public void setTopicId(String topicId) {
                        this.topicId = topicId;
                    }

                    /**
                     * Returns the raw int; no boolean view is offered, so callers compare against
                     * the value they expect.
                     */
                    public int getIsTopicOwner() {
                        return isTopicOwner;
                    }

                    public void setIsTopicOwner(int isTopicOwner) {
                        this.isTopicOwner = isTopicOwner;
                    }

                    public int getLikeCount() {
                        return likeCount;
                    }

                    public void setLikeCount(int likeCount) {
                        this.likeCount = likeCount;
                    }

                    public int getPlayCount() {
                        return playCount;
                    }

                    public void setPlayCount(int playCount) {
                        this.playCount = playCount;
                    }

                    public Object getUpdateTimeLike() {
                        return updateTimeLike;
                    }

                    public void setUpdateTimeLike(Object updateTimeLike) {
                        this.updateTimeLike = updateTimeLike;
                    }

                    public String getVideoPicGif() {
                        return videoPicGif;
                    }

                    public void setVideoPicGif(String videoPicGif) {
                        this.videoPicGif = videoPicGif;
                    }

                    public int getIsAmICollect() {
                        return isAmICollect;
                    }

                    public void setIsAmICollect(int isAmICollect) {
                        this.isAmICollect = isAmICollect;
                    }

                    public int getIsAmIPay() {
                        return isAmIPay;
                    }

                    public void setIsAmIPay(int isAmIPay) {
                        this.isAmIPay = isAmIPay;
                    }

                    public int getIsAmILike() {
                        return isAmILike;
                    }

                    public void setIsAmILike(int isAmILike) {
                        this.isAmILike = isAmILike;
                    }

                    public Object getFkMobileList() {
                        return fkMobileList;
                    }

                    public void setFkMobileList(Object fkMobileList) {
                        this.fkMobileList = fkMobileList;
                    }

                    public Object getIsRecommend() {
                        return isRecommend;
                    }

                    public void setIsRecommend(Object isRecommend) {
                        this.isRecommend = isRecommend;
                    }

                    public Object getFriendRemarkName() {
                        return friendRemarkName;
                    }

                    public void setFriendRemarkName(Object friendRemarkName) {
                        this.friendRemarkName = friendRemarkName;
                    }

                    public Object getIsFriendPayAttToMe() {
                        return isFriendPayAttToMe;
                    }

                    public void setIsFriendPayAttToMe(Object isFriendPayAttToMe) {
                        this.isFriendPayAttToMe = isFriendPayAttToMe;
                    }

                    public int getIsAmPayAttToFriend() {
                        return isAmPayAttToFriend;
                    }

                    public void setIsAmPayAttToFriend(int isAmPayAttToFriend) {
                        this.isAmPayAttToFriend = isAmPayAttToFriend;
                    }

                    public Object getIsInMyBlackList() {
                        return isInMyBlackList;
                    }

                    public void setIsInMyBlackList(Object isInMyBlackList) {
                        this.isInMyBlackList = isInMyBlackList;
                    }

                    public Object getIsAmIInHisBlackList() {
                        return isAmIInHisBlackList;
                    }

                    public void setIsAmIInHisBlackList(Object isAmIInHisBlackList) {
                        this.isAmIInHisBlackList = isAmIInHisBlackList;
                    }

                    public int getIsOrderByRankData() {
                        return isOrderByRankData;
                    }

                    /**
                     * Accepts any int; no tie to DATABean's String field of the same name is kept.
                     */
                    public void setIsOrderByRankData(int isOrderByRankData) {
                        this.isOrderByRankData = isOrderByRankData;
                    }

                    public int getRewardCoin() {
                        return rewardCoin;
                    }

                    /**
                     * Stores any int, negative included; no currency or bound check is applied.
                     */
                    public void setRewardCoin(int rewardCoin) {
                        this.rewardCoin = rewardCoin;
                    }

                    public String getCutoffTime() {
                        return cutoffTime;
                    }

                    /**
                     * Keeps the string as given; no date parsing or ordering against createTime is
                     * done.
                     */
                    public void setCutoffTime(String cutoffTime) {
                        this.cutoffTime = cutoffTime;
                    }

                    public int getIsHelp() {
                        return isHelp;
                    }

                    public void setIsHelp(int isHelp) {
                        this.isHelp = isHelp;
                    }

                    public int getEarnCoin() {
                        return earnCoin;
                    }

                    public void setEarnCoin(int earnCoin) {
                        this.earnCoin = earnCoin;
                    }

                    public String getVideoPicWebp() {
                        return videoPicWebp;
                    }

                    public void setVideoPicWebp(String videoPicWebp) {
                        this.videoPicWebp = videoPicWebp;
                    }

                    public String getJobName() {
                        return jobName;
                    }

                    public void setJobName(String jobName) {
                        this.jobName = jobName;
                    }
                }
                /**
                 * Flat holder with the same field names as TopicTiWenDataBean, differing only in
                 * rewardCoin, cutoffTime and jobName, which are Object here. A missing value for
                 * those three therefore reads as null here but as 0 or null in the topic class,
                 * depending on the field.
                 */
                public static class AnswerDataBean {
                    /**
                     * Primitive int, so an unset id reads as 0, as in TopicTiWenDataBean.
                     */
                    private int id;
                    private int page;
                    private int rows;
                    private Object orderBy;
                    private Object skips;
                    private Object maxId;
                    private String updateTime;
                    private Object count;
                    private Object queryType;
                    private String fkMobile;
                    private String shareDescription;
                    private Object labelArrayChinese;
                    private String createTime;
                    private int watchCoin;
                    private String videoUrl;
                    private String videoPic;
                    private int vsize;
                    /**
                     * Same counter rules as in TopicTiWenDataBean: no increment helper and silent
                     * wraparound past Integer.MAX_VALUE.
                     */
                    private int zansCount;
                    private int commentCount;
                    private int fxCount;
                    private String headImgUrlSmall;
                    private String userName;
                    private int sex;
                    private int level;
                    /**
                     * Same field name as in TopicTiWenDataBean; Introspector again names the
                     * accessor pair's property VTotalTime.
                     */
                    private String vTotalTime;
                    private int collectCount;
                    private String pixel;
                    private String topicTitle;
                    private String topicId;
                    private int isTopicOwner;
                    private int likeCount;
                    private int playCount;
                    private Object updateTimeLike;
                    private String videoPicGif;
                    private int isAmICollect;
                    private int isAmIPay;
                    private int isAmILike;
                    private Object fkMobileList;
                    private Object isRecommend;
                    private Object friendRemarkName;
                    private Object isFriendPayAttToMe;
                    private int isAmPayAttToFriend;
                    private Object isInMyBlackList;
                    private Object isAmIInHisBlackList;
                    /**
                     * int, matching TopicTiWenDataBean but not the String field of the same name
                     * in DATABean.
                     */
                    private int isOrderByRankData;
                    /**
                     * Object here, int in TopicTiWenDataBean. An unset value is null here, while
                     * the topic class would report 0.
                     */
                    private Object rewardCoin;
                    /**
                     * Object here, String in TopicTiWenDataBean; readers must check the runtime
                     * type before treating it as text.
                     */
                    private Object cutoffTime;
                    private int isHelp;
                    private int earnCoin;
                    private String videoPicWebp;
                    /**
                     * Object here, String in TopicTiWenDataBean.
                     */
                    private Object jobName;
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

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setUpdateTime(String updateTime) {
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

                    public String getShareDescription() {
                        return shareDescription;
                    }

                    public void setShareDescription(String shareDescription) {
                        this.shareDescription = shareDescription;
                    }

                    public Object getLabelArrayChinese() {
                        return labelArrayChinese;
                    }

                    public void setLabelArrayChinese(Object labelArrayChinese) {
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
                     * Introspector names this property VTotalTime, as in TopicTiWenDataBean.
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

                    public String getPixel() {
                        return pixel;
                    }

                    public void setPixel(String pixel) {
                        this.pixel = pixel;
                    }

                    public String getTopicTitle() {
                        return topicTitle;
                    }

                    public void setTopicTitle(String topicTitle) {
                        this.topicTitle = topicTitle;
                    }

                    public String getTopicId() {
                        return topicId;
                    }

                    public void setTopicId(String topicId) {
                        this.topicId = topicId;
                    }

                    public int getIsTopicOwner() {
                        return isTopicOwner;
                    }

                    public void setIsTopicOwner(int isTopicOwner) {
                        this.isTopicOwner = isTopicOwner;
                    }

                    public int getLikeCount() {
                        return likeCount;
                    }

                    public void setLikeCount(int likeCount) {
                        this.likeCount = likeCount;
                    }

                    public int getPlayCount() {
                        return playCount;
                    }

                    public void setPlayCount(int playCount) {
                        this.playCount = playCount;
                    }

                    public Object getUpdateTimeLike() {
                        return updateTimeLike;
                    }

                    public void setUpdateTimeLike(Object updateTimeLike) {
                        this.updateTimeLike = updateTimeLike;
                    }

                    public String getVideoPicGif() {
                        return videoPicGif;
                    }

                    public void setVideoPicGif(String videoPicGif) {
                        this.videoPicGif = videoPicGif;
                    }

                    public int getIsAmICollect() {
                        return isAmICollect;
                    }

                    public void setIsAmICollect(int isAmICollect) {
                        this.isAmICollect = isAmICollect;
                    }

                    public int getIsAmIPay() {
                        return isAmIPay;
                    }

                    public void setIsAmIPay(int isAmIPay) {
                        this.isAmIPay = isAmIPay;
                    }

                    /**
                     * Raw int flag; no check limits it to 0 or 1.
                     */
                    public int getIsAmILike() {
                        return isAmILike;
                    }

                    public void setIsAmILike(int isAmILike) {
                        this.isAmILike = isAmILike;
                    }

                    public Object getFkMobileList() {
                        return fkMobileList;
                    }

                    public void setFkMobileList(Object fkMobileList) {
                        this.fkMobileList = fkMobileList;
                    }

                    public Object getIsRecommend() {
                        return isRecommend;
                    }

                    public void setIsRecommend(Object isRecommend) {
                        this.isRecommend = isRecommend;
                    }

                    public Object getFriendRemarkName() {
                        return friendRemarkName;
                    }

                    public void setFriendRemarkName(Object friendRemarkName) {
                        this.friendRemarkName = friendRemarkName;
                    }

                    public Object getIsFriendPayAttToMe() {
                        return isFriendPayAttToMe;
                    }

                    public void setIsFriendPayAttToMe(Object isFriendPayAttToMe) {
                        this.isFriendPayAttToMe = isFriendPayAttToMe;
                    }

                    public int getIsAmPayAttToFriend() {
                        return isAmPayAttToFriend;
                    }

                    public void setIsAmPayAttToFriend(int isAmPayAttToFriend) {
                        this.isAmPayAttToFriend = isAmPayAttToFriend;
                    }

                    public Object getIsInMyBlackList() {
                        return isInMyBlackList;
                    }

                    public void setIsInMyBlackList(Object isInMyBlackList) {
                        this.isInMyBlackList = isInMyBlackList;
                    }

                    public Object getIsAmIInHisBlackList() {
                        return isAmIInHisBlackList;
                    }

                    public void setIsAmIInHisBlackList(Object isAmIInHisBlackList) {
                        this.isAmIInHisBlackList = isAmIInHisBlackList;
                    }

                    public int getIsOrderByRankData() {
                        return isOrderByRankData;
                    }

                    public void setIsOrderByRankData(int isOrderByRankData) {
                        this.isOrderByRankData = isOrderByRankData;
                    }

                    /**
                     * Returns the stored Object unchanged. A caller expecting a number must check
                     * it: with an Integer 7 stored, (Integer) getRewardCoin() gives 7, while a
                     * stored String "7" throws ClassCastException on that cast.
                     */
                    public Object getRewardCoin() {
                        return rewardCoin;
                    }

                    /**
                     * Accepts any Object, including null and non-numeric values, with no
                     * conversion.
                     */
                    public void setRewardCoin(Object rewardCoin) {
                        this.rewardCoin = rewardCoin;
                    }

                    /**
                     * Returns whatever was stored; it may be a String, another type or null.
                     */
                    public Object getCutoffTime() {
                        return cutoffTime;
                    }

                    /**
                     * Stores any Object as given; no parsing into a date is attempted.
                     */
                    public void setCutoffTime(Object cutoffTime) {
                        this.cutoffTime = cutoffTime;
                    }

                    public int getIsHelp() {
                        return isHelp;
                    }

                    public void setIsHelp(int isHelp) {
                        this.isHelp = isHelp;
                    }

                    public int getEarnCoin() {
                        return earnCoin;
                    }

                    public void setEarnCoin(int earnCoin) {
                        this.earnCoin = earnCoin;
                    }

                    public String getVideoPicWebp() {
                        return videoPicWebp;
                    }

                    public void setVideoPicWebp(String videoPicWebp) {
                        this.videoPicWebp = videoPicWebp;
                    }

                    /**
                     * Returns the stored Object; callers needing text must check for null before
                     * calling toString.
                     */
                    public Object getJobName() {
                        return jobName;
                    }

                    /**
                     * Accepts any Object, so values of several types can be mixed across
                     * instances; this class does nothing to keep them uniform.
                     */
                    public void setJobName(Object jobName) {
                        this.jobName = jobName;
                    }
                }
            }
        }
    }
}
