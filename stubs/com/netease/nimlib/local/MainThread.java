package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the local stand-in for the NetEase IM cloud: runs SDK callbacks and observer events on
 * the main thread, as the real SDK does.
 */
public final class MainThread {
    private static Handler handler;

    private MainThread() {
    }

    public static synchronized Handler handler() {
        // The main looper can change between Robolectric runs, so the handler follows it.
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable r) {
        handler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }

    public static void remove(Runnable r) {
        handler().removeCallbacks(r);
    }
}
