/*
 * Shows a centred confirmation popup for cancelling a follow of another user, and sends the signed
 * cancel request through UserCenterPresenter. The constructor builds the popup and caches the user
 * id, client token and nakupenda from MyApplication. show() records the target friend and list
 * position and dims the host window; the confirm button signs the parameters, calls the presenter
 * and dismisses. When the presenter reports back through notifyDataSetChanged with code 0, the
 * registered OnItemRemoveListener is told to remove the remembered position. The context must be
 * an Activity, because backgroundAlpha casts it.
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.CancelWatchResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

public class PopCancelWatchView implements UserCenterContract.View {
    private String TAG = PopCancelWatchView.class.getSimpleName();
    private Context context;
    private PopupWindow popupWindow;
    private View popupWindowView ;
    private String fkUuid;
    private String clientToken;
    private String nakupenda;
    private String fkUuidFriend;
    /**
     * List position passed to show(); it is kept until the cancel result arrives, so the listener
     * removes the matching item.
     */
    private int position;

    public UserCenterPresenter userCenterPresenter;

    public PopCancelWatchView(Context context) {
        this.context = context;
        initPopupWindow();
    }

    /**
     * 初始化 popupWindow
     */
    public void initPopupWindow(){
        // On the first call, from the constructor, popupWindowView is still null and this is
        // skipped; a later re-init closes the old popup before building a new one.
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        // The presenter gets this object as its view, so its results come back through
        // notifyDataSetChanged below.
        userCenterPresenter = new UserCenterPresenter(this);
        // These credentials are read once here and reused by the confirm click, so later changes
        // are not seen until initPopupWindow runs again.
        fkUuid = MyApplication.getInstance().getUserUUID();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();

        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_cancel_watch_view,null);
        // Binds the @OnClick handler to the two buttons of the inflated layout; without it the
        // buttons do nothing.
        ButterKnife.bind(this,popupWindowView);
        popupWindow = new PopupWindow(popupWindowView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true );
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        // On older Android releases a PopupWindow only closes on an outside touch or back press
        // when it has a background, so an empty drawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores full opacity however the popup is closed: a button, an outside touch or back.
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the child buttons still get it.
                return false;
            }
        });

    }

    class popupDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // The cast throws ClassCastException if the popup was built with a non-Activity context.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // show() passes 0.5 to dim the screen behind the popup; the dismiss listener passes 1 to
        // undo it.
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }


    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // A LinkedHashMap keeps insertion order (fkUuid, clientToken, fkUuidFriend) when
                // SignUtils walks the entries to build the signature.
                LinkedHashMap<String, String> cancelParamMap = new LinkedHashMap<>();
                cancelParamMap.put("fkUuid", fkUuid);
                cancelParamMap.put("clientToken", clientToken);
                cancelParamMap.put("fkUuidFriend", fkUuidFriend);
                String cancelSign = SignUtils.getSign(nakupenda, cancelParamMap);
                // The popup closes right after the request is handed over; the outcome is handled
                // in notifyDataSetChanged.
                userCenterPresenter.cancelPayAttentionTo(fkUuid, clientToken, fkUuidFriend, cancelSign);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_cancel:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * 消失
     */
    public void dimss(){
        if(popupWindow != null){
            popupWindow.dismiss();

        }
    }

    /**
     * 是否显示
     */
    public boolean isShowing(){
        return popupWindow.isShowing();
    }

     public void show(String fkUuidFriend, int position){
        // A second show() while the popup is open is ignored, so the first friend and position
        // stay in effect.
        if(popupWindow != null && !popupWindow.isShowing()){
            backgroundAlpha(0.5f);
            this.position = position;
            this.fkUuidFriend = fkUuidFriend;
            popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info,null),Gravity.CENTER,0,0);
        }
    }

    // 删除item
    public interface OnItemRemoveListener{
        /**
         * Receives the position that was given to show() before the successful cancel.
         */
        void itemRemove(int position);
    }

    @Override
    public void notifyDataSetChanged(int viewID, Object object) {
        switch (viewID) {
            // Case 48 carries a CancelWatchResultBean; any other viewID falls through and nothing
            // happens.
            case 48:
                CancelWatchResultBean cancelWatchResultBean = (CancelWatchResultBean) object;
                Log.e(TAG, "取消关注 code: " + cancelWatchResultBean.getCODE());
                Log.e(TAG, "取消关注 msg: " + cancelWatchResultBean.getMSG());
                // Only code 0 removes the item; any other code is just logged. With no listener
                // set, nothing is removed.
                if (cancelWatchResultBean.getCODE() == 0) {
                    if(onItemRemoveListener != null){
                        onItemRemoveListener.itemRemove(position);
                    }

                }
                break;
        }
    }


        // 举报标签
        private String reportType;

        /**
         * Each category click overwrites reportType, so the last one picked is sent; submit
         * rejects an empty choice with a toast.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.cb_release_pornographic_content:
                        Log.e(TAG, " 发布色情内容");
                        reportType = "0";
                        break;
                    case R.id.cb_issue_violence_content:
                        Log.e(TAG, "发布暴力内容");
                        reportType = "1";
                        break;
                    case R.id.cb_harass:
                        Log.e(TAG, "被骚扰");
                        reportType = "2";
                        break;
                    case R.id.btn_submit:
                        Log.e(TAG, "提交");
                        if (reportType == null || reportType.equals("")) {
                            Toast.makeText(context, "请至少选择一个",Toast.LENGTH_LONG).show();
                        } else {
                            // Credentials are re-read from the application context at submit time
                            // instead of using the cached ones.
                            fkUuid = ((MyApplication) context.getApplicationContext()).getUserMobile();
                            clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
                            String nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();
                            LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
                            paramMap.put("fkUuid", fkUuid);
                            paramMap.put("fkUuidFriend", fkUuidFriend);
                            paramMap.put("reportType", reportType);
                            paramMap.put("reportDec", "");
                            paramMap.put("clientToken", clientToken);
                            String sign = SignUtils.getSign(nakupenda, paramMap);
                            // The client token is masked in the log; the signature is logged in
                            // full.
                            Log.e(TAG, "举报参数: fkUuid=" + fkUuid + ", fkUuidFriend=" + fkUuidFriend + ",reportType=" + reportType +
                                    ",reportDec=" + "" + ",clientToken=" + "***" + ",sign=" + sign);
                            userCenterPresenter.report(fkUuid, fkUuidFriend, reportType, "", clientToken, sign);
                        }
                        break;
                    default:
                        break;
                }
            }
        };



        /**
         * Set by the owning screen; if it is left null, successful cancels remove nothing.
         */
        public OnItemRemoveListener onItemRemoveListener;
        public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener){
            this.onItemRemoveListener = onItemRemoveListener;
        }

}
