package com.growingio.android.sdk.collection;

import android.app.Application;

/**
 * Stand-in for the GrowingIO SDK: the analytics entry point. Starting it collects and sends nothing.
 */
public class GrowingIO {

    private GrowingIO() {
    }

    public static void startWithConfiguration(Application application, Configuration configuration) {
    }
}
