package com.netease.nim.uikit.session;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the NetEase IM UIKit chat-screen customisation: the action buttons of the input
 * panel.
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}
