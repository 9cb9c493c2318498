package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;

/**
 * Stand-in for the NetEase IM UIKit default user-info provider: the profiles the cloud holds,
 * and the UIKit's default avatar.
 */
public class DefalutUserInfoProvider implements UserInfoProvider {
    private final Context context;

    public DefalutUserInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    @Override
    public int getDefaultIconResId() {
        return R.drawable.nim_avatar_default;
    }
}
