/*
 * Watches screen on and off events after being started, and starts or finishes another activity in
 * response. toLiveService starts the service. The first onStartCommand registers a
 * ScreenBroadcastListener. Its screen-off callback runs only when the app is not in the
 * foreground: it destroys activities through the application, has ScreenManager start an activity,
 * and records this in hasStartLiveActivity. Screen-on calls finishLiveActivity, which finishes
 * LiveActivity.instance or, if that is still null, retries once a second on the main-thread
 * handler. Each screen change first clears the handler's pending callbacks, so only one retry
 * chain is queued at a time.
 */
package com.zalralio.keeplive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zalralio.base.MyApplication;
import com.zalralio.utils.HelpUtils;

public class LiveService extends Service {
    private String TAG = LiveService.class.getSimpleName();
    /**
     * Set only by the screen-off callback; true tells finishLiveActivity there is an activity to
     * wait for and finish.
     */
    private boolean hasStartLiveActivity = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private ScreenBroadcastListener listener;
    public static void toLiveService(Context context) {
        Intent intent = new Intent(context, LiveService.class);
        context.startService(intent);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * When the flag is set but the instance is still null, this posts itself again after 1000 ms.
     * It keeps retrying until the instance appears or a screen-off clears the handler.
     */
    private void finishLiveActivity(){
        handler.removeCallbacksAndMessages(null);
        if(hasStartLiveActivity){
            if(LiveActivity.instance!=null){
                Log.e(TAG, "LiveActivity 销毁");
                LiveActivity.instance.finish();
            }else {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "handler 调用递归方法");
                        finishLiveActivity();
                    }
                },1000);
            }
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The listener is created and registered only once per service instance.
        if (listener != null) {
            // START_STICKY asks the system to recreate the service after it is killed; a repeat
            // start returns early so no second listener is registered.
            return START_STICKY;
        }
        final ScreenManager screenManager = ScreenManager.getInstance(LiveService.this);
        listener = new ScreenBroadcastListener(this);
        listener.registerListener(new ScreenBroadcastListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                Log.e(TAG, "开屏");
                finishLiveActivity();
            }
            @Override
            public void onScreenOff() {
                Log.e(TAG, "锁屏");
                // Drops any pending finish retry so that a chain begun at screen-on cannot finish
                // the activity about to be started.
                handler.removeCallbacksAndMessages(null);
                //启动LiveActivity 如果在前台就不启动了
                if(!HelpUtils.isForeground(getApplicationContext())){
                    Log.e(TAG, "启动LiveActivity");
                    //启动LiveActivity之前先销毁activity
                    ((MyApplication)getApplication()).destoryActivity();
                    screenManager.startActivity();
                    hasStartLiveActivity = true;
                }else {
                    hasStartLiveActivity = false;
                }
            }
            @Override
            public void onUserPresent() {
                Log.e(TAG, "用户解锁");
            }
        });
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "LiveService onDestroy");
        super.onDestroy();
    }
}
