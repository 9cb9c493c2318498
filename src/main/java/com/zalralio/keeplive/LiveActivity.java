package com.zalralio.keeplive;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 1 像素透明界面，锁屏时由 ScreenManager 启动，开屏时由 LiveService 关闭。
 * instance 在 onCreate 中赋值，在 onDestroy 中清空。
 */
public class LiveActivity extends Activity {
    private String TAG = LiveActivity.class.getSimpleName();
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "LiveActivity onCreate");
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "LiveActivity onDestroy");
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
