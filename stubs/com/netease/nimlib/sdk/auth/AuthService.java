package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;

/**
 * Stand-in for the NetEase IM SDK auth service, on the in-process cloud.
 */
public class AuthService {

    /** logs the local client in (code 302 on a wrong token) */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        LocalFuture<LoginInfo> future = new LocalFuture<>();
        NimCloud.get().login(info, future);
        return future;
    }

    public void logout() {
        NimCloud.get().logout();
    }

    /** puts the other device out; the other-clients observers get the remaining list */
    public InvocationFuture<Void> kickOtherClient(OnlineClient client) {
        NimCloud.get().kickOtherClient(client);
        return LocalFuture.success(null);
    }
}
