package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.local.NimCloud;

/**
 * Stand-in for the NetEase IM SDK friend service: answered from the cloud's friend source (the
 * app's own friend list when the backend stand-in plugs it in).
 */
public class FriendService {

    public boolean isMyFriend(String account) {
        return NimCloud.get().isMyFriend(account);
    }
}
