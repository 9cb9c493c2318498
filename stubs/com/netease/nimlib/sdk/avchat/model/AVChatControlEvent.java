package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for the NetEase AVChat control command received from the other side of a call.
 */
public class AVChatControlEvent {
    private final String account;
    private final long chatId;
    private final byte controlCommand;

    public AVChatControlEvent(String account, long chatId, byte controlCommand) {
        this.account = account;
        this.chatId = chatId;
        this.controlCommand = controlCommand;
    }

    public String getAccount() {
        return account;
    }

    public long getChatId() {
        return chatId;
    }

    public byte getControlCommand() {
        return controlCommand;
    }
}
