package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK friend entry.
 */
public class Friend implements Serializable {
    private final String account;

    public Friend(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
