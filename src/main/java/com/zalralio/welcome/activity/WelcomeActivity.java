/*
 * Splash screen that waits one second, then opens MainFrameActivity and finishes itself. onCreate
 * reads MyApplication's first-launch flag to choose which delayed Runnable to post on mHandler. On
 * first launch, toChooseLoginHandler also sets that flag to false after starting the next screen.
 * Otherwise the MobclickAgent scenario is set, the stored tokens, mobile number and register
 * status are copied into fields, and splashhandler is posted. Both Runnables hold only a weak
 * reference, so the pending post does not keep a closed activity alive. onResume and onPause
 * report the session to MobclickAgent.
 */
package com.zalralio.welcome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.homepage.activity.MainFrameActivity;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends Activity {
    /**
     * Created during construction on the main thread, so its posts run on the main looper; it is
     * used only for postDelayed.
     */
    private final MyHandler mHandler = new MyHandler(this);
    String clientToken, neteaseToken, fkMobile;
    private int registerStatue;
    private boolean isFirstLoadApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        isFirstLoadApp = ((MyApplication) getApplication()).getIsFirstLoadApp();
        if (isFirstLoadApp) {
            // The 1000 ms delay is how long the splash layout stays on screen.
            mHandler.postDelayed(new toChooseLoginHandler(new WeakReference<>(WelcomeActivity.this)), 1000);
        } else {
            MobclickAgent.setScenarioType(WelcomeActivity.this, MobclickAgent.EScenarioType.E_UM_NORMAL);
            clientToken = ((MyApplication) getApplication()).getClientToken();
            neteaseToken = ((MyApplication) getApplication()).getNeteaseToken();
            fkMobile = ((MyApplication) getApplication()).getUserMobile();
            registerStatue = ((MyApplication) getApplication()).getRegisterStatue();
            mHandler.postDelayed(new splashhandler(new WeakReference<>(WelcomeActivity.this)), 1000);
        }
    }



    /**
     * If the activity has been collected before the delay ends, run does nothing.
     */
    private static class splashhandler implements Runnable {
        final WeakReference<WelcomeActivity> mActivity;

        public splashhandler(WeakReference<WelcomeActivity> mActivity) {
            this.mActivity = mActivity;
        }

        public void run() {
            WelcomeActivity sp = mActivity.get();
            if (sp != null) {
                Intent intent;
                intent = new Intent(sp, MainFrameActivity.class);
                sp.startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from MainFrameActivity
                // does not return here.
                sp.finish();
            }
        }
    }

    private static class toChooseLoginHandler implements Runnable {
        final WeakReference<WelcomeActivity> mActivity;

        public toChooseLoginHandler(WeakReference<WelcomeActivity> mActivity) {
            this.mActivity = mActivity;
        }

        public void run() {
            WelcomeActivity sp = mActivity.get();
            if (sp != null) {
                Intent intent;
                intent = new Intent(sp, MainFrameActivity.class);
                sp.startActivity(intent);
                ((MyApplication) sp.getApplication()).setIsFirstLoadApp(false);
                sp.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private static class MyHandler extends Handler {
        private final WeakReference<WelcomeActivity> mActivity;

        public MyHandler(WelcomeActivity activity) {
            mActivity = new WeakReference<WelcomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored; the weak lookup has no effect.
            @SuppressWarnings("unused")
            WelcomeActivity activity = mActivity.get();
        }
    }


    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
