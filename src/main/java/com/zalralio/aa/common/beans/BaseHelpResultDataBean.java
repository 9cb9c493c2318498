/*
 * Serializable data holder pairing a question with its reward, video, user and collection fields.
 * Each field has a plain getter and setter with no checks. Several loosely typed fields are held
 * as Object.
 */
package com.zalralio.aa.common.beans;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape; adding, removing or
 * retyping a field makes earlier serialized instances fail to read back.
 */
public class BaseHelpResultDataBean implements Serializable{

    private int id;
    private String fkMobile;
    private String question;
    /**
     * Held as an int with no limit to a fixed set of values; any int passed to setQState is
     * stored.
     */
    private int qState;
    private String createTime;
    private int rewardCoin;
    private String videoUrl;
    private String videoPic;
    private int vsize;
    private String labelArrayChinese;
    private String headImgUrlSmall;
    private String userName;
    private int sex;
    private int level;
    /**
     * Kept as a String, so any arithmetic on it needs parsing first.
     */
    private String vTotalTime;
    private int collectCount;
    private String goodTimeToCall;
    /**
     * schoolCode, rows, schoolList and queryType are Object, so a setter accepts any value and a
     * reader must check the runtime type before casting.
     */
    private Object schoolCode;
    private int maxId;
    private int isAmICollect;
    private Object rows;
    private Object schoolList;
    private Object queryType;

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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Under JavaBeans naming, getQState maps to the property QState, because the Introspector
     * keeps a name capitalized when its first two letters are uppercase; tools that bind by field
     * name see qState instead, so both spellings must be kept in mind when mapping this class.
     */
    public int getQState() {
        return qState;
    }

    public void setQState(int qState) {
        this.qState = qState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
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

    public String getLabelArrayChinese() {
        return labelArrayChinese;
    }

    public void setLabelArrayChinese(String labelArrayChinese) {
        this.labelArrayChinese = labelArrayChinese;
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
     * The same naming rule applies: getVTotalTime and setVTotalTime map to the property
     * VTotalTime, while the field is vTotalTime.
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

    public String getGoodTimeToCall() {
        return goodTimeToCall;
    }

    public void setGoodTimeToCall(String goodTimeToCall) {
        this.goodTimeToCall = goodTimeToCall;
    }

    public Object getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(Object schoolCode) {
        this.schoolCode = schoolCode;
    }

    public int getMaxId() {
        return maxId;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    /**
     * Returns an int, not a boolean, so callers compare it against a number rather than testing it
     * directly.
     */
    public int getIsAmICollect() {
        return isAmICollect;
    }

    public void setIsAmICollect(int isAmICollect) {
        this.isAmICollect = isAmICollect;
    }

    public Object getRows() {
        return rows;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }

    public Object getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(Object schoolList) {
        this.schoolList = schoolList;
    }

    public Object getQueryType() {
        return queryType;
    }

    public void setQueryType(Object queryType) {
        this.queryType = queryType;
    }
}
