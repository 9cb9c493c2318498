package com.zalralio.homepage.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/*
 * description:首页星空的远景层，比前景更宽，只随手势按比例移动（不响应触摸）
 */

public class BackgroundScollView extends HorizontalScrollView {

    public BackgroundScollView(Context context) {
        super(context);
        init();
    }

    public BackgroundScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundScollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Moves the layer by a share of a drag on the sky.
     *
     * @param dx    the drag distance in pixels (positive = finger moved left)
     * @param ratio how much of it this layer follows
     */
    public void follow(int dx, float ratio) {
        scrollBy((int) (dx * ratio), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
