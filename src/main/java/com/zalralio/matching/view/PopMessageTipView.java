package com.zalralio.matching.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short message shown at the top of the screen until dimss().
 */
public class PopMessageTipView {

    private Context context;
    private PopupWindow popupWindow;

    public PopMessageTipView(Context context, String message) {
        this.context = context;
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setBackgroundColor(0xCC000000);
        textView.setText(message);
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(com.zalralio.R.style.TopSelectAnimationShow);
    }

    public void show() {
        if (context instanceof Activity && !((Activity) context).isFinishing() && !popupWindow.isShowing()) {
            View anchor = ((Activity) context).getWindow().getDecorView();
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void dimss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
