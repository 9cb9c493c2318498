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

import com.zalralio.R;
import com.zalralio.utils.HelpUtils;

/**
 * 网络不可用提示：创建时若没有网络，在页面顶部提示“网络连接不可用”，2 秒后消失。context 须是 Activity。
 */
public class PopNetWorkStateView {
    private static final long SHOW_TIME = 2000;
    private Context context;
    private PopupWindow popupWindow;
    private Handler handler = new Handler(Looper.getMainLooper());

    public PopNetWorkStateView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_net_work_state_view, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setAnimationStyle(R.style.TopSelectAnimationShow);
        if (!HelpUtils.isNetworkConnected(context) && context instanceof Activity) {
            // 页面窗口建好之后才能弹出
            final View decorView = ((Activity) context).getWindow().getDecorView();
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    showTip(decorView);
                }
            });
        }
    }

    private void showTip(View parent) {
        if (((Activity) context).isFinishing() || parent.getWindowToken() == null) {
            return;
        }
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, SHOW_TIME);
    }
}
