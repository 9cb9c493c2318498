/*
 * Lays out a list linearly and replaces smooth scrolling with a scroller whose speed comes from
 * the static ASnapHelper.MILLISECONDS_PER_INCH and whose last step is a fixed move once the target
 * view is found. setSpeedSlow and setSpeedFast write that static field, so they change the speed
 * of every later scroll that reads it, not only this manager's.
 */
package com.zalralio.aa.share.helper;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class ALinearLayoutManager extends LinearLayoutManager {
    /**
     * Kept so setSpeedFast can read the screen density.
     */
    private Context mContext;
    public ALinearLayoutManager(Context context) {
        super(context);
        mContext = context;
    }

    public ALinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mContext = context;
    }

    public ALinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state,
                                         Action action) {
                // Once the target is laid out, it scrolls a fixed 150 px along x and 0 along y
                // over 1500 ms with deceleration, whatever the target's real offset.
                action.update(150, 0, 1500, mDecelerateInterpolator);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ALinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel: with the value 200 and density 2.0, each
                // pixel takes 100 ms.
                return ASnapHelper.MILLISECONDS_PER_INCH / displayMetrics.density;
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }
    public void setSpeedSlow() {
        ASnapHelper.MILLISECONDS_PER_INCH = 200f;
    }
    public void setSpeedFast() {


        // Scaled by density so that the division in calculateSpeedPerPixel cancels it out: at
        // density 3 this stores 0.09, which gives 0.03 ms per pixel on any screen.
        ASnapHelper.MILLISECONDS_PER_INCH = 0.03f * mContext.getResources().getDisplayMetrics().density;

    }
}
