/*
 * Shows a full-screen, bottom-anchored popup for a followed user that offers to cancel the follow.
 * show() records the friend value and the list position, and dims the host Activity; the dismiss
 * listener restores full opacity. Choosing cancel sends a signed request through
 * UserCenterPresenter and closes the popup at once. The result comes back later through
 * notifyDataSetChanged, which passes the saved position to OnItemRemoveListener when CODE is 0.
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
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.CancelWatchResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

/**
 * 点击关注后的弹窗
 */
public class PopRelationShipOperatorView implements UserCenterContract.View {

    private View popupWindowView;
    private PopupWindow popupWindow;
    private Context context;
    private String fkFriendMobile;
    private UserCenterPresenter userCenterPresenter;
    private String TAG = PopRelationShipOperatorView.class.getSimpleName();
    /**
     * Set by show() and copied into cancelPosition when the cancel request is sent.
     */
    private int position;
    /**
     * Position of the item whose cancel request was sent last; used when the cancel result comes back.
     */
    private int cancelPosition;
    public OnItemRemoveListener onItemRemoveListener;

    /**
     * The context must be an Activity, because backgroundAlpha casts it. initPopupWindow runs
     * here, so popupWindow is set before any other method can be called.
     */
    public PopRelationShipOperatorView(Context context) {
        this.context = context;
        initPopupWindow();
    }

    /**
     * On the first call, from the constructor, popupWindowView is still null, so nothing is
     * dismissed. A later call dismisses the old window and replaces the window, the bound views
     * and the presenter.
     */
    public void initPopupWindow() {
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        userCenterPresenter = new UserCenterPresenter(this);
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_relationship_view, null);
        // Binding must follow inflation so the @OnClick handler below is attached to
        // tv_cancel_watch and tv_cancel in this layout.
        ButterKnife.bind(this, popupWindowView);
        // The final true makes the window focusable, so it takes focus while shown.
        popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        //点击空白区域时弹窗消失
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        // An outside-touchable PopupWindow needs a background drawable before taps outside it
        // dismiss it; the empty BitmapDrawable provides one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches on the content unconsumed, so the child views'
                // click handling still runs.
                return false;
            }
        });
    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Setting the window alpha fades the whole Activity window behind the popup: 0.5 from
        // show() halves it, and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }


    @OnClick({R.id.tv_cancel_watch, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_watch://取消关注
                // The request is sent before dismissing. Its result arrives afterwards in
                // notifyDataSetChanged, once the popup is gone.
                cancelPayAttentionTo();
                dimss();
                break;
            case R.id.tv_cancel://取消
                dimss();
                break;
        }
    }

    private void cancelPayAttentionTo() {
        String fkUuid = MyApplication.getInstance().getUserUUID();
        String clientToken = MyApplication.getInstance().getClientToken();
        String nakupenda = MyApplication.getInstance().getNakupenda();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        // The friend value given to show() is sent under the key fkUuidFriend. LinkedHashMap keeps
        // insertion order, so getSign sees the keys in exactly this sequence.
        linkedHashMap.put("fkUuidFriend", fkFriendMobile);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        // Copied at send time because a later show() for another row overwrites position before
        // this result returns.
        cancelPosition = position;
        userCenterPresenter.cancelPayAttentionTo(fkUuid, clientToken, fkFriendMobile, sign);
    }

    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        // No null check is needed, because the constructor always assigns popupWindow.
        return popupWindow.isShowing();
    }

    public void show(String fkFriendMobile, int position) {
        // A call while the popup is already up is ignored, so the stored friend and position stay
        // those of the visible popup.
        if (popupWindow != null && !popupWindow.isShowing()) {
            backgroundAlpha(0.5f);
            this.fkFriendMobile = fkFriendMobile;
            this.position = position;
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
        // Only state 48 is handled, and its object must be a CancelWatchResultBean or the cast
        // throws; other states are ignored.
        switch (state) {
            //取消关注
            case 48:
                CancelWatchResultBean cancelWatchResultBean = (CancelWatchResultBean) object;
                Log.e(TAG, "取消关注 code: " + cancelWatchResultBean.getCODE());
                Log.e(TAG, "取消关注 msg: " + cancelWatchResultBean.getMSG());
                // Only CODE 0 removes the item. Any other code, or a null listener, leaves the
                // list as it is, and only the log lines record the result.
                if (cancelWatchResultBean.getCODE() == 0) {
                    if (onItemRemoveListener != null) {
                        onItemRemoveListener.itemRemove(cancelPosition);
                    }
                }
                break;
        }
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, including outside taps, so the 0.5 dimming set by show() is
            // undone.
            backgroundAlpha(1f);
        }
    }

    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        // Replaces any earlier listener; the field is also public and can be set directly.
        this.onItemRemoveListener = onItemRemoveListener;
    }

    public interface OnItemRemoveListener {
         void itemRemove(int position);
    }

}
