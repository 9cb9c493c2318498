/*
 * Shows a bottom popup with delete and cancel actions for a shared item, and on delete sends a
 * signed deleteShare request through UserCenterPresenter. The user mobile, client token and
 * nakupenda value are read from MyApplication once at construction and reused in every request.
 * This class hands itself to the presenter as its UserCenterContract.View, so results come back
 * through notifyDataSetChanged. A successful delete notifies the ActivityFinishListener, and the
 * listed error codes end the app through HelpUtils.appExit. show() dims the host window and the
 * dismiss listener restores it.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

/**
 * 编辑
 */

public class PopShareEditView implements UserCenterContract.View {
    private            String            TAG                  = PopShareEditView.class.getSimpleName();
    private            PopupWindow       popupWindow;
    private            View              popupWindowView;
    private            TextView          delete;
    private            TextView          cancel;
    private            Context           context;
    // 用户手机
    private String      fkMobile;
    // 手机唯一值
    private String      clientToken;
    private String      nakupenda;
    private            UserCenterPresenter userCenterPresenter;
    private            String              shareId;
    /**
     * Holds the request parameters and is reused across clicks. LinkedHashMap keeps insertion
     * order, so the signed entries follow the order they are put in.
     */
    private            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
    private            boolean                       isShare;

    private String content;

    /**
     * This delete-capable form takes shareId, the id sent in the delete request. The credentials
     * are captured here, so later changes in MyApplication are not seen by this popup.
     */
    public PopShareEditView(Context context, String shareId) {
        this.context = context;
        this.shareId = shareId;
        initPopupWindow();
        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = ((MyApplication) this.context.getApplicationContext()).getUserMobile();
        clientToken = ((MyApplication) this.context.getApplicationContext()).getClientToken();
        nakupenda = ((MyApplication) this.context.getApplicationContext()).getNakupenda();
    }

    /**
     * This form takes an isShare flag instead of an id, so shareId stays null and any delete from
     * it sends a null shareId.
     */
    public PopShareEditView(Context context, boolean isShare) {
        this.context = context;
        this.isShare = isShare;
        initPopupWindow();
        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = ((MyApplication) this.context.getApplicationContext()).getUserMobile();
        clientToken = ((MyApplication) this.context.getApplicationContext()).getClientToken();
        nakupenda = ((MyApplication) this.context.getApplicationContext()).getNakupenda();
    }

    /**
     * 获取PopupWindow实例
     */
    public void initPopupWindow() {
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_share_help_edit, null);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // With a background drawable set, touches outside the popup dismiss it, which also runs
        // the alpha-restoring listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        delete = (TextView) popupWindowView.findViewById(R.id.delete);
        cancel = (TextView) popupWindowView.findViewById(R.id.cancel);

        delete.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
    }

    /**
     * 添加删除、取消事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.delete:
                    // Clearing first keeps entries from an earlier click out of the map. The sign
                    // covers fkMobile, shareId and clientToken in that order, together with
                    // nakupenda, and the same three values go to deleteShare.
                    linkedHashMap.clear();
                    linkedHashMap.put("fkMobile", fkMobile);
                    linkedHashMap.put("shareId", shareId);
                    linkedHashMap.put("clientToken", clientToken);
                    String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                    userCenterPresenter.deleteShare(fkMobile, shareId, clientToken, sign);
                    // The popup closes at once, without waiting for the delete result.
                    popupWindow.dismiss();
                    break;
                case R.id.cancel:
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    private String itemId;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * 展示pop
     */
    public void show() {
        // The isShowing check keeps a second show() from reapplying the dimming or reshowing an
        // open window.
        if (popupWindow != null && !popupWindow.isShowing()) {
            backgroundAlpha(0.5f);
            View view = LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info, null);
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation(popupWindow, view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Override
    public void notifyDataSetChanged(int state, Object object) {
        // State 27 is the delete result. Each handled state casts object to BaseResultBean, so any
        // other type there throws, and states not listed are ignored.
        switch (state) {
            // 删除分享
            case 27:
                BaseResultBean baseResultBean = (BaseResultBean) object;
                Log.e(TAG, "删除分享 code=" + baseResultBean.getCODE());
                // CODE 0 finishes through the listener, but only if one was set. 10025 or 10005
                // exit the app, and any other code is only logged.
                if (baseResultBean.getCODE() == 0) {
                    if (activityFinishListener != null) {
                        activityFinishListener.activityFinish();
                    }
                } else if (baseResultBean.getCODE() == 10025 || baseResultBean.getCODE() == 10005) {
                    HelpUtils.appExit(context);
                }
                break;
            // Only the two exit codes are acted on for this state.
            case 28:
                baseResultBean = (BaseResultBean) object;
                if (baseResultBean.getCODE() == 10025 || baseResultBean.getCODE() == 10005) {
                    HelpUtils.appExit(context);
                }
                break;
            case 33:
                baseResultBean = (BaseResultBean) object;
                if (baseResultBean.getCODE() == 10025 || baseResultBean.getCODE() == 10005) {
                    HelpUtils.appExit(context);
                }
                break;
            default:
                break;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Resets window alpha to 1 after any dismissal, whether by button or by an outside touch.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public void setActivityFinishListener(ActivityFinishListener activityFinishListener) {
        this.activityFinishListener = activityFinishListener;
    }

    /**
     * Null until setActivityFinishListener is called, and while null a successful delete triggers
     * nothing.
     */
    ActivityFinishListener activityFinishListener;

    /**
     * Callback that lets the host close itself after the share has been deleted.
     */
    public interface ActivityFinishListener {
        public void activityFinish();
    }
}
