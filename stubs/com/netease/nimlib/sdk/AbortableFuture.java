package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK abortable future: after abort() the callback is not called.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
