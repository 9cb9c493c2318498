package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

/**
 * Stand-in for the NetEase AVChat answer of the called side (agree, reject, busy).
 */
public class AVChatCalleeAckEvent {
    private final String account;
    private final long chatId;
    private final AVChatEventType event;

    public AVChatCalleeAckEvent(String account, long chatId, AVChatEventType event) {
        this.account = account;
        this.chatId = chatId;
        this.event = event;
    }

    public String getAccount() {
        return account;
    }

    public long getChatId() {
        return chatId;
    }

    public AVChatEventType getEvent() {
        return event;
    }
}
