package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * Stand-in for the NetEase AVChat notice that the other side hung up.
 */
public class AVChatCommonEvent {
    private final String account;
    private final long chatId;
    private final AVChatType chatType;

    public AVChatCommonEvent(String account, long chatId, AVChatType chatType) {
        this.account = account;
        this.chatId = chatId;
        this.chatType = chatType;
    }

    public String getAccount() {
        return account;
    }

    public long getChatId() {
        return chatId;
    }

    public AVChatType getChatType() {
        return chatType;
    }
}
