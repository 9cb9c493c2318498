package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK description of another client logged in with the same account.
 */
public class OnlineClient implements Serializable {
    private final String account;
    private final int clientType;
    private final long loginTime;

    public OnlineClient(String account, int clientType, long loginTime) {
        this.account = account;
        this.clientType = clientType;
        this.loginTime = loginTime;
    }

    public String getAccount() {
        return account;
    }

    public int getClientType() {
        return clientType;
    }

    public long getLoginTime() {
        return loginTime;
    }
}
