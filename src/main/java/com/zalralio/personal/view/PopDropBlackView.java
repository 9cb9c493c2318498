/*
 * Shows a centred confirmation popup that blocks or unblocks one friend, then reports the outcome
 * through a loading dialog that turns into a success or failure notice. The caller sets the prompt
 * and the current block state with setTipText, then opens the popup for a friend id with show.
 * Confirming sends a signed request through UserCenterPresenter, which calls back into
 * notifyDataSetChanged because this class is its contract view. That callback picks the result,
 * and showResultDialog swaps the loading animation for a result image, closes the dialog and tells
 * OnDropStateChange the new state. A separate click listener builds and sends a signed abuse
 * report.
 */
package com.zalralio.personal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.matching.bean.BlackFriend;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.settiing.bean.ReconnectAsMyFriendBean;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

public class PopDropBlackView implements UserCenterContract.View {
    private String TAG = PopDropBlackView.class.getSimpleName();
    private PopupWindow popupWindow;
    private Context context;
    private View popupWindowView;
    /**
     * Holds the chosen report category as "0", "1" or "2"; it stays null until a category is
     * clicked, and submit sends nothing while it is null or empty.
     */
    private String reportType;
    /**
     * Session values are read once in initPopupWindow and reused by the block and unblock request;
     * the report path reads them again at submit time.
     */
    private String fkUuid;
    private String clientToken;
    private String nakupenda;
    /**
     * Target friend id, set on each show and sent with the block, unblock and report requests.
     */
    private String fkUuidFriend;
    public UserCenterPresenter userCenterPresenter;
    /**
     * Created on the first confirm and reused afterwards; spaceshipImage, tipTextView and the
     * animation below are filled in by createLoadingDialog, so they stay null until then.
     */
    private Dialog loadingDialog;
    private ImageView spaceshipImage;
    private TextView tipTextView;
    private Animation hyperspaceJumpAnimation;
    /**
     * 0 makes confirm send a block request and any other value an unblock request; it is set only
     * through setTipText.
     */
    private int isInBlackList;
    /**
     * Receives 1 after a successful block and 0 after a successful unblock; it is not called on
     * failure.
     */
    public interface OnDropStateChange {
        void dropStateChange(int isInBlackList);
    }

    public OnDropStateChange onDropStateChange;

    public void setOnDropStateChange(OnDropStateChange onDropStateChange) {
        this.onDropStateChange = onDropStateChange;
    }

    /**
     * The context is cast to Activity by backgroundAlpha, so it must be an Activity for show and
     * dismissal to work.
     */
    public PopDropBlackView(Context context) {
        this.context = context;
        initPopupWindow();
    }

    @BindView(R.id.tv_tip_msg)
    TextView tvTipMsg;

    /**
     * tvTipMsg is bound only once initPopupWindow has run ButterKnife.bind, hence the null check;
     * the state is stored either way.
     */
    public void setTipText(String text, int isInBlackList) {
        if (tvTipMsg != null) {
            tvTipMsg.setText(text);
        }
        this.isInBlackList = isInBlackList;
    }

    /**
     * Calling this again dismisses the previous popup, creates a new presenter and rebinds the
     * views to a freshly inflated layout.
     */
    public void initPopupWindow() {
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        userCenterPresenter = new UserCenterPresenter(this);
        fkUuid = MyApplication.getInstance().getUserUUID();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_dropblack_view, null);
        // Binding must follow inflation so tvTipMsg and the @OnClick handlers attach to this
        // layout.
        ButterKnife.bind(this,popupWindowView);
        // Focusable popup sized to its content; with outside touch on and a background drawable
        // set, a tap outside dismisses it, which fires popupDismissListener.
        popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch events to the child views.
                return false;
            }
        });
    }


    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Dims the host window, 0.5 while the popup is shown and 1 again on dismiss.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Maps each report checkbox id to its category code and handles submit; the last clicked
     * checkbox wins because reportType is simply overwritten.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.cb_release_pornographic_content://  发布色情内容
                    Log.e(TAG, " 发布色情内容");
                    reportType = "0";
                    break;
                case R.id.cb_issue_violence_content://#发布暴力内容
                    Log.e(TAG, "发布暴力内容");
                    reportType = "1";
                    break;
                case R.id.cb_harass://#被骚扰
                    Log.e(TAG, "被骚扰");
                    reportType = "2";
                    break;
                case R.id.btn_submit://提交
                    Log.e(TAG, "提交");
                    if (reportType == null || reportType.equals("")) {
                        Toast toast = Toast.makeText(context, "请至少选择一个", Toast.LENGTH_LONG);
                        //显示toast信息
                        toast.show();
                        // When isRightClass confirms the Toast.show signature, the toast is also
                        // passed to VdsAgent; the same pattern follows each dialog and popup show
                        // in this file.
                        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast(toast);
                        }
                    } else {
                        fkUuid = ((MyApplication) context.getApplicationContext()).getUserUUID();
                        clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
                        String nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();
                        // LinkedHashMap keeps insertion order, so the parameters reach
                        // SignUtils.getSign in this fixed order, with reportDec as an empty
                        // string; the same values then go to the presenter with the signature.
                        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                        linkedHashMap.put("fkUuid", fkUuid);
                        linkedHashMap.put("fkUuidFriend", fkUuidFriend);
                        linkedHashMap.put("reportType", reportType);
                        linkedHashMap.put("reportDec", "");
                        linkedHashMap.put("clientToken", clientToken);
                        String sign = SignUtils.getSign(nakupenda, linkedHashMap);

                        Log.e(TAG, "举报参数: fkUuid=" + fkUuid + ", fkUuidFriend=" + fkUuidFriend + ",reportType=" + reportType + ",reportDec=");
                        userCenterPresenter.report(fkUuid, fkUuidFriend, reportType, "", clientToken, sign);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Main-looper handler, so the delayed result steps in showResultDialog run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Signs fkUuid, fkUuidFriend and clientToken with nakupenda, and the signature
                // goes to whichever request isInBlackList selects.
                LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                hashMap.put("fkUuid", fkUuid);
                hashMap.put("fkUuidFriend", fkUuidFriend);
                hashMap.put("clientToken", clientToken);
                String sign = SignUtils.getSign(nakupenda, hashMap);
                hashMap.put("sign", sign);
                if(isInBlackList==0){
                    userCenterPresenter.blackFriend(fkUuid, fkUuidFriend, clientToken, sign);
                }else{
                    userCenterPresenter.reconnectAsMyFriend(fkUuid,fkUuidFriend,clientToken,sign);
                }
                // The popup closes before the loading dialog appears, so only the dialog is
                // visible while the request runs.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                if (loadingDialog == null) {
                    loadingDialog = createLoadingDialog(context, "加载中");
                } else {
                    // A reused dialog still shows the previous result image and text, so the
                    // loading animation, image and label are restored before it is shown again.
                    if (spaceshipImage != null && hyperspaceJumpAnimation != null) {
                        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
                        spaceshipImage.setImageResource(R.mipmap.publicloading);
                    }
                    if (tipTextView != null) {
                        tipTextView.setText("加载中");
                    }

                }
                if (spaceshipImage != null) {
                    spaceshipImage.setVisibility(View.VISIBLE);
                }
                loadingDialog.show();
                if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                    VdsAgent.showDialog(loadingDialog);
                }

                break;
            case R.id.tv_cancel:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null-safe dismiss; the dismiss listener then restores the window alpha.
     */
    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * popupWindow is assigned when the constructor runs initPopupWindow, so there is no null check
     * here.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show(String fkUuidFriend) {
        // Does nothing while the popup is already showing, so a second call cannot replace
        // fkUuidFriend during an open prompt.
        if (popupWindow != null && !popupWindow.isShowing()) {
            backgroundAlpha(0.5f);
            this.fkUuidFriend = fkUuidFriend;
            // A freshly inflated view is passed as the parent argument, and the popup is placed at
            // the screen centre with no offset.
            View parent = LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info, null);
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation(popupWindow, parent, Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void notifyDataSetChanged(int type, Object data) {
        switch (type) {
            // A failed request only closes the loading dialog, with no result notice and no
            // listener call.
            case -1://request failed
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            // Block result: CODE 0 counts as success and any other code as failure; the argument 1
            // marks it as a block for the message and the listener value.
            case 41:
                BlackFriend blackFriend = (BlackFriend) data;
                Log.e(TAG, "拉黑好友,code=" + blackFriend.getCODE());
                Log.e(TAG, "拉黑好友,msg=" + blackFriend.getMSG());
                if (blackFriend.getCODE() == 0) {
                    showResultDialog(true,1);
                } else {
                    showResultDialog(false,1);
                }
                break;
            // Unblock result, handled like the block case but passing 0 as the state.
            case 20:
                ReconnectAsMyFriendBean reconnectAsMyFriendBean = (ReconnectAsMyFriendBean) data;
                if (reconnectAsMyFriendBean.getCODE() == 0) {
                    showResultDialog(true,0);
                } else {
                    showResultDialog(false,0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示结果  拉黑成功  拉黑失败的提示动画
     */
    private void showResultDialog(final boolean result, final int isInblackList) {
        // Picks one of four messages from result and isInblackList; for example, result false with
        // 1 gives the block-failed text.
        String strTip = null;
        if (result) {
            if(isInblackList==1) {
                strTip = "拉黑成功！";
            }else{
                strTip = "取消拉黑成功！";
            }
        } else {
            if(isInblackList==1) {
                strTip = "拉黑失败！";
            }else{
                strTip = "取消拉黑失败！";
            }
        }
        final String s = strTip;
        // After 2000 ms the dialog switches to the result text and image, and 1200 ms later it
        // closes and, on success only, notifies the listener, so the notice lasts about 3.2 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipTextView != null) {
                    tipTextView.setText(s);
                }
                if (spaceshipImage != null) {
                    spaceshipImage.clearAnimation();
                    if (result) {
                        spaceshipImage.setImageResource(R.drawable.more_bingo);
                    } else {
                        spaceshipImage.setImageResource(R.drawable.more_failure);
                    }
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if (result&&onDropStateChange!=null) {
                            onDropStateChange.dropStateChange(isInblackList);
                        }
                    }
                }, 1200);
            }
        }, 2000);
    }

    /**
     * Fills the spaceshipImage, tipTextView and hyperspaceJumpAnimation fields as a side effect,
     * which the reuse in onViewClicked and showResultDialog relies on; the dialog has no dim,
     * ignores the back key and fills the screen with the dialog_view layout.
     */
    public Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.public_loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // 加载动画
        hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.public_loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.getWindow().setDimAmount(0f); //设置灰度为0 全透明
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }

    /**
     * Restores full window alpha whenever the popup closes, whether by outside tap, cancel or
     * dimss.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1);
        }
    }
}
