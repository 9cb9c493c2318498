package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for the NetEase AVChat call options; extendMessage reaches the called side as
 * AVChatData.getExtra().
 */
public class AVChatNotifyOption {
    public String extendMessage;
}
