package com.netease.nimlib.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

/**
 * Part of the local stand-in for the NetEase IM cloud: the future every service call returns. The
 * outcome is fixed when the call is made and handed to the callback on the main thread, whether
 * the callback is set before or after that.
 */
public class LocalFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean completed;
    private boolean delivered;
    private boolean aborted;
    private int code;
    private T result;
    private Throwable exception;

    public static <T> LocalFuture<T> success(T result) {
        LocalFuture<T> f = new LocalFuture<>();
        f.complete(ResponseCode.RES_SUCCESS, result, null);
        return f;
    }

    public static <T> LocalFuture<T> failed(int code) {
        LocalFuture<T> f = new LocalFuture<>();
        f.complete(code, null, null);
        return f;
    }

    public synchronized void complete(int code, T result, Throwable exception) {
        if (completed) {
            return;
        }
        this.completed = true;
        this.code = code;
        this.result = result;
        this.exception = exception;
        scheduleDelivery();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (completed) {
            scheduleDelivery();
        }
    }

    @Override
    public synchronized boolean abort() {
        if (delivered) {
            return false;
        }
        aborted = true;
        return true;
    }

    private void scheduleDelivery() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    private void deliver() {
        RequestCallback<T> cb;
        synchronized (this) {
            if (delivered || aborted || callback == null) {
                return;
            }
            delivered = true;
            cb = callback;
        }
        if (exception != null) {
            cb.onException(exception);
        } else if (code == ResponseCode.RES_SUCCESS) {
            cb.onSuccess(result);
        } else {
            cb.onFailed(code);
        }
    }
}
