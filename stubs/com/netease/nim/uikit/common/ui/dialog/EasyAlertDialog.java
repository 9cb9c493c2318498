package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.netease.nim.uikit.R;

/**
 * Stand-in for the NetEase IM UIKit alert dialog: a title, a message, and OK / cancel buttons.
 */
public class EasyAlertDialog extends Dialog {
    private CharSequence title;
    private CharSequence message;
    private CharSequence okText;
    private CharSequence cancelText;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public EasyAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nim_easy_alert_dialog);
        TextView titleView = (TextView) findViewById(R.id.easy_dialog_title_text_view);
        TextView messageView = (TextView) findViewById(R.id.easy_dialog_message_text_view);
        Button ok = (Button) findViewById(R.id.easy_dialog_positive_btn);
        Button cancel = (Button) findViewById(R.id.easy_dialog_negative_btn);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        messageView.setText(message);
        if (okText != null) {
            ok.setText(okText);
        }
        if (cancelText != null) {
            cancel.setText(cancelText);
        }
        ok.setOnClickListener(okListener);
        cancel.setOnClickListener(cancelListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void addPositiveButton(CharSequence text, View.OnClickListener listener) {
        okText = text;
        okListener = listener;
    }

    public void addNegativeButton(CharSequence text, View.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
    }
}
