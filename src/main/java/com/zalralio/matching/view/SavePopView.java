package com.zalralio.matching.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalralio.matching.presenter.MatchPresenter;

/**
 * Tells, in the middle of the camera screen, that the picture was saved; the caller closes it.
 */
public class SavePopView {

    private Context context;
    private PopupWindow popupWindow;

    public SavePopView(Context context, MatchPresenter matchPresenter) {
        this.context = context;
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setBackgroundColor(0xCC000000);
        textView.setText("已保存到相册");
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        if (context instanceof Activity && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void dimss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
