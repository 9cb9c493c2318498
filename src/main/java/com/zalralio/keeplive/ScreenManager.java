package com.zalralio.keeplive;

import android.content.Context;
import android.content.Intent;

/**
 * 启动 1 像素保活界面 LiveActivity。
 */
public class ScreenManager {
    private static ScreenManager sInstance;
    private Context mContext;

    private ScreenManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ScreenManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ScreenManager(context);
        }
        return sInstance;
    }

    public void startActivity() {
        Intent intent = new Intent(mContext, LiveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
