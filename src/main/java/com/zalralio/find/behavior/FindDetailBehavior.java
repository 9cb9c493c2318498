/*
 * A CoordinatorLayout scrolling behavior that keeps the base scrolling-view layout and also shows
 * or hides the view iv_toolbar_bg as the dependency moves. On each dependency change it converts
 * the dependency's bottom edge from pixels to dp: below 130 dp the image is made visible,
 * otherwise it is gone. The image view is looked up in the parent once and kept in a field.
 */
package com.zalralio.find.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zalralio.R;
import com.zalralio.utils.DensityUtil;

public class FindDetailBehavior extends AppBarLayout.ScrollingViewBehavior {

    private String TAG = FindDetailBehavior.class.getSimpleName();
    private Context context;
    private ImageView ivToolbarBg;
    public FindDetailBehavior(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context=context;

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        Log.e(TAG,"layoutDependsOn: ");
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Log.e(TAG, "child: "+child+",dependency="+dependency);

        Log.e(TAG, "dependency Y=" + DensityUtil.px2dip(context, dependency.getBottom()));
        // Found once in the parent's view tree and reused on every later callback.
        if(ivToolbarBg==null){
            ivToolbarBg= (ImageView) parent.findViewById(R.id.iv_toolbar_bg);
        }

        // Example: a bottom of 129 dp shows the image, and 130 dp or more hides it.
        if(DensityUtil.px2dip(context, dependency.getBottom())<130){
            ivToolbarBg.setVisibility(View.VISIBLE);
        }else{
            ivToolbarBg.setVisibility(View.GONE);
        }
        // Delegates so the child is still positioned against the dependency as the base behavior
        // does.
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
