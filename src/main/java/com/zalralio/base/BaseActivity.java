package com.zalralio.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zalralio.R;
import com.zalralio.personal.fragment.HisTagFragment;
import com.zalralio.transfergate.FloatManager;
import com.zalralio.utils.HelpUtils;
import com.zalralio.wxapi.WXPayEntryActivity;

import butterknife.ButterKnife;

/**
 * 界面基类。onCreate 依次：windowstautsControl()、setContentView(setLayoutResourceID())、ButterKnife.bind、
 * 状态栏颜色 statusBarColor()、setUpView()、setUpData()。
 * 悬浮球按 setFloatViewState()（0 不显示，1-5 为模块）在 onResume 显示、onPause 移除。
 * 网络从断开恢复为连通时调用 netWorkSuccess()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected FloatManager floatManager;
    public WindowManager windowManager;
    private BroadcastReceiver netWorkReceiver;
    private boolean networkConnected;
    /** 加载框的显示逻辑与“他的标签”页相同，由它代办 */
    private HisTagFragment loadingDialogHelper;

    /**
     * 状态栏颜色的资源 id；0 表示不改（由子类自己处理）
     */
    protected abstract int statusBarColor();

    protected abstract int setLayoutResourceID();

    protected abstract void setUpView();

    protected abstract void setUpData();

    /**
     * 悬浮球：0 不显示，1-5 对应所在模块
     */
    protected abstract int setFloatViewState();

    /**
     * setContentView 之前调用，可在这里设置窗口属性
     */
    public void windowstautsControl() {
    }

    /**
     * 网络恢复连通时调用
     */
    public void netWorkSuccess() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowstautsControl();
        setContentView(setLayoutResourceID());
        ButterKnife.bind(this);
        int color = statusBarColor();
        if (color != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
        setUpView();
        setUpData();
        registerNetWorkReceiver();
    }

    private void registerNetWorkReceiver() {
        networkConnected = HelpUtils.isNetworkConnected(this);
        netWorkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean connected = HelpUtils.isNetworkConnected(context);
                if (connected && !networkConnected) {
                    networkConnected = true;
                    netWorkSuccess();
                } else {
                    networkConnected = connected;
                }
            }
        };
        registerReceiver(netWorkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpFloatView(setFloatViewState());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeFloatView();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (netWorkReceiver != null) {
            unregisterReceiver(netWorkReceiver);
            netWorkReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 显示悬浮球；每次换一个新的 FloatManager，removeFloatView 移除的就是它
     */
    protected void setUpFloatView(int state) {
        if (state < 1 || state > 5) {
            return;
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatManager = new FloatManager(this, windowManager);
        floatManager.createView(state);
    }

    protected void removeFloatView() {
        if (floatManager != null) {
            floatManager.removeView();
            floatManager = null;
        }
    }

    /**
     * 显示不可取消的加载框；5 秒内没有 loadSucceed 则显示“加载失败”并在 1 秒后关闭
     */
    public void showLoadingDialog(Context context, String msg) {
        loadingDialogHelper = new HisTagFragment();
        loadingDialogHelper.showLoadingDialog(context, msg);
    }

    /**
     * 加载成功：1 秒后显示“加载成功”，再过 1 秒关闭（须在 showLoadingDialog 之后调用）
     */
    public void loadSucceed() {
        if (loadingDialogHelper != null) {
            loadingDialogHelper.loadSucceed();
        }
    }

    /**
     * 提示对话框：isNo 为 "0" 时只有确定按钮；listener 同时设给 btn_yes 和 btn_no
     */
    public static Dialog createMsgDialog(Context context, String title, String msg, String isNo,
                                         View.OnClickListener listener) {
        return WXPayEntryActivity.createMsgDialog(context, title, msg, isNo, listener);
    }

    /**
     * 转圈的加载框（不可取消），由调用方 show()
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View v = LayoutInflater.from(context).inflate(R.layout.public_loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.public_loading_animation);
        spaceshipImage.startAnimation(animation);
        tipTextView.setText(msg);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.getWindow().setDimAmount(0f);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return loadingDialog;
    }
}
