package com.netease.nim.uikit;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels on this screen.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
