package com.zalralio.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/*
 * description:屏幕顶部的提示条，创建即显示，dimss()关闭
 */

public class PopTopTipWindow {
    private PopupWindow popupWindow;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by dimss(), so a tip dismissed before its window was ready is never shown.
     */
    private boolean dismissed = false;

    public PopTopTipWindow(Context context, String msg) {
        final Activity activity = findActivity(context);
        if (activity == null) {
            // Without an activity window there is nothing to anchor a popup to.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        TextView textView = new TextView(activity);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.parseColor("#E0F05A4A"));
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding * 2, padding, padding);
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        final View parent = activity.getWindow().getDecorView();
        // A popup needs the window token, which the decor view only has once attached.
        if (parent.getWindowToken() != null) {
            show(activity, parent);
        } else {
            parent.post(new Runnable() {
                @Override
                public void run() {
                    show(activity, parent);
                }
            });
        }
    }

    /**
     * @param layoutResOfHost the layout of the calling screen; the tip is shown over that screen's
     *                        window, so the id itself is not needed.
     */
    public PopTopTipWindow(Context context, String msg, int layoutResOfHost) {
        this(context, msg);
    }

    /**
     * Views hand out wrapped contexts (e.g. a tint wrapper around the activity); unwrap them.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void show(Activity activity, View parent) {
        if (dismissed || activity.isFinishing() || parent.getWindowToken() == null) {
            return;
        }
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 关闭提示
     */
    public void dimss() {
        dismissed = true;
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (IllegalArgumentException e) {
                // The host window has already gone.
            }
        }
    }

    /**
     * 延时关闭提示
     */
    public void delayMiss(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dimss();
            }
        }, delayMillis);
    }
}
