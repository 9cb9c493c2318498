/*
 * Places a scrolling view below an AppBarLayout through ScrollingViewBehavior, and toggles the
 * dependency's nickname view plus two background views from the parent as the dependency moves.
 * They are visible while the bottom edge, after DensityUtil.px2dip, is under 160, the same cut-off
 * as MyInfoBehavior, and gone otherwise.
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

public class OtherUserInfoBehavior extends AppBarLayout.ScrollingViewBehavior {


    private String TAG = OtherUserInfoBehavior.class.getSimpleName();

    private Context context;

    private RelativeLayout rlBlusBg;
    private ImageView ivToolbarBg;

    public OtherUserInfoBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Log.e(TAG, "dependency Y=" + DensityUtil.px2dip(context, dependency.getBottom()));
        // Found once in the parent and cached in fields, so later callbacks skip the search.
        if (rlBlusBg == null) {
            rlBlusBg = parent.findViewById(R.id.rl_blus_bg);
        }

        if (ivToolbarBg == null) {
            ivToolbarBg = parent.findViewById(R.id.iv_toolbar_bg);
        }

        // E.g. 159 shows the three views and 160 hides them; the value is converted again here
        // rather than reused from the log line.
        if (DensityUtil.px2dip(context, dependency.getBottom()) < 160) {
            dependency.findViewById(R.id.nick_name).setVisibility(View.VISIBLE);
            rlBlusBg.setVisibility(View.VISIBLE);
            ivToolbarBg.setVisibility(View.VISIBLE);
        } else {
            dependency.findViewById(R.id.nick_name).setVisibility(View.GONE);
            rlBlusBg.setVisibility(View.GONE);
            ivToolbarBg.setVisibility(View.GONE);
        }
        // super applies the standard offset of the child below the app bar.
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
