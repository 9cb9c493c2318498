package com.netease.nimlib.sdk.avchat;

/**
 * Stand-in for the NetEase AVChat callback: one of the three is called, on the main thread.
 */
public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
