/*
 * Shows a bottom popup of edit actions for one help item: delete, mark solved and cancel. The
 * chosen action goes through a UserCenterPresenter, and this class also serves as that presenter's
 * view for the results. The constructor builds the popup, creates the presenter and reads the
 * user's mobile, client token and nakupenda value from MyApplication. show dims the activity and
 * displays the popup, and the dismiss listener restores full brightness. Each request is signed by
 * SignUtils.getSign over a parameter map, and results come back through notifyDataSetChanged,
 * where success calls the registered ActivityFinishListener.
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
 * Function: 我的求助所拥有的编辑
 */
public class PopMyHelpEditView implements UserCenterContract.View {
    private String TAG=PopMyHelpEditView.class.getSimpleName();
    private PopupWindow popupWindow;
    private View popupWindowView;
    private Context context;
    private TextView delete, cancel,tv_mark_solved;
    private boolean isShare;
    private String itemId;
    private String fkMobile;
    private String clientToken;
    private String helpId;
    private String nakupenda;
    private String content;//文字
    private UserCenterPresenter userCenterPresenter;

    /**
     * Shared by both actions and cleared before each fill. LinkedHashMap keeps insertion order, so
     * getSign sees the keys in the order they are put.
     */
    private LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Each request action builds its own parameter set, signs it, calls the presenter and
            // then dismisses the popup; cancel only dismisses.
            switch (v.getId()) {
                case R.id.delete://删除
                    Log.e(TAG,"删除：helpId："+helpId);
                    linkedHashMap.clear();
                    linkedHashMap.put("fkMobile", fkMobile);
                    linkedHashMap.put("helpId", helpId);
                    linkedHashMap.put("clientToken", clientToken);
                    // The signature covers fkMobile, helpId and clientToken, the same three values
                    // passed to deleteHelp.
                    String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                    userCenterPresenter.deleteHelp(fkMobile, helpId, clientToken, sign);
                    popupWindow.dismiss();
                    break;
                case R.id.cancel://取消
                    popupWindow.dismiss();
                    break;

                case R.id.tv_mark_solved://标记为已解决
                    linkedHashMap.clear();
                    linkedHashMap.put("fkMobile", fkMobile);
                    linkedHashMap.put("helpId", helpId);
                    // The "solved" state and the empty channelld both go into the signed map and
                    // into updateHelpState, so the signature is computed over the same values the
                    // request sends.
                    linkedHashMap.put("qState",  "solved");
                    linkedHashMap.put("clientToken", clientToken);
                    linkedHashMap.put("channelld", "");
                    String sign2 = SignUtils.getSign(nakupenda, linkedHashMap);
                    Log.e(TAG,"标记为已解决,参数: "+"fkMobile="+fkMobile+",helpId="+helpId+",qState=solved");
                    userCenterPresenter.updateHelpState(fkMobile, helpId, "solved", clientToken, "", sign2);
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }

    };


    public PopMyHelpEditView(Context context) {
        this.context = context;
        initPopupWindow();
        userCenterPresenter = new UserCenterPresenter(this);
        // These three values are read once here, so later changes in MyApplication are not seen by
        // this popup.
        fkMobile = ((MyApplication) this.context.getApplicationContext()).getUserMobile();
        clientToken = ((MyApplication) this.context.getApplicationContext()).getClientToken();
        nakupenda = ((MyApplication) this.context.getApplicationContext()).getNakupenda();
    }

    /**
     * Only this constructor sets helpId; with the one-argument form, the delete and mark-solved
     * requests carry a null helpId.
     */
    public PopMyHelpEditView(Context context, String helpId) {
        this.context = context;
        this.helpId = helpId;
        initPopupWindow();
        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = ((MyApplication) this.context.getApplicationContext()).getUserMobile();
        clientToken = ((MyApplication) this.context.getApplicationContext()).getClientToken();
        nakupenda = ((MyApplication) this.context.getApplicationContext()).getNakupenda();
    }



    public void initPopupWindow() {
        // A repeat call dismisses the current popup before building a new one, so only the newest
        // instance stays referenced.
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_my_help_edit_view, null);

        // The true argument makes the popup focusable.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        // Outside touches plus a non-null background let a tap outside the popup close it, which
        // in turn fires popupDismissListener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        delete = (TextView) popupWindowView.findViewById(R.id.delete);
        cancel = (TextView) popupWindowView.findViewById(R.id.cancel);
        tv_mark_solved = (TextView) popupWindowView.findViewById(R.id.tv_mark_solved);

        delete.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        tv_mark_solved.setOnClickListener(onClickListener);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Requires context to be an Activity, since the cast fails otherwise. The alpha applies to the
     * whole activity window: show sets 0.5 to dim it and the dismiss listener sets 1 to restore
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether from the buttons, from dimss or from an outside
            // tap, so the dim set in show is undone each time.
            backgroundAlpha(1f);

        }
    }


    /**
     * 关闭PopupWindow
     */
    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * popupWindow is created in both constructors, so this call does not hit null.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }


    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Does nothing if the popup is already showing. With hasSolve true, the mark-solved entry is
     * hidden, leaving only delete and cancel.
     */
    public void show(boolean hasSolve) {//hasSolve  true:已解决
        if (popupWindow != null && !popupWindow.isShowing()) {
            backgroundAlpha(0.5f);
            //只可以删除
            if (hasSolve) {
                tv_mark_solved.setVisibility(View.GONE);
            }else{
                tv_mark_solved.setVisibility(View.VISIBLE);
            }
            PopupWindow popupWindow1 = popupWindow;
            // A freshly inflated layout serves as the parent view handed to showAtLocation. The
            // popup is placed at the bottom edge, centered horizontally, with no offset.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info, null);
            popupWindow1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The same display is also reported to VdsAgent with identical arguments, but only
            // when its class check for PopupWindow.showAtLocation passes.
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation((PopupWindow) popupWindow1, view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Override
    public void notifyDataSetChanged(int code, Object object) {
        BaseResultBean baseResultBean;
        switch (code) {
            case 28://删除求助
                baseResultBean = (BaseResultBean) object;
                Log.e(TAG, "删除求助 code=" + baseResultBean.getCODE());
                if (baseResultBean.getCODE() == 0) {
                    // The listener is optional, so a success with none registered does nothing
                    // further.
                    if (activityFinishListener != null) {
                        activityFinishListener.activityFinish();
                    }
                } else if (baseResultBean.getCODE() == 10025 || baseResultBean.getCODE() == 10005) {
                    HelpUtils.appExit(context);
                }
                break;
            case 27://删除求助分享
                baseResultBean = (BaseResultBean) object;
                Log.e(TAG, "删除分享 code=" + baseResultBean.getCODE());
                // Success brings no listener call in this branch; only a CODE of 10025 or 10005
                // leads to appExit.
                if (baseResultBean.getCODE() != 0
                        && (baseResultBean.getCODE() == 10025 || baseResultBean.getCODE() == 10005)) {
                    HelpUtils.appExit(context);
                }
                break;
            case 33://标记为已解决、未解决求助状态
                baseResultBean = (BaseResultBean) object;
                Log.e(TAG, "标记为已解决 code=" + baseResultBean.getCODE());
                if (baseResultBean.getCODE() == 0) {
                    if (activityFinishListener != null) {
                        activityFinishListener.activityFinish();
                    }
                } else if (baseResultBean.getCODE() == 10025 || baseResultBean.getCODE() == 10005) {
                    HelpUtils.appExit(context);
                }
                break;
        }
    }

    /**
     * Set through setActivityFinishListener; null until then.
     */
    ActivityFinishListener activityFinishListener;

    public interface ActivityFinishListener {
        void activityFinish();
    }

    public void setActivityFinishListener(ActivityFinishListener activityFinishListener) {
        this.activityFinishListener = activityFinishListener;
    }

}
