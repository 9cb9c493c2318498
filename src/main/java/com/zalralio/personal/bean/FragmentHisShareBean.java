/*
 * Holds the values of one record in private fields, and each field is read and written only
 * through a getter and setter pair that returns or stores it unchanged. No method checks, converts
 * or derives a value, and no field depends on another, so setters can be called in any order.
 * Until a setter runs, int fields read as 0 and String fields as null.
 */
package com.zalralio.personal.bean;

/**
 * There is no explicit constructor, so a new instance comes from the implicit no-argument one with
 * every field at its Java default, and callers fill it through the setters.
 */
public class FragmentHisShareBean {

    private int id;
    /**
     * page and rows are plain ints with no range check, so zero or a negative value is stored as
     * given.
     */
    private int page;
    private int rows;
    /**
     * orderBy and skips are Strings that stay null until set; nothing here parses or validates
     * their text.
     */
    private String orderBy;
    private String skips;
    private String fkMobile;
    private String shareDescription;
    private String labelArrayChinese;
    /**
     * createTime is kept as text, so any ordering or date arithmetic means the caller must parse
     * it first.
     */
    private String createTime;
    private String idCode;
    /**
     * watchCoin and the other int fields below have no bounds. A field that was never set reads 0,
     * which cannot be told apart from a real 0 sent by whoever filled the bean.
     */
    private int watchCoin;
    private int mixStatue;
    private int shStatue;
    private String videoUrl;
    private String videoPic;
    private int vid;
    private int channelId;
    private int vsize;
    private int isDelete;
    /**
     * zansCount, commentCount, fxCount and collectCount are independent counters; no method
     * adjusts one when another changes.
     */
    private int zansCount;
    private int commentCount;
    private int fxCount;
    private String headImgUrlSmall;
    private String userName;
    private int sex;
    private int level;
    /**
     * The total time is stored as a String, so a caller that needs a number must parse it and
     * handle text that does not parse. The accessors spell the name VTotalTime, with a capital V
     * after get and set.
     */
    private String vTotalTime;
    private int collectCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    /**
     * Stores the argument directly; a caller that wants paging limits has to enforce them before
     * this call.
     */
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

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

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

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public int getWatchCoin() {
        return watchCoin;
    }

    public void setWatchCoin(int watchCoin) {
        this.watchCoin = watchCoin;
    }

    public Object getMixStatue() {
        return mixStatue;
    }

    public void setMixStatue(int mixStatue) {
        this.mixStatue = mixStatue;
    }

    public int getShStatue() {
        return shStatue;
    }

    public void setShStatue(int shStatue) {
        this.shStatue = shStatue;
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

    public Object getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public Object getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getVsize() {
        return vsize;
    }

    public void setVsize(int vsize) {
        this.vsize = vsize;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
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

    public String getVTotalTime() {
        return vTotalTime;
    }

    public void setVTotalTime(String vTotalTime) {
        this.vTotalTime = vTotalTime;
    }

    public int getCollectCount() {
        return collectCount;
    }

    /**
     * Like every setter here, this replaces the previous value with no side effect on other
     * fields.
     */
    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }
}
