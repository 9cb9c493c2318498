/*
 * Shows a report popup with three choices, sends the chosen one as a signed report through
 * UserCenterPresenter and displays the server's answer. initPopupWindow builds the window, dims
 * the host Activity to 0.7 and wires the rows, checkboxes and submit button to one click listener.
 * A checkbox click leaves only that box checked and sets reportType to "0", "1" or "2". Submit
 * reads the account values, signs them together with the reported user given to show() and calls
 * report(). The reply arrives in notifyDataSetChanged as state 16; it closes the popup, then shows
 * a dialog on CODE 0 or a toast with the server message otherwise.
 */
package com.zalralio.personal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

/**
 * 举报PopupWindow
 */

public class PopReportView implements UserCenterContract.View {

    private View popupWindowView;
    private PopupWindow popupWindow;
    private Context context;
    private RelativeLayout rlReleasePornographicContent;
    private RelativeLayout rlIssueViolenceContent;
    private RelativeLayout rlHarass;
    private Button submit;
    private CheckBox cbReleasePornographicContent;
    private CheckBox cbIssueViolenceContent;
    private CheckBox cbHarass;
    public UserCenterPresenter userCenterPresenter;
    private String TAG = PopReportView.class.getSimpleName();
    private String fkMobile;
    private String clientToken;
    /**
     * Stays null until a checkbox is clicked, which is what the submit check tests. It keeps the
     * last choice across submits.
     */
    private String reportType;
    private String reportDec;
    /**
     * Set by show(); holds the user being reported, which is sent under the key fkMobileWasReport.
     */
    private String fkMobileWasReport;

    /**
     * The context must be an Activity, because backgroundAlpha casts it, and its application must
     * be MyApplication. Building the window here also dims the host window straight away.
     */
    public PopReportView(Context context) {
        this.context = context;
        initPopupWindow();
    }

    public void initPopupWindow() {
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        userCenterPresenter = new UserCenterPresenter(this);
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_myreport_view, null);
        // MATCH_PARENT width spans the screen while WRAP_CONTENT height fits the layout; true
        // makes the window focusable.
        popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window_scale);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //点击空白区域时弹窗消失
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置背景屏幕透明度为0.7
        backgroundAlpha(0.7f);
        // The dismiss listener sets alpha back to 1, undoing the 0.7 dimming applied just above.
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Views are looked up by id instead of bound. If an id is not in pop_myreport_view, the
        // lookup yields null and the setOnClickListener below throws.
        rlReleasePornographicContent = (RelativeLayout) popupWindowView.findViewById(R.id.rl_release_pornographic_content);
        rlIssueViolenceContent = (RelativeLayout) popupWindowView.findViewById(R.id.rl_issue_violence_content);
        rlHarass = (RelativeLayout) popupWindowView.findViewById(R.id.rl_harass);
        submit = (Button) popupWindowView.findViewById(R.id.btn_submit);
        cbReleasePornographicContent = (CheckBox) popupWindowView.findViewById(R.id.cb_release_pornographic_content);
        cbIssueViolenceContent = (CheckBox) popupWindowView.findViewById(R.id.cb_issue_violence_content);
        cbHarass = (CheckBox) popupWindowView.findViewById(R.id.cb_harass);
        // onClickListener is declared further down, but field initializers run before the
        // constructor body calls initPopupWindow, so it is already assigned here.
        rlReleasePornographicContent.setOnClickListener(onClickListener);
        rlIssueViolenceContent.setOnClickListener(onClickListener);
        rlHarass.setOnClickListener(onClickListener);
        submit.setOnClickListener(onClickListener);
        cbReleasePornographicContent.setOnClickListener(onClickListener);
        cbIssueViolenceContent.setOnClickListener(onClickListener);
        cbHarass.setOnClickListener(onClickListener);
    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * A single listener serves all seven registered views and branches on the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.cb_release_pornographic_content://发布色情内容
                    Log.e(TAG, " 发布色情内容");
                    // A CheckBox has already toggled itself when onClick runs. It is forced back
                    // to checked so that tapping a checked box keeps it checked, and the other two
                    // are cleared to leave one choice.
                    cbReleasePornographicContent.setChecked(true);
                    cbHarass.setChecked(false);
                    cbIssueViolenceContent.setChecked(false);
                    reportType = "0";
                    break;
                case R.id.cb_issue_violence_content://发布暴力内容
                    Log.e(TAG, "发布暴力内容");
                    cbIssueViolenceContent.setChecked(true);
                    cbHarass.setChecked(false);
                    cbReleasePornographicContent.setChecked(false);
                    reportType = "1";
                    break;
                case R.id.cb_harass://被骚扰
                    Log.e(TAG, "被骚扰");
                    cbHarass.setChecked(true);
                    cbReleasePornographicContent.setChecked(false);
                    cbIssueViolenceContent.setChecked(false);
                    reportType = "2";
                    break;
                case R.id.btn_submit://提交按钮
                    Log.e(TAG, "提交");
                    // If no checkbox has ever been clicked, reportType is null and submit stops
                    // here after a toast.
                    if (reportType == null || reportType.equals("")) {
                        Toast toast = Toast.makeText(context, "请至少选择一个", Toast.LENGTH_LONG);
                        toast.show();
                        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast(toast);
                        }
                        return;
                    }
                    // Account values are read fresh on each submit. fkMobile and clientToken are
                    // kept in fields, while the third value is only held locally.
                    fkMobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
                    clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
                    String nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();
                    // LinkedHashMap keeps insertion order, so getSign receives the keys in this
                    // order, with reportDec always empty. report() is called with the same values.
                    LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("fkMobile",fkMobile);
                    linkedHashMap.put("fkMobileWasReport",fkMobileWasReport);
                    linkedHashMap.put("reportType",reportType);
                    linkedHashMap.put("reportDec","");
                    linkedHashMap.put("clientToken",clientToken);
                    String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                    Log.e(TAG,"举报参数: "+"fkMobile="+fkMobile+", fkMobileWasReport="+fkMobileWasReport+",reportType="+reportType
                            +",reportDec="+"");
                    userCenterPresenter.report(fkMobile,fkMobileWasReport,reportType,"",clientToken,sign);
                    break;
            }
        }
    };

    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        // No null check is needed, because the constructor always sets popupWindow.
        return popupWindow.isShowing();
    }

    public void show(String fkMobileWasReport) {
        // Stores the reported user that the next submit reads, then centers the window on screen.
        if (popupWindow != null) {
            this.fkMobileWasReport=fkMobileWasReport;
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
        switch (state) {
            // State 16 must carry a BaseResultBean or the cast throws; other states are ignored.
            case 16:
                BaseResultBean baseResultBean = (BaseResultBean) object;
                // The popup closes for both outcomes, which also restores the host window alpha
                // through popupDismissListener.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // CODE 0 brings up a message dialog that uses the popup's scale animation; any
                // other code shows the server's MSG as a long toast.
                if (baseResultBean.getCODE() == 0) {
                    Dialog msgDialog = BaseActivity.createMsgDialog(context, "提示", "举报成功,我们将会在24小时内审核并处理改用户，谢谢您的举报!", "0", null);
                    msgDialog.getWindow().setWindowAnimations(R.style.popup_window_scale);
                    msgDialog.show();
                    if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                        VdsAgent.showDialog(msgDialog);
                    }
                } else {
                    Toast toast = Toast.makeText(context, baseResultBean.getMSG(), Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                }
                Log.e(TAG, "举报状态,code=" + baseResultBean.getCODE());
                Log.e(TAG, "举报状态,msg=" + baseResultBean.getMSG());
                break;
        }
    }


    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, including outside taps and the close in
            // notifyDataSetChanged.
            backgroundAlpha(1f);
        }
    }
}
