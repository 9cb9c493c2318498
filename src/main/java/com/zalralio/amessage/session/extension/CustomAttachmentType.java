package com.zalralio.amessage.session.extension;

/**
 * 自定义消息类型
 */

public interface CustomAttachmentType {

    /**
     * 猜拳消息
     */
    int Guess = 100;

    /**
     * 贴图消息
     */

    int Sticker = 3;


    /**
     * 面具消息
     */
    int Mask = 4;


    /**
     * 逃课
     */
    int Escape = 16;


    /**
     * 约课
     */
    int Appointment = 256;

    /**
     * 送礼
     */
    int GIFT = 1;

}
