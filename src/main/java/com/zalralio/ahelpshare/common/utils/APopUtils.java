/*
 * Inflates a layout and shows it once as a focusable popup window at a gravity on screen. Window
 * creation happens only while mPopupWindow is null, so only the first show call builds and
 * displays anything. Callers then use the getters to find child views in the inflated layout and
 * to dismiss the window. After showing, the window is also reported to the GrowingIO agent when
 * its class check passes.
 */
package com.zalralio.ahelpshare.common.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;

public class APopUtils {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private int mPlayout;
    private View mRootView;

    public APopUtils(Context context, int pLayout) {
        this.mContext = context;
        this.mPlayout = pLayout;
    }

    // 显示弹出框
    public void show(boolean isMatch, int gravity, int styleId) {
        // A later call does nothing, even with a different gravity or style, because the existing
        // window is kept and not re-shown.
        if (mPopupWindow == null) {
            mRootView = LayoutInflater.from(mContext).inflate(mPlayout, null);
            if (isMatch) {
                // isMatch true fills the parent in both directions; false sizes the window to its
                // content.
                mPopupWindow = new PopupWindow(mRootView.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                mPopupWindow = new PopupWindow(mRootView.getRootView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            // Together with the resize mode below, this lets the soft keyboard open for fields in
            // the popup and shrink the layout rather than cover it.
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.setAnimationStyle(styleId);
            // On older Android versions, a popup needs a background drawable before outside
            // touches and the back key will dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.showAtLocation(mRootView, gravity, 0, 0);
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation((PopupWindow) mPopupWindow, mRootView, gravity, 0, 0);
            }
        }
    }

    /**
     * Returns null until show has been called once.
     */
    public View getRootView() {
        return mRootView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }
}
