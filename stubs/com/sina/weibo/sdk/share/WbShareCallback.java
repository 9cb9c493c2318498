package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Sina Weibo SDK 4.x: the outcome of a share, reported by {@link WbShareHandler#doResultIntent}.
 */
public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
