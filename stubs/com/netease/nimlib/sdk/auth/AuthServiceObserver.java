package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

/**
 * Stand-in for the NetEase IM SDK auth observers: online status (LOGINED, UNLOGIN, KICKOUT ...)
 * and the other devices logged in with the same account.
 */
public class AuthServiceObserver {

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimCloud.get().onlineStatusObservers.register(observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        NimCloud.get().otherClientsObservers.register(observer, register);
    }
}
