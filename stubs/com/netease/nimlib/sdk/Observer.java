package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK observer: receives one event, always on the main thread.
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
