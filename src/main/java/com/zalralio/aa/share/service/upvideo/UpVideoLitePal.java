/*
 * UpVideoLitePal holds the state of one video upload task as plain fields with getters and
 * setters. It extends DataSupport from the imported crud package and implements Serializable.
 * Unlike UpVideo, its key is a String and its token field is named upToken. It also keeps
 * task-progress flags, compression settings, topic, pixel and orientation data. It has no
 * ContentValues conversion and no other logic, so any rules about valid values are enforced by its
 * callers.
 */
package com.zalralio.aa.share.service.upvideo;

import com.zalralio.alitepal.crud.DataSupport;

import java.io.Serializable;

public class UpVideoLitePal extends DataSupport implements Serializable{


    /**
     * Numeric id of the record, read and written only through getId and setId.
     */
    int id;
    /**
     * The cancel, complete and watcher states are ints rather than booleans; the class does not
     * restrict them to any range.
     */
    int isCancel;
    int isComplete;
    int isWatcher;

    /** uniqueKey */
    String key;
    /**
     * Upload token; its setter's parameter is named clienToken but writes this field.
     */
    String upToken;

    /**
     * Pause state stored as an int, like the other status flags.
     */
    int isPause;

    /**
     * Upload progress as a double; nothing here clamps it, so scale and range come from whoever
     * calls setProgress.
     */
    double progress;

    /** desc */
    String shareDescription;
    /** 标签的中文 */
    String labelArrayChineseList;

    int watchCoin;
    int isSubmitShare;

    /** 视频的文件路径 */
    String mVideoFilePath;

    String vsize;
    String vTotalTime;
    String channelId;
    String goodTimeToCall;

    /**
     * Compression flag, as an int, under the name neddCompress used by its getter and setter.
     */
    int neddCompress;

    /**
     * Path for the compressed copy of the video, held apart from mVideoFilePath.
     */
    String compressFilePath;

    /**
     * Two String fields in one declaration: the topic's id and its title.
     */
    String topicId,topicTitle;
    /**
     * Pixel information kept as a String; its format is not checked here.
     */
    String pixel;
    /** 是否是横屏 */
    int isLandscape;

    /**
     * Cutoff time as an int; the class does not fix its unit.
     */
    int cutoffTime;

    public int getCutoffTime() {
        return cutoffTime;
    }

    public void setCutoffTime(int cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    public int getIsLandscape() {
        return isLandscape;
    }

    public void setIsLandscape(int isLandscape) {
        this.isLandscape = isLandscape;
    }

    public int getNeddCompress() {
        return neddCompress;
    }

    public void setNeddCompress(int neddCompress) {
        this.neddCompress = neddCompress;
    }

    public String getCompressFilePath() {
        return compressFilePath;
    }

    public void setCompressFilePath(String compressFilePath) {
        this.compressFilePath = compressFilePath;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getPixel() {
        return pixel;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getIsWatcher() {
        return isWatcher;
    }

    public void setIsWatcher(int isWatcher) {
        this.isWatcher = isWatcher;
    }

    public int getIsPause() {
        return isPause;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getKey() {
        return key;
    }
    public void setKey(String key) {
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
    
    public String getUpToken() {
        return upToken;
    }
    /**
     * Stores the given value in upToken, even though the parameter is named clienToken.
     */
    public void setUpToken(String clienToken) {
        this.upToken = clienToken;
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
     * Another getter for isSubmitShare that returns the same int as getIsSubmitShare.
     */
    public int isSubmitShare() {
        return isSubmitShare;
    }
    
    /**
     * Another setter for isSubmitShare, the same in effect as setIsSubmitShare.
     */
    public void setSubmitShare(int submitShare) {
        isSubmitShare = submitShare;
    }

}
