/*
 * Screen offering a login-type entry: tapping ll_login_type opens MultipleLoginActivity, and a
 * result coming back with MultipleLoginActivity.RESULTCODE has its "status" flag logged. During
 * setup it registers itself with MyApplication under its simple class name and publishes itself
 * through a static weak reference, which onDestroy clears.
 */
package com.zalralio.welcome.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.login.activity.MultipleLoginActivity;

import java.lang.ref.WeakReference;

public class ChooseLoginTypeActivity extends BaseActivity {
    /**
     * Serves both as the key for MyApplication.addDestoryActivity and as the log tag.
     */
    private String TAG = ChooseLoginTypeActivity.class.getSimpleName();
    @BindView(R.id.ll_login_type)
    LinearLayout llLoginType;
    /**
     * Static but weak, so other code can reach the live screen without keeping a destroyed
     * activity in memory.
     */
    public static WeakReference<ChooseLoginTypeActivity> instance;
    /**
     * The handler holds only a weak reference and its handleMessage takes no action.
     */
    private final ChooseLoginTypeActivity.MyHandler mHandler = new ChooseLoginTypeActivity.MyHandler(this);
    private boolean isFirstLoadApp;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_choose_login_type;
    }

    @Override
    protected void setUpView() {
        MyApplication.getInstance().addDestoryActivity(TAG, this);
    }

    @Override
    protected void setUpData() {
        instance = new WeakReference<ChooseLoginTypeActivity>(this);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    private static class MyHandler extends Handler {
        private final WeakReference<ChooseLoginTypeActivity> mActivity;

        public MyHandler(ChooseLoginTypeActivity activity) {
            mActivity = new WeakReference<ChooseLoginTypeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unused")
            ChooseLoginTypeActivity activity = mActivity.get();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so the static field never points at a destroyed instance.
        instance = null;
    }

    @OnClick({R.id.ll_login_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_type:
                MultipleLoginActivity.launch(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == MultipleLoginActivity.RESULTCODE) {
            // A missing extra reads as false.
            boolean status = data.getBooleanExtra("status", false);
            Log.e(TAG, "status:" + status);
        }
    }

}
