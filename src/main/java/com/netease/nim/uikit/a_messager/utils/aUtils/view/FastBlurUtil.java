package com.netease.nim.uikit.a_messager.utils.aUtils.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalralio.utils.FastBlur;

/**
 * A strongly blurred copy of a picture, for backgrounds.
 */
public class FastBlurUtil {

    private static final int SCALE = 8;
    private static final int RADIUS = 8;

    /**
     * Blurs a scaled-down copy and scales it back to the picture's size; bitmap is left as it is.
     * No picture gives no blur (null).
     */
    public static Bitmap fastBlur(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap blurred = FastBlur.doBlur(small, RADIUS, true);
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
