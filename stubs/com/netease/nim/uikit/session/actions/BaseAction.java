package com.netease.nim.uikit.session.actions;

import android.app.Activity;

import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM UIKit input-panel action: a button (icon and title) of the chat
 * screen, bound to the screen's Container. The five-argument onClick receives the gift picked in
 * the chat's gift panel.
 */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    /** sends through the chat screen, which shows the message in its list */
    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    /** the action's button was tapped */
    public abstract void onClick();

    /** a gift was picked in the chat's gift panel (count, id, name, unit price, picture name) */
    public void onClick(String count, int gifId, String giftName, String giftPrice, String imageStr) {
    }
}
