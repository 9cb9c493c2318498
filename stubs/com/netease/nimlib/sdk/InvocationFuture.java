package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK future: the result of a service call, handed to the callback
 * on the main thread.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
