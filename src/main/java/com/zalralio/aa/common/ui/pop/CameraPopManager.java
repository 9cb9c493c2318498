/*
 * Inflates the camera filter layout and shows it as a full-screen popup attached to the bottom of
 * the screen. Callers build the manager with a Context and call showFilter whenever the popup is
 * wanted. Each call creates a new PopupWindow.
 */
package com.zalralio.aa.common.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zalralio.R;

public class CameraPopManager{

    private Context mContext;
    public CameraPopManager(Context mContext){
        this.mContext =mContext;
    }
    //点击筛选弹出框
    public void showFilter(){

        View popView= LayoutInflater.from(mContext).inflate(R.layout.pop_filter_camera,null);
        PopupWindow fiterPup = new PopupWindow(popView.getRootView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // An Activity context anchors the popup to its window's decor view. Any other context
        // falls back to the inflated view itself.
        View anchor = mContext instanceof Activity ? ((Activity) mContext).getWindow().getDecorView() : popView;
        fiterPup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The same show call is passed to VdsAgent only when isRightClass confirms the receiver
        // class.
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation((PopupWindow) fiterPup, anchor, Gravity.BOTTOM, 0, 0);
        }


    }





}
