package com.zalralio.aa.share.helper;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A pager snap helper whose settle scroll takes its speed from the shared static
 * MILLISECONDS_PER_INCH, which ALinearLayoutManager switches between slow and fast.
 */
public class ASnapHelper extends PagerSnapHelper {

    /** Milliseconds per inch of the settle scroll (the support library's default is 100). */
    public static float MILLISECONDS_PER_INCH = 100f;

    private RecyclerView mAttachedRecyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        mAttachedRecyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    protected LinearSmoothScroller createSnapScroller(final RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || mAttachedRecyclerView == null) {
            return null;
        }
        return new LinearSmoothScroller(mAttachedRecyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] snapDistances = calculateDistanceToFinalSnap(layoutManager, targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
    }
}
