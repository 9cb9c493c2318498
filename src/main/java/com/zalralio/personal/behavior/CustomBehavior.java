/*
 * Lets a CoordinatorLayout move and resize a Toolbar to track a sibling LinearLayout. Each time
 * the LinearLayout moves, onDependentViewChanged centres the Toolbar on its midline and scales the
 * Toolbar's height by the ratio of the LinearLayout's current Y to the Y it had when first seen.
 */
package com.zalralio.personal.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

public class CustomBehavior extends CoordinatorLayout.Behavior<Toolbar> {

    private String TAG = CustomBehavior.class.getSimpleName();
    private Context mContext;
    private float mCustomFinalHeight;    //用户头像最终高度
    private float mStartAvatarY;   //用户头像开始的Y轴
    private float mFinalAvatarY;   //用户头像最终的Y轴
    private float mStartAvatarX;

    private BounceInterpolator interpolator = new BounceInterpolator();
    private int mAvatarMaxHeight;

    public CustomBehavior(Context context, AttributeSet attrs) {
        this.mContext = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        Log.e(TAG, "layoutDependsOn方法");
        return dependency instanceof LinearLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        //dependency(LinearLayout)的位置或尺寸变化时调用，让Toolbar随之联动

        Log.e(TAG, "onDependentViewChanged方法");

        mFinalAvatarY = dependency.getHeight() / 2;
        //获取到Cutsom开始的X轴和Y轴的位置,以及最大高度
        if (mStartAvatarY == 0) {
            mStartAvatarY = dependency.getY();
        }

        if (mStartAvatarX == 0) {
            mStartAvatarX = child.getX();
        }

        if (mAvatarMaxHeight == 0) {
            mAvatarMaxHeight = child.getHeight();
        }

        //动态设置Custom的Y轴位置，使其跟随dependency的垂直中线
        child.setY(dependency.getY() + dependency.getHeight() / 2 - mCustomFinalHeight / 2);

        //计算变化的百分比
        float percent = mStartAvatarY == 0 ? 1f : dependency.getY() / mStartAvatarY;

        //根据百分比动态设置高度
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Interpolates from mCustomFinalHeight at percent 0 up to the captured height at percent
        // 1, truncated to int.
        layoutParams.height = (int) ((mAvatarMaxHeight - mCustomFinalHeight) * percent + mCustomFinalHeight);
        child.setLayoutParams(layoutParams);

        return true;
    }
}
