package com.zalralio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalralio.R;

/**
 * 屏幕顶部的提示条：show(msg) 显示，delayMiss(ms) 到时自动消失。context 须是 Activity。
 */
public class PopTipMessageView {
    private Context context;
    private PopupWindow popupWindow;
    private TextView tvTipMsg;
    private Handler handler = new Handler(Looper.getMainLooper());

    public PopTipMessageView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_tip_message_view, null);
        tvTipMsg = (TextView) view.findViewById(R.id.tv_tip_message);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setAnimationStyle(R.style.TopSelectAnimationShow);
    }

    public void show(String msg) {
        tvTipMsg.setText(msg);
        handler.removeCallbacksAndMessages(null);
        if (popupWindow.isShowing() || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    /**
     * ms 毫秒后关闭
     */
    public void delayMiss(long ms) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, ms);
    }
}
