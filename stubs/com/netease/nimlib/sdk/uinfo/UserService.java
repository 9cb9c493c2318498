package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * Stand-in for the NetEase IM SDK user service: profiles kept by the in-process cloud.
 */
public class UserService {

    /** one profile per account, in the order asked (empty ones for accounts without a profile) */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return LocalFuture.success(NimCloud.get().fetchUserInfo(accounts));
    }

    /** the profile the cloud has, or null */
    public NimUserInfo getUserInfo(String account) {
        return NimCloud.get().getUserInfo(account);
    }
}
