/*
 * Builds one PopupWindow panel from pop_transgate_view whose rows start other activities and,
 * after a delay, ask MyApplication to close every activity except the one just started.
 * show(state) greys out and disables the current module's row, then displays the panel centered.
 * Any close of the window makes the floating ball visible again and resets window alpha to 1. The
 * constructor runs initPopupWindow first, because setAnimationStyle, isShowing and show use
 * popupWindow directly.
 */
package com.zalralio.transfergate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.ahelpshare.help.activity.HelpActivity;
import com.zalralio.amessage.activity.MessageActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.homepage.activity.HomePager;
import com.zalralio.matching.activity.MatchingActivity;

/**
 * 浮动view点击后出现的弹框,用于显示选项列表
 */
public class PopTransGateView {
    private String TAG = PopTransGateView.class.getSimpleName();
    /**
     * 上下文
     */
    private Context context;
    /**
     * 弹框
     */
    private PopupWindow popupWindow;
    /**
     * 弹框view
     */
    private View popupWindowView;

    /**
     * Main-looper handler, so the delayed activity cleanup runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    //悬浮球
    private FloatView floatView;

    //菜单项
    private LinearLayout llMenuIndex;
    private LinearLayout llMenuHelp;
    private LinearLayout llMenuMeet;
    private LinearLayout llMenuMessage;
    private ImageView ivMenuIndex;
    private ImageView ivMenuHelp;
    private ImageView ivMenuMeet;
    private ImageView ivMenuShare;
    private ImageView ivMenuMessage;
    private TextView tvMenuIndex;
    private TextView tvMenuHelp;
    private TextView tvMenuMeet;
    private TextView tvMenuShare;
    private TextView tvMenuMessage;
    private LinearLayout llMenuShare;
    //点击后弹框消失的背景
    private RelativeLayout rlPopDissBg;
    //挑战的整个布局
    private LinearLayout rlChallenge;

    /**
     * 构造方法
     */
    public PopTransGateView(Context context, FloatView floatView) {
        this.context = context;
        this.floatView = floatView;
        initPopupWindow();
    }

    /**
     * Called from the constructor; on a repeat call the old window is dismissed before a new view
     * and window replace it, which also brings back rows that show had disabled.
     */
    public void initPopupWindow() {
        if (null != popupWindowView) {
            popupWindow.dismiss();
        }
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_transgate_view, null);
        // Width MATCH_PARENT, height WRAP_CONTENT and focusable true, so the panel takes input
        // focus while open.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With the background set, a touch outside closes the panel through popupDismissListener
        // like any other close.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景后点击外部弹框才会消失
        //获取弹框内控件
        llMenuIndex = popupWindowView.findViewById(R.id.ll_menu_index);
        llMenuHelp = popupWindowView.findViewById(R.id.ll_menu_help);
        llMenuMeet = popupWindowView.findViewById(R.id.ll_menu_meet);
        llMenuMessage = popupWindowView.findViewById(R.id.ll_menu_message);
        ivMenuIndex = popupWindowView.findViewById(R.id.iv_menu_index);
        ivMenuHelp = popupWindowView.findViewById(R.id.iv_menu_help);
        ivMenuMeet = popupWindowView.findViewById(R.id.iv_menu_meet);
        ivMenuMessage = popupWindowView.findViewById(R.id.iv_menu_message);
        tvMenuIndex = popupWindowView.findViewById(R.id.tv_menu_index);
        tvMenuHelp = popupWindowView.findViewById(R.id.tv_menu_help);
        tvMenuMeet = popupWindowView.findViewById(R.id.tv_menu_meet);
        tvMenuMessage = popupWindowView.findViewById(R.id.tv_menu_message);
        rlPopDissBg = popupWindowView.findViewById(R.id.rl_pop_diss_bg);
        rlChallenge = popupWindowView.findViewById(R.id.rl_challenge);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The second call replaces the first mode, so SOFT_INPUT_ADJUST_RESIZE is the one in
        // effect.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 弹框消失时恢复悬浮球显示和背景透明度
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        //设置监听
        llMenuIndex.setOnClickListener(onClickListener);
        // Every row and the background share one listener that dispatches on the clicked view's
        // id.
        llMenuHelp.setOnClickListener(onClickListener);
        llMenuMeet.setOnClickListener(onClickListener);
        llMenuMessage.setOnClickListener(onClickListener);
        rlPopDissBg.setOnClickListener(onClickListener);
        rlChallenge.setOnClickListener(onClickListener);
    }

    /**
     * 点击监听器
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Each module row starts its activity, then schedules destroyActivitys with that
            // activity's simple name, so after the delay the other activities are closed while the
            // new one is kept.
            switch (v.getId()) {
                //点击弹框消失
                case R.id.rl_pop_diss_bg:
                    popupWindow.dismiss();
                    break;
                //模块跳转
                case R.id.ll_menu_index:
                    context.startActivity(new Intent(context, HomePager.class));
                    destroyActivitys(HomePager.class.getSimpleName(), 500);
                    break;
                case R.id.ll_menu_help:
                    context.startActivity(new Intent(context, HelpActivity.class));
                    destroyActivitys(HelpActivity.class.getSimpleName(), 500);
                    break;
                case R.id.ll_menu_meet:
                    context.startActivity(new Intent(context, MatchingActivity.class));
                    destroyActivitys(MatchingActivity.class.getSimpleName(), 500);
                    break;
                case R.id.ll_menu_message:
                    context.startActivity(new Intent(context, MessageActivity.class));
                    // The message page waits 800 ms before cleanup; the other pages wait 500 ms.
                    destroyActivitys(MessageActivity.class.getSimpleName(), 800);
                    break;
            }
        }
    };

    /**
     * 销毁指定activity以外的页面
     */
    private void destroyActivitys(final String activityName, int delayTime) {
        // Casts the application context to MyApplication, so the app must run with that
        // Application class.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MyApplication) context.getApplicationContext()).destoryOthersActivity(activityName);
            }
        }, delayTime);
    }

    /**
     * 设置屏幕背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // context must be an Activity, because the Context from the constructor is cast here; the
        // value applies to the whole activity window, and 1f is full opacity.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Runs on any close of the window, such as an outside touch, a background tap or dimss.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            Log.e(TAG, "onDismiss");
            // Undoes FloatManager hiding the ball before it showed the panel.
            floatView.setVisibility(View.VISIBLE);
            backgroundAlpha(1f);
        }
    }

    public void dimss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * 传入弹框popupwindow显示出来的动画
     */
    public void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    /**
     * 显示弹框
     */
    public void show(int state) {
        if (null != popupWindow && null != popupWindowView) {
            // state picks the current module's row: 1 index, 2 help, 3 share, 4 meet, 5 message;
            // any other value disables none. That row's text is set to #7fffffff, white at about
            // half alpha, and the row is made unclickable; nothing here re-enables it while this
            // window is reused.
            switch (state) {
                case 1:
                    tvMenuIndex.setTextColor(Color.parseColor("#7fffffff"));
                    llMenuIndex.setClickable(false);
                    break;
                case 2:
                    tvMenuHelp.setTextColor(Color.parseColor("#7fffffff"));
                    llMenuHelp.setClickable(false);
                    break;
                case 3:
                    // The share views are not looked up in initPopupWindow, so each is
                    // null-checked before use.
                    if (null != ivMenuShare) {
                    }
                    if (null != tvMenuShare) {
                        tvMenuShare.setTextColor(Color.parseColor("#7fffffff"));
                    }
                    if (null != llMenuShare) {
                        llMenuShare.setClickable(false);
                    }
                    break;
                case 4:
                    tvMenuMeet.setTextColor(Color.parseColor("#7fffffff"));
                    llMenuMeet.setClickable(false);
                    break;
                case 5:
                    tvMenuMessage.setTextColor(Color.parseColor("#7fffffff"));
                    llMenuMessage.setClickable(false);
                    break;
            }
            // The freshly inflated view is only passed as the parent argument; Gravity.CENTER with
            // zero offsets centers the panel.
            View popTransgate = LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info, null);
            popupWindow.showAtLocation(popTransgate, Gravity.CENTER, 0, 0);
            // When isRightClass matches the PopupWindow.showAtLocation signature,
            // VdsAgent.showAtLocation gets the same window, parent, gravity and offsets.
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation((PopupWindow) popupWindow, popTransgate, Gravity.CENTER, 0, 0);
            }
        }
    }
}
