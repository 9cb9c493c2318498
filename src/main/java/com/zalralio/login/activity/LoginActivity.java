/*
 * Phone-number entry screen. A TextWatcher regroups the typed number with spaces and switches the
 * send control's colours when 11 digits are present. A valid number (11 digits once spaces are
 * removed, starting with 1) opens InputVericodeActivity with the spaced text as phoneNum. An
 * invalid submission shows a PopTopTipWindow that a main-thread Handler dismisses after 2000 ms;
 * open tips are tracked so onDestroy can cancel the pending callbacks and dismiss the tips itself.
 * When the activity is started with the iskickOther extra, window focus changes show a full-screen
 * popup about the account logging in elsewhere until that popup is dismissed.
 */
package com.zalralio.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.utils.HelpUtils;
import com.zalralio.welcome.activity.ChooseLoginTypeActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Function：登录
 */

public class LoginActivity extends Activity {
    /**
     * Filled by ButterKnife.bind in onCreate, and null before that call.
     */
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.tv_doudle_protocol)
    TextView tvDoudleProtocol;
    @BindView(R.id.tv_send_verficode)
    TextView tvSendVerficode;
    @BindView(R.id.ll_bottom_layout)
    RelativeLayout llBottomLayout;
    private String TAG = LoginActivity.class.getSimpleName();

    /**
     * Replaced on every onCreate. Being weak, it does not keep a destroyed activity alive, but it
     * can still point at one until it is collected.
     */
    public static WeakReference<LoginActivity> instance;
    private Button btnConfirm;
    private PopupWindow kickPopupWindow;
    private View kickPopupWindowView;
    /**
     * Set from the intent extra. Cleared by the confirm button and by the popup's dismiss
     * listener, which stops later focus changes from showing the popup again.
     */
    private boolean iskickOther;
    /**
     * Bound to the main looper so the delayed tip dismissals run on the UI thread. onDestroy
     * clears all of its pending callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tips whose 2000 ms dismissal has not yet run, so onDestroy can close any that are still
     * showing.
     */
    private List<PopTopTipWindow> tipWindows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        iskickOther = getIntent().getBooleanExtra("iskickOther", false);
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The popup is shown here rather than in onCreate because a PopupWindow needs the activity
        // window to be attached. Focus loss also lands here, but the show method skips showing
        // when the popup is already visible.
        if (iskickOther) {
            showKickByOtherPopupWindow();
        }
    }

    private void initView() {
        {
            // Only an 11-character stored number is prefilled, grouped 3-4-4; for example
            // "abcdefghijk" becomes "abc defg hijk".
            String fkMobile = ((MyApplication) getApplication()).getUserMobile();
            if (fkMobile != null && fkMobile.length() == 11) {
                //手机号形式是：xxx xxxx xxxx
                edittext.setText(fkMobile.substring(0, 3) + " " + fkMobile.substring(3, 7) + " " + fkMobile.substring(7, 11));
                edittext.setSelection(edittext.getText().toString().length());   //将光标移动到文本内容结尾处
                // The watcher is added only after this prefill, so it never sees the setText
                // above. The 11-digit highlight colours therefore have to be applied by hand here.
                llBottomLayout.setBackgroundColor(Color.parseColor("#FC4253"));
                tvSendVerficode.setTextColor(Color.parseColor("#454545"));
            }
        }

        //为用户协议添加下划线
        tvDoudleProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDoudleProtocol.getPaint().setAntiAlias(true);//抗锯齿
        edittext.addTextChangedListener(textWatcher);

        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Next action is handled. Returning false lets the editor also
                // run its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Spaces are stripped before the length check, but the phoneNum extra carries
                    // the spaced text, e.g. "138 1234 5678".
                    if (edittext.getText().toString().replace(" ", "").length() == 11 && edittext.getText().toString().startsWith("1")) {
                        HelpUtils.hideKeyBoard(LoginActivity.this, edittext);
                        startActivity(new Intent(LoginActivity.this, InputVericodeActivity.class).putExtra("phoneNum", edittext.getText().toString()));
                    } else {
                        // The tip is recorded so onDestroy can dismiss it if the activity ends
                        // before the 2000 ms callback runs.
                        final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(LoginActivity.this, "请输入正确的手机号");
                        tipWindows.add(popTopTipWindow);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popTopTipWindow.dimss();
                                tipWindows.remove(popTopTipWindow);
                            }
                        }, 2000);
                    }
                }
                return false;
            }
        });

    }

    /**
     * tv_back returns to ChooseLoginTypeActivity and finishes this screen. ll_bottom_layout
     * repeats the validity check used for the keyboard Next action.
     */
    @OnClick({R.id.tv_back, R.id.ll_bottom_layout, R.id.tv_doudle_protocol, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                startActivity(new Intent(this, ChooseLoginTypeActivity.class));
                finish();
                break;
            case R.id.ll_bottom_layout:
                if (edittext.getText().toString().replace(" ", "").length() == 11 && edittext.getText().toString().startsWith("1")) {
                    HelpUtils.hideKeyBoard(this, view);
                    startActivity(new Intent(this, InputVericodeActivity.class).putExtra("phoneNum", edittext.getText().toString()));
                } else {
                    final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(this, "请输入正确的手机号");
                    tipWindows.add(popTopTipWindow);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTopTipWindow.dimss();
                            tipWindows.remove(popTopTipWindow);
                        }
                    }, 2000);
                }
                break;
            case R.id.tv_doudle_protocol:
                // The protocol screen receives the current field text, spaces included, as
                // phoneNum.
                startActivity(new Intent(this, UserprotocalActivity.class).putExtra("phoneNum", edittext.getText().toString()));
                break;

            default:
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the exact digit counts 4 and 8 rewrite the text, inserting a space as the
            // typing passes each group. For example, "abcd" becomes "abc d" and "abcdefgh" becomes
            // "abc defg h".
            String inputStr = s.toString().replace(" ", "");
            if (inputStr.length() == 4) {
                edittext.removeTextChangedListener(this);           //先去掉监听器，否则会出现栈溢出
                edittext.setText(inputStr.subSequence(0, 3) + " " + inputStr.subSequence(3, 4));
                edittext.setSelection(edittext.getText().toString().length());           //将光标移动到文本内容结尾处

                edittext.addTextChangedListener(this);
            }
            if (inputStr.length() == 8) {
                edittext.removeTextChangedListener(this);           //先去掉监听器，否则会出现栈溢出
                edittext.setText(inputStr.subSequence(0, 3) + " " + inputStr.subSequence(3, 7) + " " + inputStr.substring(7, 8));
                edittext.setSelection(edittext.getText().toString().length());           //将光标移动到文本内容结尾处

                edittext.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts digits without spaces, so "abc defg hijk" (11 digits) turns on the highlight
            // and any other count restores the white and grey colours.
            if (s.toString().replace(" ", "").length() == 11) {
                llBottomLayout.setBackgroundColor(Color.parseColor("#FC4253"));
                tvSendVerficode.setTextColor(Color.parseColor("#454545"));
            } else {
                llBottomLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                tvSendVerficode.setTextColor(Color.parseColor("#a0a0a0"));

            }
        }
    };

    /**
     * 账号其他地方登录
     */
    private void showKickByOtherPopupWindow() {
        // A new view and PopupWindow are built each time the popup is not already showing. The one
        // passed true for focusable in the constructor is the instance that is shown.
        if (kickPopupWindow == null || !kickPopupWindow.isShowing()) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            kickPopupWindowView = layoutInflater.inflate(R.layout.pop_kick_other_view, null);
            btnConfirm = (Button) kickPopupWindowView.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(onClickListener);
            // 创建一个PopuWidow对象
            kickPopupWindow = new PopupWindow(kickPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 使其聚集
            kickPopupWindow.setFocusable(true);
            kickPopupWindow.setAnimationStyle(R.style.AnimScale);//显示、隐藏动画
            kickPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置允许在外点击消失
            kickPopupWindow.setOutsideTouchable(true);
            kickPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iskickOther = false;
                }
            });
            // A background drawable is set together with outside-touchable, which some platform
            // versions require before a tap outside the popup dismisses it.
            kickPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            kickPopupWindow.showAtLocation(kickPopupWindowView, Gravity.CENTER, 0, 0);
            // If VdsAgent.isRightClass accepts this PopupWindow signature, the same show call is
            // also passed to VdsAgent.showAtLocation.
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation((PopupWindow) kickPopupWindow, kickPopupWindowView, Gravity.CENTER, 0, 0);
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // VdsAgent is told of every click before the switch dispatches it.
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.btn_confirm:
                    iskickOther = false;
                    kickPopupWindow.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pending tip dismissals are cancelled first; the loop below then dismisses those tips
        // directly. The kick popup is dismissed before super.onDestroy so no popup outlives the
        // activity window.
        handler.removeCallbacksAndMessages(null);
        for (PopTopTipWindow tip : tipWindows) {
            tip.dimss();
        }
        tipWindows.clear();
        if (kickPopupWindow != null && kickPopupWindow.isShowing()) {
            kickPopupWindow.dismiss();
        }
        super.onDestroy();
        Log.e(TAG, "onDestroy:执行 ");
    }
}
