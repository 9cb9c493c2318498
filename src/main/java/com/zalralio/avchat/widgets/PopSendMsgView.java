package com.zalralio.avchat.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.avchat.AVChatUI;

/**
 * 通话中发消息: an input row at the bottom of the call screen; "发送" hands the text to the listener
 * and closes the row.
 */
public class PopSendMsgView {

    public interface SendMsgListener {
        void sendMessage(String msg);
    }

    private Context context;
    private PopupWindow popupWindow;
    private EditText etSendMsg;

    public PopSendMsgView(Context context, final SendMsgListener listener) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_send_msg_view, null);
        etSendMsg = (EditText) view.findViewById(R.id.et_send_msg);
        TextView tvSend = (TextView) view.findViewById(R.id.tv_send_msg);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AVChatUI.changeInputPanel(2);
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = etSendMsg.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                listener.sendMessage(msg);
                etSendMsg.setText("");
                dimss();
            }
        });
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        if (context instanceof Activity) {
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            etSendMsg.requestFocus();
            AVChatUI.changeInputPanel(1);
        }
    }

    /**
     * Whether the row may be closed for another popup: it is open and holds no typed text.
     */
    public boolean isDissAble() {
        return popupWindow.isShowing() && etSendMsg.getText().length() == 0;
    }

    public void dimss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
