package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

/**
 * Stand-in for the NetEase IM SDK friend observer.
 */
public class FriendServiceObserve {

    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        NimCloud.get().friendChangedObservers.register(observer, register);
    }
}
