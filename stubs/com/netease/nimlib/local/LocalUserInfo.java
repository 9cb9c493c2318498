package com.netease.nimlib.local;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Part of the local stand-in for the NetEase IM cloud: the profile of one account.
 */
public class LocalUserInfo implements NimUserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    public LocalUserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
