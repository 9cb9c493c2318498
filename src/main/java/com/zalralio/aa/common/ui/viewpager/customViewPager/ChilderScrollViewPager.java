package com.zalralio.aa.common.ui.viewpager.customViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Pager that never takes gestures from its children and, while not scrollable, swallows its own
 * touches without paging.
 */
public class ChilderScrollViewPager extends ViewPager {

    private static final String TAG = "ChilderScrollViewPager";
    private ReturnListener mReturnListener;

    private Context mContext;

    public ChilderScrollViewPager(Context context) {
        super(context);
        mContext = context;
        Scroller scroller = new Scroller(mContext);
    }

    public ChilderScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScrollable = false;

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
        isScrollable = false;
    }

    float lastX = 0;
    int startX = 0;
    int startY = 0;

    public void setBackListener(ReturnListener returnListener) {
        this.mReturnListener = returnListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e(TAG, "Atest_dispatchTouchEvent: ");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always false, so child views keep every gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true while not scrollable consumes the event, so paging cannot start and the
        // parent does not get it.
        if (isScrollable)
            return super.onTouchEvent(ev);
        else
            return true;
    }

    public interface ReturnListener {
        void backToDitail();
    }
}
