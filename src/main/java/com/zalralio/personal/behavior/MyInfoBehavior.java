/*
 * Places a scrolling view below an AppBarLayout through ScrollingViewBehavior. On each dependency
 * change it also shows or hides a nickname view and two background views according to how high the
 * dependency's bottom edge sits: below 160 after DensityUtil.px2dip they are shown, otherwise
 * hidden.
 */
package com.zalralio.personal.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalralio.R;
import com.zalralio.utils.DensityUtil;

public class MyInfoBehavior extends AppBarLayout.ScrollingViewBehavior {

    private String TAG = MyInfoBehavior.class.getSimpleName();

    private Context context;
    private RelativeLayout rlBlusBg;
    private ImageView ivToolbarBg;

    public MyInfoBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.e(TAG, "MyInfoBehavior");
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Log.e(TAG, "dependency Y=" + DensityUtil.px2dip(context, dependency.getBottom()));
        // Both background views are found once in the parent and cached in fields for later
        // callbacks.
        if (rlBlusBg == null) {
            rlBlusBg = parent.findViewById(R.id.rl_blus_bg);
        }

        if (ivToolbarBg == null) {
            ivToolbarBg = parent.findViewById(R.id.iv_toolbar_bg);
        }

        // E.g. a converted bottom of 159 shows all three views, while 160 hides them.
        if (DensityUtil.px2dip(context, dependency.getBottom()) < 160) {
            dependency.findViewById(R.id.nick_name).setVisibility(View.VISIBLE);
            rlBlusBg.setVisibility(View.VISIBLE);
            ivToolbarBg.setVisibility(View.VISIBLE);
        } else {
            dependency.findViewById(R.id.nick_name).setVisibility(View.GONE);
            rlBlusBg.setVisibility(View.GONE);
            ivToolbarBg.setVisibility(View.GONE);
        }
        // Calling super keeps the standard repositioning of the child under the app bar.
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
