/*
 * Holds the current topic, video and fragment selection in public mutable fields, together with
 * three observer objects created once per instance; setVideoInfo writes the selection and the
 * getters read it back.
 */
package com.zalralio.aa.common.beans;

import com.zalralio.aa.aObserver.CommonObject;
import com.zalralio.aa.aObserver.VideoObserver;
import com.zalralio.aa.aObserver.register.RegisterObject;

public class AContentUtils {

    /**
     * Starts null, and nothing in this class assigns it.
     */
    public ResultDataBean mResultDataBean;

    /**
     * The topic fields start as empty strings, not null, so reading them before any setVideoInfo
     * call never yields null.
     */
    public String cuurTopicId = "";
    public String cuurTopicTitle = "";
    public String cuurTopicDescription = "";
    public String cuurVideoPic = "";
    public int videoPosition = 0;
    public int cuurFragmentPosition = 0;
    public CommonObject mCommonObject = new CommonObject();
    public VideoObserver mVideoObserver = new VideoObserver();
    public RegisterObject mRegisterObject = new RegisterObject();

    public AContentUtils(){

    }

    public void setVideoInfo(String cuurTopicId,
                             String cuurTitle,
                             int videoPosition,
                             String cuurTopicDescription,
                             String cuurVideoPic,
                             boolean isShareFragment){
        this.cuurTopicId = cuurTopicId;
        this.cuurTopicTitle = cuurTitle;
        this.videoPosition = videoPosition;
        this.cuurTopicDescription = cuurTopicDescription;
        this.cuurVideoPic = cuurVideoPic;
        // true stores 0 and false stores 1; any other position needs setCuurFragmentPosition.
        if(isShareFragment){
            this.cuurFragmentPosition = 0;
        } else {
            this.cuurFragmentPosition = 1;
        }
    }


    /**
     * Updates only id, title and position; description, picture and fragment position keep
     * whatever earlier calls stored.
     */
    public void setVideoInfo(String cuurTopicId,
                             String cuurTitle,
                             int videoPosition){
        this.cuurTopicId = cuurTopicId;
        this.cuurTopicTitle = cuurTitle;
        this.videoPosition = videoPosition;
    }

    public String getCuurTopicId() {
        return cuurTopicId;
    }

    public String getCuurTopicTitle() {
        return cuurTopicTitle;
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void setCuurFragmentPosition(int cuurFragmentPosition) {
        this.cuurFragmentPosition = cuurFragmentPosition;
    }

    public int getCuurFragmentPosition() {
        return cuurFragmentPosition;
    }
}
