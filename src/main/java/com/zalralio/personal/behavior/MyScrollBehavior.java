/*
 * Places a scrolling view below an AppBarLayout through ScrollingViewBehavior, and shows the
 * dependency's nickname view only while its bottom edge, after DensityUtil.px2dip, is under 130.
 */
package com.zalralio.personal.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zalralio.R;
import com.zalralio.utils.DensityUtil;

public class MyScrollBehavior extends AppBarLayout.ScrollingViewBehavior {


    private String TAG = MyScrollBehavior.class.getSimpleName();

    private Context context;

    public MyScrollBehavior(Context context, AttributeSet attrs) {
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
        // nick_name is looked up inside the dependency on every callback rather than cached, and a
        // value of exactly 130 hides it.
        if (DensityUtil.px2dip(context, dependency.getBottom()) < 130) {
            dependency.findViewById(R.id.nick_name).setVisibility(View.VISIBLE);
        } else {
            dependency.findViewById(R.id.nick_name).setVisibility(View.GONE);
        }
        // super still offsets the child below the app bar after the visibility change.
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
