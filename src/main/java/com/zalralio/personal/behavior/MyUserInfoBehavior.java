/*
 * Places a scrolling view below an AppBarLayout through ScrollingViewBehavior. As the dependency
 * moves, it shows or hides the dependency's nickname view together with two background views found
 * in the parent. The cut-off is 130 after DensityUtil.px2dip, lower than the 160 used by
 * MyInfoBehavior and OtherUserInfoBehavior, so the bottom edge must rise further before the views
 * appear.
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

public class MyUserInfoBehavior extends AppBarLayout.ScrollingViewBehavior {


    private String TAG = MyUserInfoBehavior.class.getSimpleName();

    private Context context;

    private RelativeLayout rlBlusBg;
    private ImageView ivToolbarBg;

    public MyUserInfoBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.e(TAG, "MyScrollBehavior");
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        Log.e(TAG, "dependency Y=" + DensityUtil.px2dip(context, dependency.getBottom()));
        // Looked up on the first callback and kept in fields, so later callbacks skip the search.
        if (rlBlusBg == null) {
            rlBlusBg = parent.findViewById(R.id.rl_blus_bg);
        }

        if (ivToolbarBg == null) {
            ivToolbarBg = parent.findViewById(R.id.iv_toolbar_bg);
        }

        // E.g. 129 shows all three views; 130 or more hides them.
        if (DensityUtil.px2dip(context, dependency.getBottom()) < 130) {
            dependency.findViewById(R.id.nick_name).setVisibility(View.VISIBLE);
            rlBlusBg.setVisibility(View.VISIBLE);
            ivToolbarBg.setVisibility(View.VISIBLE);
        } else {
            dependency.findViewById(R.id.nick_name).setVisibility(View.GONE);
            rlBlusBg.setVisibility(View.GONE);
            ivToolbarBg.setVisibility(View.GONE);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
