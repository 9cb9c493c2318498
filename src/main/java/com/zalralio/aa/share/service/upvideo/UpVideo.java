/*
 * UpVideo is one upload record for the video share service, kept as int and String fields with a
 * public column-name constant for each. toContentValues turns the record into a ContentValues row
 * keyed by those constants. UpVideoManagerDBController fills it in through the setters, inserts
 * that row, and later rebuilds a record from a cursor using the same constants, so a field's
 * constant and its put call must change together.
 */
package com.zalralio.aa.share.service.upvideo;

import android.content.ContentValues;

import com.zalralio.alitepal.crud.DataSupport;

import java.io.Serializable;

public class UpVideo extends DataSupport implements Serializable{

    /** 每个成员变量都保存在数据库中对应的Table里面 */
    public static final String KEY = "key";
    /**
     * Column names used both when writing in toContentValues and when reading in
     * UpVideoManagerDBController.findById, so renaming one breaks the lookup by column name on the
     * read side.
     */
    public static final String WATCH_COIN = "watch_coin";
    /**
     * The submit-state column is named getShowTab rather than after the field, as the field
     * comment below notes.
     */
    public static final String ISSUBMITSHARE = "getShowTab";
    public static final String VIDEOFILEPATH = "mVideoFilePath";
    public static final String CLIENT_TOKEN = "clientToken";
    public static final String LABEL_ARRAY_CHINESE_LIST = "labelArrayChineseList";
    public static final String SHARE_DESCRIPTION = "shareDescription";
    public static final String VSIZE = "vsize";
    public static final String VTOTALTIME = "vTotalTime";
    public static final String CHANNELID = "channelId";
    public static final String GOODTIMETOCALL = "goodTimeToCall";


    /** 上传的key */
    int key;
    /** 需要的U币数量 */
    int watchCoin;
    /** 上传提交状态，存在 getShowTab 列中 */
    int isSubmitShare;
    /** 视频的文件路径 */
    String mVideoFilePath;
    /** 客户端Token */
    String clienToken;
    /** 标签的中文list表，方便显示 */
    String labelArrayChineseList;
    /** 描述信息 */
    String shareDescription;
    /** 数据大小 */
    String vsize;
    /** VTime 主要是把整个String型的数据存入到数据库*/
    String vTotalTime;
    /**
     * Preferred call time, kept as free text and written to the goodTimeToCall column.
     */
    String goodTimeToCall;
    /**
     * Channel identifier as a String, written to the channelId column.
     */
    String channelId;
    
    
    public int getKey() {
        return key;
    }
    public void setKey(int key) {
        this.key = key;
    }
    
    public int getIsSubmitShare() {
        return isSubmitShare;
    }
    public void setIsSubmitShare(int isSubmitShare) {
        this.isSubmitShare = isSubmitShare;
    }
    
    public String getVideoFilePath() {
        return mVideoFilePath;
    }
    public void setVideoFilePath(String videoFilePath) {
        this.mVideoFilePath = videoFilePath;
    }
    
    public String getClienToken() {
        return clienToken;
    }
    public void setClienToken(String clienToken) {
        this.clienToken = clienToken;
    }
    
    public String getLabelArrayChineseList() {
        return labelArrayChineseList;
    }
    public void setLabelArrayChineseList(String labelArrayChineseList) {
        this.labelArrayChineseList = labelArrayChineseList;
    }
    
    public String getShareDescription() {
        return shareDescription;
    }
    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }
    
    public int getWatchCoin() {
        return watchCoin;
    }
    public void setWatchCoin(int watchCoin) {
        this.watchCoin = watchCoin;
    }
    
    public String getVsize() {
        return vsize;
    }
    public void setVsize(String vsize) {
        this.vsize = vsize;
    }
    
    public String getvTotalTime() {
        return vTotalTime;
    }
    public void setvTotalTime(String vTotalTime) {
        this.vTotalTime = vTotalTime;
    }
    
    public String getChannelId() {
        return channelId;
    }
    
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    
    public String getGoodTimeToCall() {
        return goodTimeToCall;
    }
    
    public void setGoodTimeToCall(String goodTimeToCall) {
        this.goodTimeToCall = goodTimeToCall;
    }
    
    /**
     * Second getter for the same isSubmitShare field; despite the is prefix it returns the int,
     * not a boolean.
     */
    public int isSubmitShare() {
        return isSubmitShare;
    }
    
    /**
     * Second setter for isSubmitShare; it behaves the same as setIsSubmitShare, and the controller
     * uses this one.
     */
    public void setSubmitShare(int submitShare) {
        isSubmitShare = submitShare;
    }
    /** 将数据转为键值存到数据库中 */
    public ContentValues toContentValues(){

        // Builds a new map on each call, so callers get an independent set of values for one
        // insert.
        ContentValues cv = new ContentValues();
        /** key 存进去 */
        cv.put(KEY,key);
        // Each put pairs a column constant with its field; String fields that are still null are
        // put as null values.
        cv.put(WATCH_COIN,watchCoin);
        // The submit state goes into the getShowTab column, not a column named after the field.
        cv.put(ISSUBMITSHARE, isSubmitShare);
        cv.put(VIDEOFILEPATH, mVideoFilePath);
        // The field is spelled clienToken but is stored under the clientToken column.
        cv.put(CLIENT_TOKEN, clienToken);
        cv.put(LABEL_ARRAY_CHINESE_LIST, labelArrayChineseList);
        cv.put(SHARE_DESCRIPTION, shareDescription);
        cv.put(VSIZE,vsize);
        cv.put(VTOTALTIME,vTotalTime);
        cv.put(CHANNELID,channelId);
        cv.put(GOODTIMETOCALL,goodTimeToCall);
        // Holds eleven entries, one per column constant, ready for SQLiteDatabase.insert.
        return cv;
    }
}
