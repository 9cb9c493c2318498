/*
 * Holds one record of a feed or comment listing in a single wide, Serializable object: ints for
 * counts, flags and ids, Strings for text, times and links, plus one Gson-annotated list.
 * MapDataWenDaBean uses it for both its ask and answer halves. Most members are a plain getter and
 * setter over one field. The exceptions are setFkMobile, which writes fkUuid; getActivityList,
 * which has no setter; and creatTime and createTime, which are two separate fields. No method
 * derives one value from another, so counts change only when set.
 */
package com.zalralio.aa.common.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field therefore makes Java-serialized copies written earlier fail to read
 * back with InvalidClassException. activityList must also hold serializable elements at runtime
 * for the whole object to serialize.
 */
public class ResultDataBean implements Serializable {

    /**
     * All int fields default to 0 and all String fields and the list to null, so an int counter or
     * flag that was never set reads as 0.
     */
    private int id;
    /**
     * page, rows, orderBy and skips sit on the same record as the content fields, and nothing here
     * relates them. Setting page 2 with rows 20 leaves skips at whatever was last set, not 20.
     */
    private int page;
    private int rows;
    private String orderBy;
    private int skips;
    private int spendGold;
    /**
     * There is no setFkUuid; setFkMobile is the only method that writes this field.
     */
    private String fkUuid;
    private int maxId;
    /**
     * commentCount, zansCount, likeCount, fxCount, collectCount and playCount are independent
     * ints, and none is incremented here. A caller that adds a like must pass the new total to
     * setLikeCount.
     */
    private int commentCount;
    private String updateTime;
    private int count;
    private String queryType;
    private String shareDescription;
    private String fkSharesId;
    private int zansCount;
    /**
     * isRecommend is a String while the other is-prefixed flags are ints, so callers compare it as
     * text rather than as a number.
     */
    private String isRecommend;
    private int isTopicOwner;
    private String labelArrayChinese;
    private String createTime;
    private String topicTitle;
    private String topicId;
    private int likeCount;
    private int watchCoin;
    private String videoUrl;

    private String videoPic;
    private int vsize;
    private String userName;
    private int sex;
    private int level;
    private String vTotalTime;
    private int collectCount;
    private String pixel;
    private String updateTimeLike;
    private int fxCount;
    /**
     * The is-prefixed ints such as isAmICollect, isAmIPay and isAmILike carry whatever number was
     * set. This class attaches no meaning to particular values and checks no range.
     */
    private int isAmICollect;
    private int isAmIPay;
    private int isAmILike;
    private String fkMobileList;
    private String friendRemarkName;
    private int isFriendPayAttToMe;
    private int isAmPayAttToFriend;
    private int isInMyBlackList;
    private int isAmIInHisBlackList;
    private int isOrderByRankData;
    private int rewardCoin;
    private String cutoffTime;
    private int isHelp;
    private int earnCoin;
    private String videoPicGif;
    private String videoPicWebp;
    private String headImgUrlSmall;
    private String content;
    private String jobName;

    @SerializedName("activityList")
    private List<ActivityBean> activityList;


    private String aimAtId;//评论的地址
    /**
     * These fields end in Receive, not Receiver as in QueryCommentByCondition's nested record.
     * Under Gson's default naming they are filled only from keys spelled fkMobileReceive,
     * userNameReceive and headImgUrlSmallReceive.
     */
    private String fkMobileReceive;//@我的人的id
    private String userNameReceive;//@我的人的名字
    private String headImgUrlSmallReceive;//@我的人的头像
    /**
     * The Dzr and Zsr pairs mirror userName and headImgUrlSmall under separate fields, and no
     * getter falls back to the plain fields when these are null.
     */
    private String userNameDzr;
    private String headImgUrlSmallDzr;
    private String userNameZsr;
    private String headImgUrlSmallZsr;


    /**
     * joinActIdArry is a single String, not a list; this class never splits it into ids.
     */
    private String joinActIdArry;
    private String updateTimeJoin;
    private int joinCount;


    /**
     * Returns the stored list, which stays null unless something fills the field without a setter,
     * as Gson does through reflection. Callers must null-check it before iterating.
     */
    public List<ActivityBean> getActivityList() {
        return activityList;
    }

    public String getJoinActIdArry() {
        return joinActIdArry;
    }

    public void setJoinActIdArry(String joinActIdArry) {
        this.joinActIdArry = joinActIdArry;
    }

    public String getUpdateTimeJoin() {
        return updateTimeJoin;
    }

    public void setUpdateTimeJoin(String updateTimeJoin) {
        this.updateTimeJoin = updateTimeJoin;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Reads creatTime, a field separate from createTime. setCreatTime and setCreateTime never
     * affect each other, so a record filled under one key returns null from the other getter.
     */
    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    /**
     * Declared among the methods, but a field's position in the class body has no effect on access
     * or on the key Gson uses for it.
     */
    private String creatTime;//评论时间

    public String getAimAtId() {
        return aimAtId;
    }

    public void setAimAtId(String aimAtId) {
        this.aimAtId = aimAtId;
    }

    public String getUserNameDzr() {
        return userNameDzr;
    }

    public void setUserNameDzr(String userNameDzr) {
        this.userNameDzr = userNameDzr;
    }

    public String getHeadImgUrlSmallDzr() {
        return headImgUrlSmallDzr;
    }

    public void setHeadImgUrlSmallDzr(String headImgUrlSmallDzr) {
        this.headImgUrlSmallDzr = headImgUrlSmallDzr;
    }

    public String getUserNameZsr() {
        return userNameZsr;
    }

    public void setUserNameZsr(String userNameZsr) {
        this.userNameZsr = userNameZsr;
    }

    public String getHeadImgUrlSmallZsr() {
        return headImgUrlSmallZsr;
    }

    public void setHeadImgUrlSmallZsr(String headImgUrlSmallZsr) {
        this.headImgUrlSmallZsr = headImgUrlSmallZsr;
    }

    public int getSpendGold() {
        return spendGold;
    }

    public void setSpendGold(int spendGold) {
        this.spendGold = spendGold;
    }

    public String getFkMobileReceive() {
        return fkMobileReceive;
    }

    public void setFkMobileReceive(String fkMobileReceive) {
        this.fkMobileReceive = fkMobileReceive;
    }

    public String getUserNameReceive() {
        return userNameReceive;
    }

    public void setUserNameReceive(String userNameReceive) {
        this.userNameReceive = userNameReceive;
    }

    public String getFkSharesId() {
        return fkSharesId;
    }

    public void setFkSharesId(String fkSharesId) {
        this.fkSharesId = fkSharesId;
    }

    public String getHeadImgUrlSmallReceive() {
        return headImgUrlSmallReceive;
    }

    public void setHeadImgUrlSmallReceive(String headImgUrlSmallReceive) {
        this.headImgUrlSmallReceive = headImgUrlSmallReceive;
    }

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

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public int getSkips() {
        return skips;
    }

    public void setSkips(int skips) {
        this.skips = skips;
    }

    public int getMaxId() {
        return maxId;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getFkUuid() {
        return fkUuid;
    }

    /**
     * Despite its name, this setter stores into fkUuid, so getFkUuid returns exactly the value
     * passed here; there is no getFkMobile.
     */
    public void setFkMobile(String fkMobile) {
        this.fkUuid = fkMobile;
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

    /**
     * watchCoin, spendGold, rewardCoin and earnCoin are four unrelated int fields, and none is
     * computed from another.
     */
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
     * getVTotalTime/setVTotalTime describe a JavaBeans property named VTotalTime, since two
     * leading capitals keep the name capitalised. A property-based mapper uses that spelling,
     * while Gson uses the field name vTotalTime.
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

    /**
     * Reads playCount, declared near the end of the class; it defaults to 0 like the other
     * counters.
     */
    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getUpdateTimeLike() {
        return updateTimeLike;
    }

    public void setUpdateTimeLike(String updateTimeLike) {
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

    public String getFkMobileList() {
        return fkMobileList;
    }

    public void setFkMobileList(String fkMobileList) {
        this.fkMobileList = fkMobileList;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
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

    public int getIsAmIInHisBlackList() {
        return isAmIInHisBlackList;
    }

    public void setIsAmIInHisBlackList(int isAmIInHisBlackList) {
        this.isAmIInHisBlackList = isAmIInHisBlackList;
    }

    public int getIsOrderByRankData() {
        return isOrderByRankData;
    }

    public void setIsOrderByRankData(int isOrderByRankData) {
        this.isOrderByRankData = isOrderByRankData;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    /**
     * cutoffTime is stored as a String, so no date parsing or comparison happens here.
     */
    public String getCutoffTime() {
        return cutoffTime;
    }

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



    /**
     * Written only by setPlayCount; nothing in this class counts plays.
     */
    private int playCount;//播放量

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
}
