/*
 * Shows a popup whose three check boxes act as a single choice of match type, and reports each
 * pick to a listener as an int. The constructor inflates the layout and builds the PopupWindow
 * through initPopupWindow. After that, show sets the boxes from a string code and displays the
 * popup. Every dismissal restores the activity window's alpha to opaque through the dismiss
 * listener, whether it comes from dimss, from delayMiss or from an outside touch.
 */
package com.zalralio.matching.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zalralio.R;

public class PopChooseMatchTypeView {
    private String TAG = PopChooseMatchTypeView.class.getSimpleName();
    Context context;
    View popupWindowView;
    /**
     * cbAll, cbWomen and cbMan are filled by ButterKnife.bind in initPopupWindow.
     */
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_women)
    CheckBox cbWomen;
    @BindView(R.id.cb_man)
    CheckBox cbMan;
    private PopupWindow popupWindow;
    private RelativeLayout rlAllSchool, rlNativeSchool;
    /**
     * Optional. Each notification is null-checked, so clicks made before a listener is set only
     * update the boxes.
     */
    private OnMatchTypeListener onMatchTypeListener;


    /**
     * Checks the clicked box and unchecks the other two, so one stays checked. Codes are all=2,
     * women=1, man=0; for example, tapping cb_women calls matchTypeChange(1).
     */
    @OnClick({R.id.cb_all, R.id.cb_women, R.id.cb_man})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                cbAll.setChecked(true);
                cbWomen.setChecked(false);
                cbMan.setChecked(false);
                if (onMatchTypeListener != null) {
                    onMatchTypeListener.matchTypeChange(2);
                }
                break;
            case R.id.cb_women:
                cbAll.setChecked(false);
                cbWomen.setChecked(true);
                cbMan.setChecked(false);
                if (onMatchTypeListener != null) {
                    onMatchTypeListener.matchTypeChange(1);
                }
                break;
            case R.id.cb_man:
                cbAll.setChecked(false);
                cbWomen.setChecked(false);
                cbMan.setChecked(true);
                if (onMatchTypeListener != null) {
                    onMatchTypeListener.matchTypeChange(0);
                }
                break;
        }
    }

    /**
     * 设置匹配类型选择接口监听器
     *
     * @param onMatchTypeListener OnMatchTypeListener:   匹配类型选择接口监听器
     */
    public void setOnMatchTypeListener(OnMatchTypeListener onMatchTypeListener) {
        this.onMatchTypeListener = onMatchTypeListener;
    }

    /**
     * 匹配类型选择接口
     */
    public interface OnMatchTypeListener {

        /**
         * 匹配类型发生变化监听
         *
         * @param matchType int: 匹配类型值
         */
        void matchTypeChange(int matchType);
    }

    public PopChooseMatchTypeView(Context context) {
        this.context = context;
        initPopupWindow();
    }

    public void initPopupWindow() {
        // A rebuild dismisses the old popup first so that only the new one can be on screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_choose_school_view, null);
        // Must follow inflation, because it fills the three boxes from this new view and wires
        // onViewClicked to them.
        ButterKnife.bind(this, popupWindowView);
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
         //设置布局显示动画
        popupWindow.setAnimationStyle(R.style.TopSelectAnimationShowTwo);
         //点击外部可关闭
        popupWindow.setOutsideTouchable(true);
        //设置背景，不然没有办法默认消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        //关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new popupDismissListener());
        rlAllSchool = (RelativeLayout) popupWindowView.findViewById(R.id.rl_all_school);
        rlNativeSchool = (RelativeLayout) popupWindowView.findViewById(R.id.rl_native_school);
        //设置监听的哪个地方 就是点击这块区域可以进行监听
        popupWindowView.setOnTouchListener(
                new View.OnTouchListener() {
                    // Returning false consumes no touch, so the boxes still receive their clicks.
                    @Override
                    public boolean onTouch(View v, MotionEvent quick_payment) {
                         return false;
                    }
                }
        );

    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }


    /**
     * matchType uses onViewClicked's codes as strings: "1" checks cbWomen and "2" checks cbAll.
     * Any other value leaves the boxes as they were. The popup sits centered horizontally, 240
     * pixels below the top.
     */
    public void show(View view, String matchType) {
        switch (matchType) {
            case "0":
                cbAll.setChecked(false);
                cbMan.setChecked(true);
                cbWomen.setChecked(false);
                break;
            case "1":
                cbAll.setChecked(false);
                cbMan.setChecked(false);
                cbWomen.setChecked(true);
                break;
            case "2":
                cbAll.setChecked(true);
                cbMan.setChecked(false);
                cbWomen.setChecked(false);
                break;
        }
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 240);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation((PopupWindow) popupWindow, view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 240);
        }
    }

    /**
     * context must be an Activity, or the casts throw ClassCastException. 1f is fully opaque, the
     * value restored on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //设置透明度
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. After mill milliseconds the popup is dismissed and the field is set to null.
     */
    public void delayMiss(int mill) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;

                }
            }
        }, mill);
    }

    /**
     * Unlike delayMiss, this keeps popupWindow, so show can be called again afterwards.
     */
    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            backgroundAlpha(1f);
        }

    }
}
