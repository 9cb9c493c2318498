package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * Stand-in for the NetEase IM SDK system message observers.
 */
public class SystemMessageObserver {

    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        NimCloud.get().systemUnreadObservers.register(observer, register);
    }

    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        NimCloud.get().systemMessageObservers.register(observer, register);
    }
}
