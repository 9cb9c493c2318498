package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK request callback: exactly one of the three is called, on the
 * main thread.
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
