/*
 * Shows a centered popup for editing a friend's remark name. show() fills the EditText with the
 * current remark and puts the cursor at its end. Confirm reads the text, signs it together with
 * the account values cached by initPopupWindow, sends it through UserCenterPresenter, then hides
 * the soft keyboard and dismisses. The presenter answers through notifyDataSetChanged, which only
 * logs state 40. The class also holds a click listener that turns three report choices into
 * reportType and sends a signed report through the same presenter.
 */
package com.zalralio.personal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.matching.bean.RemarkName;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

public class PopRemarkView implements UserCenterContract.View {

    @BindView(R.id.ed_remark_name)
    EditText edRemarkName;
    private View popupWindowView;
    private PopupWindow popupWindow;
    private Context context;
    private String strRemarkName;
    private String fkMobileFriend;
    public UserCenterPresenter userCenterPresenter;
    private String TAG = PopRemarkView.class.getSimpleName();
    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    private String reportType;

    /**
     * Each of the three choice ids overwrites reportType with "0", "1" or "2". The value stays set
     * after a submit, so a later submit reuses the last choice.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.cb_release_pornographic_content://发布色情内容
                    Log.e(TAG, " 发布色情内容");
                    reportType = "0";
                    break;
                case R.id.cb_issue_violence_content://发布暴力内容
                    Log.e(TAG, "发布暴力内容");
                    reportType = "1";
                    break;
                case R.id.cb_harass://被骚扰
                    Log.e(TAG, "被骚扰");
                    reportType = "2";
                    break;
                case R.id.btn_submit://提交按钮
                    Log.e(TAG, "提交");
                    // If no choice has been made, submit shows a toast and returns before any
                    // request is built.
                    if (reportType == null || reportType.equals("")) {
                        Toast toast = Toast.makeText(context, "请至少选择一个", Toast.LENGTH_LONG);
                        toast.show();
                        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast(toast);
                        }
                        return;
                    }
                    // Insertion order is kept, so getSign receives fkMobile, fkMobileFriend,
                    // reportType, an empty reportDec and clientToken in that order. report() gets
                    // the same values unchanged.
                    LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("fkMobile",fkMobile);
                    linkedHashMap.put("fkMobileFriend",fkMobileFriend);
                    linkedHashMap.put("reportType",reportType);
                    linkedHashMap.put("reportDec","");
                    linkedHashMap.put("clientToken",clientToken);
                    String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                    Log.e(TAG,"举报参数: "+"fkMobile="+fkMobile+", fkMobileFriend="+fkMobileFriend+",reportType="+reportType
                            +",reportDec="+"");
                    userCenterPresenter.report(fkMobile,fkMobileFriend,reportType,"",clientToken,sign);
                    break;
            }
        }
    };

    /**
     * The context must be an Activity for backgroundAlpha, and its application context must be
     * MyApplication for the casts in initPopupWindow.
     */
    public PopRemarkView(Context context) {
        this.context = context;
        initPopupWindow();
    }

    public void initPopupWindow() {
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        userCenterPresenter = new UserCenterPresenter(this);
        // These account values are read only once, here. Every later confirm and submit reuses
        // them until initPopupWindow runs again.
        fkMobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
        clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
        nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_remark_view, null);
        // Binding fills edRemarkName and attaches onViewClicked to tv_confirm and tv_cancel. It
        // must follow inflation and must come before show() uses edRemarkName.
        ButterKnife.bind(this, popupWindowView);
        // WRAP_CONTENT sizes the window to its layout. The final true makes it focusable, so the
        // EditText can take keyboard input.
        popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //点击空白区域时弹窗消失
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        // The background drawable is what lets outside taps dismiss an outside-touchable
        // PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Whatever the field holds is sent, including an empty string; no trimming or
                // length check is made.
                strRemarkName = edRemarkName.getText().toString();
                LinkedHashMap<String,String> linkedHashMap=new LinkedHashMap<>();
                linkedHashMap.put("fkMobile",fkMobile);
                linkedHashMap.put("fkMobileFriend",fkMobileFriend);
                linkedHashMap.put("remarkName",strRemarkName);
                linkedHashMap.put("clientToken",clientToken);
                String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                // The request is sent before the popup closes, so its reply reaches
                // notifyDataSetChanged afterwards.
                userCenterPresenter.remarkFriendName(fkMobile,fkMobileFriend,strRemarkName,clientToken,sign);
                Log.e(TAG,"修改备注名");
                //如果软键盘显示,关闭软键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_cancel:
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
        }
    }

    public void dimss () {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing () {
        // popupWindow is assigned in the constructor, so no null check is needed here.
        return popupWindow.isShowing();
    }

    public void show(String fkMobileFriend,String strRemarkName) {
        // Calls made while the popup is showing are ignored, which keeps the friend and the text
        // already in place.
        if (popupWindow != null && !popupWindow.isShowing()) {
            this.strRemarkName = strRemarkName;
            this.fkMobileFriend=fkMobileFriend;
            edRemarkName.setText(strRemarkName);
            // strRemarkName must not be null, because length() is called on it. The cursor goes to
            // the end; for example, "abc" places it at index 3.
            edRemarkName.setSelection(strRemarkName.length());
            View view = LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info, null);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation(popupWindow, view, Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void notifyDataSetChanged(int state, Object object) {
        // Only state 40 is read, as a RemarkName. Its code and message are logged and nothing in
        // the popup changes; other states are ignored.
        switch (state) {
            case 40:
                RemarkName remarkName= (RemarkName) object;
                Log.e(TAG,"修改备注名,code="+remarkName.getCODE());
                Log.e(TAG,"修改备注名,msg="+remarkName.getMSG());
                break;
        }
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Resets the host window alpha to 1 on every dismissal.
            backgroundAlpha(1f);
        }
    }
}
