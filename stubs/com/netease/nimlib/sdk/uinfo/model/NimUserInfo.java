package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Stand-in for the NetEase IM SDK user profile kept by the cloud (name and avatar URL).
 */
public interface NimUserInfo extends UserInfoProvider.UserInfo {
}
