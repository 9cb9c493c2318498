package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

/**
 * Stand-in for the NetEase AVChat state observer (registered with
 * AVChatManager.observeAVChatState). The local call device has no media: it reports the call
 * being set up and people joining or leaving; it captures no frames, so onVideoFrameFilter is
 * never called.
 */
public interface AVChatStateObserver {
    /** both sides are in the call */
    void onCallEstablished();

    void onUserJoined(String account);

    /** event is 0 when the other side hung up */
    void onUserLeave(String account, int event);

    default void onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
    }
}
