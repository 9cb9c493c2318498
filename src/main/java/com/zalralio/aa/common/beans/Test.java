/*
 * Holds a parsed JSON document as a tree of plain beans. The top-level object carries activity,
 * MSG, CODE, STATUE and DATA, and DATA carries a total, a flag string and a list of result
 * entries, each wrapping an ask record and an answer record. Gson fills the tree by reflection on
 * the private fields, matching each JSON key to a field name or to an @SerializedName value, so
 * renaming a field changes which key it binds to. The getters and setters only read and write
 * fields: nothing is validated, derived or copied, and no call order is required. Primitive int
 * fields read 0 when their key is absent, while reference fields stay null, so callers walking the
 * tree must null-check each level.
 */
package com.zalralio.aa.common.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates this class through its implicit no-argument constructor and then assigns the fields
 * directly. The setters are therefore not run during parsing, and any logic later added to a
 * setter will not apply to deserialized data.
 */
public class Test {

    /**
     * Bound to the JSON key "activity". It stays null when the document has no such key, so
     * getActivity() can return null.
     */
    private ActivityBean activity;
    /**
     * These field names are upper case. Unless the Gson instance has a field-naming policy, the
     * JSON keys must be spelled exactly "MSG", "CODE", "STATUE" and "DATA". A key such as "msg"
     * leaves the matching field unset.
     */
    private String MSG;
    /**
     * Primitive, so a document without a CODE key yields 0 rather than null. This field alone
     * cannot tell a missing CODE from an explicit 0.
     */
    private int CODE;
    /**
     * Kept as raw text. No parsing or comparison happens here, so any check on its value is left
     * to callers.
     */
    private String STATUE;
    /**
     * Entry point to the payload. It is null when the key is missing, so a caller needs a null
     * check on getDATA() before reaching getResultData() or getTotal().
     */
    private DATABean DATA;

    /**
     * Returns the stored reference itself, so changes made through the returned bean are visible
     * through this object as well.
     */
    public ActivityBean getActivity() {
        return activity;
    }

    /**
     * Replaces the reference only. Passing null clears it, and nothing inspects the bean that is
     * passed in.
     */
    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Returns the text exactly as parsed, or null when the MSG key was absent.
     */
    public String getMSG() {
        return MSG;
    }

    /**
     * Assigns the field only. Gson writes the field directly while parsing, so this setter matters
     * only to code that builds or edits a Test by hand.
     */
    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    /**
     * Returns 0 both for a missing key and for an explicit 0 in the input.
     */
    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    /**
     * Returns null when STATUE was absent. No trimming or case change is applied to the text.
     */
    public String getSTATUE() {
        return STATUE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    /**
     * Returns the payload reference, not a copy. Edits to the returned DATABean change what this
     * Test holds.
     */
    public DATABean getDATA() {
        return DATA;
    }

    /**
     * Swaps the whole payload subtree by reference. The previous DATABean is dropped from this
     * object but is not altered.
     */
    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Declared static so Gson can create it without an enclosing Test instance, which a non-static
     * inner class would require. Its two fields bind to the JSON keys "1" and "2". Java
     * identifiers cannot start with a digit, so those keys can only be reached through the
     * annotations below.
     */
    public static class ActivityBean {

        /**
         * The annotation makes Gson read and write this field under the key "1". The field's own
         * name plays no part in the JSON, so the field can be renamed safely as long as the
         * annotation stays.
         */
        @SerializedName("1")
        private _$1Bean _$1;
        /**
         * Same mapping for key "2". If the input carries only one of the two keys, the other field
         * stays null.
         */
        @SerializedName("2")
        private _$2Bean _$2;

        /**
         * Returns null when the JSON lacked key "1"; the same holds for get_$2() and key "2".
         */
        public _$1Bean get_$1() {
            return _$1;
        }

        /**
         * Stores the reference as given. Gson does not call this setter; it assigns the annotated
         * field directly.
         */
        public void set_$1(_$1Bean _$1) {
            this._$1 = _$1;
        }

        public _$2Bean get_$2() {
            return _$2;
        }

        /**
         * Accepts null, which clears the entry for key "2". When Gson serializes with its default
         * settings, a null field is left out of the output.
         */
        public void set_$2(_$2Bean _$2) {
            this._$2 = _$2;
        }

        /**
         * Declares the same field names and types as _$1Bean, yet is a separate class, so the two
         * types are not assignable to each other. Code handling both entries must read each one
         * through its own getters.
         */
        public static class _$2Bean {

            /**
             * The primitive fields here (id, actType, isOnLine) default to 0 when their key is
             * absent, so a 0 cannot be told apart from a missing value.
             */
            private int id;
            private String actName;
            private int actType;
            private String actDec;
            private String remark;
            /**
             * Held as text only; this bean does no URL parsing or checking.
             */
            private String actJumpUrl;
            private String actIcon;
            private int isOnLine;
            /**
             * Kept as the raw JSON string. No date parsing is done, so its format is whatever the
             * input supplied.
             */
            private String createTime;

            /**
             * Returns 0 when the "id" key was absent.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getActName() {
                return actName;
            }

            public void setActName(String actName) {
                this.actName = actName;
            }

            public int getActType() {
                return actType;
            }

            public void setActType(int actType) {
                this.actType = actType;
            }

            public String getActDec() {
                return actDec;
            }

            public void setActDec(String actDec) {
                this.actDec = actDec;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Returns the stored text unchanged, or null if the key was absent; any link handling
             * is left to the caller.
             */
            public String getActJumpUrl() {
                return actJumpUrl;
            }

            public void setActJumpUrl(String actJumpUrl) {
                this.actJumpUrl = actJumpUrl;
            }

            public String getActIcon() {
                return actIcon;
            }

            public void setActIcon(String actIcon) {
                this.actIcon = actIcon;
            }

            /**
             * Returns a plain int, and no value range is enforced. A 2 or a -1 in the input passes
             * through unchanged.
             */
            public int getIsOnLine() {
                return isOnLine;
            }

            public void setIsOnLine(int isOnLine) {
                this.isOnLine = isOnLine;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * This is the type of the field bound to key "1". Its own fields use plain names, so their
         * JSON keys match them exactly, for example "actName" for actName.
         */
        public static class _$1Bean {

            private int id;
            private String actName;
            private int actType;
            private String actDec;
            private String remark;
            private String actJumpUrl;
            private String actIcon;
            private int isOnLine;
            private String createTime;

            /**
             * Reads 0 if the entry under "1" had no "id" key.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getActName() {
                return actName;
            }

            public void setActName(String actName) {
                this.actName = actName;
            }

            public int getActType() {
                return actType;
            }

            public void setActType(int actType) {
                this.actType = actType;
            }

            public String getActDec() {
                return actDec;
            }

            public void setActDec(String actDec) {
                this.actDec = actDec;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getActJumpUrl() {
                return actJumpUrl;
            }

            public void setActJumpUrl(String actJumpUrl) {
                this.actJumpUrl = actJumpUrl;
            }

            public String getActIcon() {
                return actIcon;
            }

            public void setActIcon(String actIcon) {
                this.actIcon = actIcon;
            }

            public int getIsOnLine() {
                return isOnLine;
            }

            public void setIsOnLine(int isOnLine) {
                this.isOnLine = isOnLine;
            }

            /**
             * Raw text as supplied. Comparing two of these values compares strings, not times.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }

    /**
     * Declared static so Gson can create it without an enclosing instance. Gson fills its three
     * fields from the object found under the "DATA" key.
     */
    public static class DATABean {

        /**
         * Typed String here, while the field of the same name in AnswerDataBean and AskDataBean is
         * an int. Gson's String handling accepts a JSON number and keeps its text, so 1 becomes
         * "1". The inner int fields, by contrast, need values Gson can read as an int.
         */
        private String isOrderByRankData;
        /**
         * Primitive, so it reads 0 when absent. Nothing here ties it to resultData.size(): a total
         * of 25 can arrive alongside a list of 10 entries, and both are kept as given.
         */
        private int total;
        /**
         * Gson reads the element type from the declared generic type, so each array element
         * becomes a ResultDataBean. A missing key leaves null rather than an empty list, while
         * "[]" produces an empty list.
         */
        private List<ResultDataBean> resultData;

        /**
         * Returns the stored count, not a count of resultData entries.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the raw string, or null when absent. Callers comparing it against a number must
         * convert it first.
         */
        public String getIsOrderByRankData() {
            return isOrderByRankData;
        }

        public void setIsOrderByRankData(String isOrderByRankData) {
            this.isOrderByRankData = isOrderByRankData;
        }

        /**
         * Returns the stored list itself, not a copy. Adding or removing elements through it
         * changes this DATABean.
         */
        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show up here too.
         */
        public void setResultData(List<ResultDataBean> resultData) {
            this.resultData = resultData;
        }

        /**
         * One element of resultData. It wraps a single MapDataWenDaBean read from the key
         * "mapDataWenDa".
         */
        public static class ResultDataBean {

            /**
             * Null when an array element lacks this key. A JSON null element in the array yields a
             * null entry in the list, so callers need checks at both levels.
             */
            private MapDataWenDaBean mapDataWenDa;

            /**
             * Returns the shared reference, so edits to the returned bean are visible through this
             * entry.
             */
            public MapDataWenDaBean getMapDataWenDa() {
                return mapDataWenDa;
            }

            /**
             * Replaces the wrapped pair by reference. The old pair is not modified.
             */
            public void setMapDataWenDa(MapDataWenDaBean mapDataWenDa) {
                this.mapDataWenDa = mapDataWenDa;
            }

            /**
             * Pairs an answer record with an ask record. Either one may be null independently,
             * because Gson sets each field only when its key is present.
             */
            public static class MapDataWenDaBean {

                /**
                 * Its type differs from AskDataBean in several field types even though most field
                 * names are shared, so the two records cannot be handled through one type.
                 */
                private AnswerDataBean answerData;
                private AskDataBean askData;

                /**
                 * May return null even when getAnswerData() does not.
                 */
                public AskDataBean getAskData() {
                    return askData;
                }

                public void setAskData(AskDataBean askData) {
                    this.askData = askData;
                }

                /**
                 * Returns null when "answerData" was missing from this entry.
                 */
                public AnswerDataBean getAnswerData() {
                    return answerData;
                }

                public void setAnswerData(AnswerDataBean answerData) {
                    this.answerData = answerData;
                }

                /**
                 * Shares most field names with AskDataBean but types some differently. Here
                 * updateTime and updateTimeLike are String and activityList is a typed list, while
                 * rewardCoin and cutoffTime are Object. Moving a value from one record to the
                 * other needs a conversion for each of these fields.
                 */
                public static class AnswerDataBean {

                    /**
                     * The primitive counters and flags below (page, rows, earnCoin, zansCount and
                     * the like) read 0 when their key is absent.
                     */
                    private int id;
                    private int page;
                    private int rows;
                    /**
                     * An Object field takes whatever JSON value arrives. By default Gson builds a
                     * String for a JSON string, a Double for a number, a Boolean, a List for an
                     * array, a Map for an object, or null. For example, a JSON 3 becomes the
                     * Double 3.0, so casting it to Integer throws ClassCastException. Check the
                     * runtime type before casting.
                     */
                    private Object orderBy;
                    private Object skips;
                    private Object maxId;
                    private String updateTime;
                    /**
                     * Typed Object like orderBy, so a JSON 7 comes back as 7.0 under Gson's
                     * default number handling, not as an int.
                     */
                    private Object count;
                    private Object queryType;
                    /**
                     * Kept as raw text; nothing here checks its format or length.
                     */
                    private String fkUuid;
                    private Object isAmICollect;
                    private int earnCoin;
                    private String userName;
                    private String shareDescription;
                    private Object labelArrayChinese;
                    /**
                     * Raw string with no date parsing. AskDataBean also types createTime as
                     * String, so these two fields match.
                     */
                    private String createTime;
                    private int watchCoin;
                    /**
                     * The video and picture locations (videoUrl, videoPic, videoPicGif,
                     * videoPicWebp) are stored as plain strings and are not validated.
                     */
                    private String videoUrl;
                    private String videoPic;
                    private int vsize;
                    private int zansCount;
                    private int commentCount;
                    private int collectCount;
                    private int fxCount;
                    private String headImgUrlSmall;
                    private int sex;
                    private int level;
                    private int likeCount;
                    private int playCount;
                    private int isAmIPay;
                    /**
                     * An int here but a String on DATABean under the same name. They are separate
                     * fields, and this code never compares or syncs them.
                     */
                    private int isOrderByRankData;
                    /**
                     * Gson binds by field name, so the JSON key must be exactly "vTotalTime", even
                     * though the accessors are spelled getVTotalTime and setVTotalTime.
                     */
                    private String vTotalTime;
                    private String pixel;
                    private int isAmILike;
                    private String updateTimeLike;
                    private String topicTitle;
                    private String topicId;
                    private int isTopicOwner;
                    private Object jobName;
                    /**
                     * Held as a single String, not a list. Any splitting into items is left to
                     * callers.
                     */
                    private String joinActIdArry;
                    private Object fkUuidList;
                    private Object isRecommend;
                    private String friendRemarkName;
                    private int isFriendPayAttToMe;
                    private int isAmPayAttToFriend;
                    private int isInMyBlackList;
                    private Object isAmIInHisBlackList;
                    private int isHelp;
                    /**
                     * Typed Object here but int in AskDataBean. A JSON number arrives here as a
                     * Double by default, so 5 becomes 5.0, whereas the Ask side would hold the int
                     * 5.
                     */
                    private Object rewardCoin;
                    /**
                     * Typed Object here but String in AskDataBean, so a JSON string arrives as a
                     * String that still needs a cast.
                     */
                    private Object cutoffTime;
                    private String videoPicGif;
                    private String videoPicWebp;
                    /**
                     * Gson uses the declared element type to build each element as an
                     * ActivityListBean. The field is null when the key is missing.
                     */
                    private List<ActivityListBean> activityList;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    /**
                     * Returns 0 when "page" was absent; no lower bound is enforced.
                     */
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
                     * Returns the raw Object Gson produced; the runtime types it can hold are
                     * listed on orderBy's field.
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

                    /**
                     * Returns the text as parsed, or null if absent.
                     */
                    public String getFkUuid() {
                        return fkUuid;
                    }

                    public void setFkUuid(String fkUuid) {
                        this.fkUuid = fkUuid;
                    }

                    public Object getIsAmICollect() {
                        return isAmICollect;
                    }

                    public void setIsAmICollect(Object isAmICollect) {
                        this.isAmICollect = isAmICollect;
                    }

                    /**
                     * A plain int copy of the parsed value. Arithmetic on it by callers can
                     * overflow like any int.
                     */
                    public int getEarnCoin() {
                        return earnCoin;
                    }

                    public void setEarnCoin(int earnCoin) {
                        this.earnCoin = earnCoin;
                    }

                    public String getUserName() {
                        return userName;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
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

                    /**
                     * Raw text. Ordering records by this value sorts strings, not times.
                     */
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

                    /**
                     * Returns null when no "videoUrl" key was present.
                     */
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

                    public int getCollectCount() {
                        return collectCount;
                    }

                    public void setCollectCount(int collectCount) {
                        this.collectCount = collectCount;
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

                    public int getIsAmIPay() {
                        return isAmIPay;
                    }

                    public void setIsAmIPay(int isAmIPay) {
                        this.isAmIPay = isAmIPay;
                    }

                    public int getIsOrderByRankData() {
                        return isOrderByRankData;
                    }

                    public void setIsOrderByRankData(int isOrderByRankData) {
                        this.isOrderByRankData = isOrderByRankData;
                    }

                    /**
                     * The field and the JSON key keep the lower-case v; only this accessor
                     * capitalises it.
                     */
                    public String getVTotalTime() {
                        return vTotalTime;
                    }

                    public void setVTotalTime(String vTotalTime) {
                        this.vTotalTime = vTotalTime;
                    }

                    public String getPixel() {
                        return pixel;
                    }

                    public void setPixel(String pixel) {
                        this.pixel = pixel;
                    }

                    /**
                     * A plain int flag. The code defines no meaning for particular values such as
                     * 0 or 1.
                     */
                    public int getIsAmILike() {
                        return isAmILike;
                    }

                    public void setIsAmILike(int isAmILike) {
                        this.isAmILike = isAmILike;
                    }

                    public String getUpdateTimeLike() {
                        return updateTimeLike;
                    }

                    public void setUpdateTimeLike(String updateTimeLike) {
                        this.updateTimeLike = updateTimeLike;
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

                    public Object getJobName() {
                        return jobName;
                    }

                    public void setJobName(Object jobName) {
                        this.jobName = jobName;
                    }

                    /**
                     * Returns the whole string unsplit.
                     */
                    public String getJoinActIdArry() {
                        return joinActIdArry;
                    }

                    public void setJoinActIdArry(String joinActIdArry) {
                        this.joinActIdArry = joinActIdArry;
                    }

                    public Object getFkUuidList() {
                        return fkUuidList;
                    }

                    public void setFkUuidList(Object fkUuidList) {
                        this.fkUuidList = fkUuidList;
                    }

                    public Object getIsRecommend() {
                        return isRecommend;
                    }

                    public void setIsRecommend(Object isRecommend) {
                        this.isRecommend = isRecommend;
                    }

                    public String getFriendRemarkName() {
                        return friendRemarkName;
                    }

                    public void setFriendRemarkName(String friendRemarkName) {
                        this.friendRemarkName = friendRemarkName;
                    }

                    /**
                     * Returns 0 when the key was absent, the same as an explicit 0.
                     */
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

                    public int getIsInMyBlackList() {
                        return isInMyBlackList;
                    }

                    public void setIsInMyBlackList(int isInMyBlackList) {
                        this.isInMyBlackList = isInMyBlackList;
                    }

                    public Object getIsAmIInHisBlackList() {
                        return isAmIInHisBlackList;
                    }

                    public void setIsAmIInHisBlackList(Object isAmIInHisBlackList) {
                        this.isAmIInHisBlackList = isAmIInHisBlackList;
                    }

                    /**
                     * Reads 0 when "isHelp" is missing from the input.
                     */
                    public int getIsHelp() {
                        return isHelp;
                    }

                    public void setIsHelp(int isHelp) {
                        this.isHelp = isHelp;
                    }

                    /**
                     * Holds a Double, a String or null depending on the JSON, so callers must
                     * check its type before doing arithmetic.
                     */
                    public Object getRewardCoin() {
                        return rewardCoin;
                    }

                    public void setRewardCoin(Object rewardCoin) {
                        this.rewardCoin = rewardCoin;
                    }

                    /**
                     * Untyped here, unlike AskDataBean's String, so a caller must use instanceof
                     * before treating the value as text.
                     */
                    public Object getCutoffTime() {
                        return cutoffTime;
                    }

                    public void setCutoffTime(Object cutoffTime) {
                        this.cutoffTime = cutoffTime;
                    }

                    public String getVideoPicGif() {
                        return videoPicGif;
                    }

                    public void setVideoPicGif(String videoPicGif) {
                        this.videoPicGif = videoPicGif;
                    }

                    public String getVideoPicWebp() {
                        return videoPicWebp;
                    }

                    public void setVideoPicWebp(String videoPicWebp) {
                        this.videoPicWebp = videoPicWebp;
                    }

                    /**
                     * Returns the live list reference; edits made through it alter this record.
                     */
                    public List<ActivityListBean> getActivityList() {
                        return activityList;
                    }

                    /**
                     * Stores the given list by reference; no copy is made and the elements are not
                     * checked.
                     */
                    public void setActivityList(List<ActivityListBean> activityList) {
                        this.activityList = activityList;
                    }

                    /**
                     * Element type of activityList. It shares field names with the activity
                     * entries under "1" and "2", but actDec and remark are Object here rather than
                     * String.
                     */
                    public static class ActivityListBean {

                        private int id;
                        private String actName;
                        private int actType;
                        /**
                         * Object, so a JSON string arrives as a String and a JSON null as null;
                         * cast only after an instanceof check.
                         */
                        private Object actDec;
                        private Object remark;
                        private String actJumpUrl;
                        private String actIcon;
                        private int isOnLine;
                        private String createTime;

                        /**
                         * Reads 0 when the element lacks an "id" key.
                         */
                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getActName() {
                            return actName;
                        }

                        public void setActName(String actName) {
                            this.actName = actName;
                        }

                        public int getActType() {
                            return actType;
                        }

                        public void setActType(int actType) {
                            this.actType = actType;
                        }

                        /**
                         * Returns Object. Printing it uses the toString of whichever type Gson
                         * built, so a number shows as, for example, 2.0.
                         */
                        public Object getActDec() {
                            return actDec;
                        }

                        public void setActDec(Object actDec) {
                            this.actDec = actDec;
                        }

                        public Object getRemark() {
                            return remark;
                        }

                        public void setRemark(Object remark) {
                            this.remark = remark;
                        }

                        /**
                         * Returns the stored text unchanged, or null.
                         */
                        public String getActJumpUrl() {
                            return actJumpUrl;
                        }

                        public void setActJumpUrl(String actJumpUrl) {
                            this.actJumpUrl = actJumpUrl;
                        }

                        public String getActIcon() {
                            return actIcon;
                        }

                        public void setActIcon(String actIcon) {
                            this.actIcon = actIcon;
                        }

                        public int getIsOnLine() {
                            return isOnLine;
                        }

                        public void setIsOnLine(int isOnLine) {
                            this.isOnLine = isOnLine;
                        }

                        public String getCreateTime() {
                            return createTime;
                        }

                        public void setCreateTime(String createTime) {
                            this.createTime = createTime;
                        }
                    }
                }

                /**
                 * Ask side of the pair in MapDataWenDaBean. Gson fills it from the "askData" key,
                 * independently of answerData.
                 */
                public static class AskDataBean {

                    private int id;
                    private int page;
                    private int rows;
                    private Object orderBy;
                    private Object skips;
                    private Object maxId;
                    /**
                     * Typed Object rather than the String used in AnswerDataBean. A JSON string
                     * still arrives as a String, but callers must cast it.
                     */
                    private Object updateTime;
                    private Object count;
                    private Object queryType;
                    private String fkUuid;
                    private Object isAmICollect;
                    private int earnCoin;
                    private String userName;
                    private String shareDescription;
                    private Object labelArrayChinese;
                    private String createTime;
                    private int watchCoin;
                    private String videoUrl;
                    private String videoPic;
                    private int vsize;
                    private int zansCount;
                    private int commentCount;
                    private int collectCount;
                    private int fxCount;
                    private String headImgUrlSmall;
                    private int sex;
                    private int level;
                    private int likeCount;
                    private int playCount;
                    private int isAmIPay;
                    private int isOrderByRankData;
                    private String vTotalTime;
                    private String pixel;
                    private int isAmILike;
                    /**
                     * Object here and String in AnswerDataBean, so the same key can yield
                     * different Java types depending on which record holds it.
                     */
                    private Object updateTimeLike;
                    private String topicTitle;
                    private String topicId;
                    private int isTopicOwner;
                    private Object jobName;
                    /**
                     * Typed Object, so a JSON array under this key becomes a generic List whose
                     * elements are Maps, not ActivityListBean objects as on the answer side.
                     */
                    private Object activityList;
                    private String joinActIdArry;
                    private Object fkUuidList;
                    private Object isRecommend;
                    private String friendRemarkName;
                    private int isFriendPayAttToMe;
                    private int isAmPayAttToFriend;
                    private int isInMyBlackList;
                    private Object isAmIInHisBlackList;
                    private int isHelp;
                    /**
                     * Primitive int here, so a missing rewardCoin reads 0, while the Object field
                     * in AnswerDataBean reads null for the same absence.
                     */
                    private int rewardCoin;
                    /**
                     * String here, Object in AnswerDataBean. The value is stored as raw text with
                     * no parsing.
                     */
                    private String cutoffTime;
                    private String videoPicGif;
                    private String videoPicWebp;

                    /**
                     * Returns 0 when "id" was absent from askData.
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

                    /**
                     * Returns Object; see the updateTime field for how its type varies.
                     */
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

                    /**
                     * Returns the text as parsed, or null.
                     */
                    public String getFkUuid() {
                        return fkUuid;
                    }

                    public void setFkUuid(String fkUuid) {
                        this.fkUuid = fkUuid;
                    }

                    public Object getIsAmICollect() {
                        return isAmICollect;
                    }

                    public void setIsAmICollect(Object isAmICollect) {
                        this.isAmICollect = isAmICollect;
                    }

                    public int getEarnCoin() {
                        return earnCoin;
                    }

                    public void setEarnCoin(int earnCoin) {
                        this.earnCoin = earnCoin;
                    }

                    public String getUserName() {
                        return userName;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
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

                    public int getCollectCount() {
                        return collectCount;
                    }

                    public void setCollectCount(int collectCount) {
                        this.collectCount = collectCount;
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

                    public int getIsAmIPay() {
                        return isAmIPay;
                    }

                    public void setIsAmIPay(int isAmIPay) {
                        this.isAmIPay = isAmIPay;
                    }

                    public int getIsOrderByRankData() {
                        return isOrderByRankData;
                    }

                    public void setIsOrderByRankData(int isOrderByRankData) {
                        this.isOrderByRankData = isOrderByRankData;
                    }

                    public String getVTotalTime() {
                        return vTotalTime;
                    }

                    public void setVTotalTime(String vTotalTime) {
                        this.vTotalTime = vTotalTime;
                    }

                    public String getPixel() {
                        return pixel;
                    }

                    public void setPixel(String pixel) {
                        this.pixel = pixel;
                    }

                    public int getIsAmILike() {
                        return isAmILike;
                    }

                    public void setIsAmILike(int isAmILike) {
                        this.isAmILike = isAmILike;
                    }

                    /**
                     * Returns whatever type Gson built. A JSON string comes back as a String, but
                     * it is typed Object and needs a cast.
                     */
                    public Object getUpdateTimeLike() {
                        return updateTimeLike;
                    }

                    public void setUpdateTimeLike(Object updateTimeLike) {
                        this.updateTimeLike = updateTimeLike;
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

                    public Object getJobName() {
                        return jobName;
                    }

                    public void setJobName(Object jobName) {
                        this.jobName = jobName;
                    }

                    /**
                     * Returns the untyped value Gson built. Casting an element to ActivityListBean
                     * throws ClassCastException, because each element is a Map.
                     */
                    public Object getActivityList() {
                        return activityList;
                    }

                    public void setActivityList(Object activityList) {
                        this.activityList = activityList;
                    }

                    public String getJoinActIdArry() {
                        return joinActIdArry;
                    }

                    public void setJoinActIdArry(String joinActIdArry) {
                        this.joinActIdArry = joinActIdArry;
                    }

                    public Object getFkUuidList() {
                        return fkUuidList;
                    }

                    public void setFkUuidList(Object fkUuidList) {
                        this.fkUuidList = fkUuidList;
                    }

                    public Object getIsRecommend() {
                        return isRecommend;
                    }

                    public void setIsRecommend(Object isRecommend) {
                        this.isRecommend = isRecommend;
                    }

                    public String getFriendRemarkName() {
                        return friendRemarkName;
                    }

                    public void setFriendRemarkName(String friendRemarkName) {
                        this.friendRemarkName = friendRemarkName;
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

                    public int getIsInMyBlackList() {
                        return isInMyBlackList;
                    }

                    public void setIsInMyBlackList(int isInMyBlackList) {
                        this.isInMyBlackList = isInMyBlackList;
                    }

                    public Object getIsAmIInHisBlackList() {
                        return isAmIInHisBlackList;
                    }

                    public void setIsAmIInHisBlackList(Object isAmIInHisBlackList) {
                        this.isAmIInHisBlackList = isAmIInHisBlackList;
                    }

                    public int getIsHelp() {
                        return isHelp;
                    }

                    public void setIsHelp(int isHelp) {
                        this.isHelp = isHelp;
                    }

                    /**
                     * Returns 0 when rewardCoin was absent from the input.
                     */
                    public int getRewardCoin() {
                        return rewardCoin;
                    }

                    public void setRewardCoin(int rewardCoin) {
                        this.rewardCoin = rewardCoin;
                    }

                    /**
                     * Raw text with no date parsing, unlike the untyped field of the same name on
                     * the answer side.
                     */
                    public String getCutoffTime() {
                        return cutoffTime;
                    }

                    public void setCutoffTime(String cutoffTime) {
                        this.cutoffTime = cutoffTime;
                    }

                    /**
                     * Returns null when the key was absent; the string is not checked.
                     */
                    public String getVideoPicGif() {
                        return videoPicGif;
                    }

                    public void setVideoPicGif(String videoPicGif) {
                        this.videoPicGif = videoPicGif;
                    }

                    /**
                     * Returns the stored string, or null when the key was absent.
                     */
                    public String getVideoPicWebp() {
                        return videoPicWebp;
                    }

                    public void setVideoPicWebp(String videoPicWebp) {
                        this.videoPicWebp = videoPicWebp;
                    }
                }
            }
        }
    }
}
