package com.netease.nimlib.sdk.uinfo;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK provider of user names and avatars (given in
 * SDKOptions.userInfoProvider; the UIKit reads it).
 */
public interface UserInfoProvider {

    interface UserInfo extends Serializable {
        String getAccount();

        String getName();

        String getAvatar();
    }

    UserInfo getUserInfo(String account);

    int getDefaultIconResId();
}
