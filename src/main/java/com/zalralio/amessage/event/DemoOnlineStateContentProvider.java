package com.zalralio.amessage.event;

import com.netease.nim.uikit.plugin.OnlineStateContentProvider;

/**
 * Online-state texts for the chat screens. The app subscribes to no online-state events, so no
 * contact's state is known and nothing is shown beside a contact.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        return "";
    }

    @Override
    public String getDetailDisplay(String account) {
        return "";
    }
}
