package com.netease.nim.uikit.plugin;

/**
 * Stand-in for the NetEase IM UIKit provider of online-state texts shown beside a contact
 * (given to NimUIKit.setOnlineStateContentProvider).
 */
public interface OnlineStateContentProvider {
    /** short text for lists, e.g. "在线" */
    String getSimpleDisplay(String account);

    /** text for the chat title bar */
    String getDetailDisplay(String account);
}
