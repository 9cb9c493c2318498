/*
 * Stand-in for Fresco's entry point (com.facebook.fresco 1.13.0 is served, but its SoLoader cannot start under
 * Robolectric: the host gives the app no native library directory). Only what the app calls: initialize and a
 * controller builder; SimpleDraweeView loads the picture through Glide 3.7.0.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean hasBeenInitialized() {
        return sContext != null;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
