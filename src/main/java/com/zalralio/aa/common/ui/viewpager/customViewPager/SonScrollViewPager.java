/*
 * ViewPager whose paging is off until setScrollable(true). While off, it never intercepts its
 * children's touches, and its onTouchEvent still lets ViewPager see each event but reports it
 * unhandled, so the parent takes the gesture. While on, it behaves as a plain ViewPager.
 */
package com.zalralio.aa.common.ui.viewpager.customViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Scroller;

public class SonScrollViewPager extends ViewPager {

    private Context mContext;

    public SonScrollViewPager(Context context) {
        super(context);
        mContext = context;
        Scroller scroller = new Scroller(mContext);
    }

    public SonScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScrollable = false;

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    float lastX = 0;

    private ReturnListener mReturnListener;

    public void setBackListener(ReturnListener returnListener) {
        this.mReturnListener = returnListener;
    }

    private static final String TAG = "SonScrollViewPager";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every event and undoes any earlier request that ancestors stop intercepting, so
        // the parent can take over the gesture.
        getParent().requestDisallowInterceptTouchEvent(false);
        Log.e(TAG, "Atest_dispatchTouchEvent: ");
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onTouchEvent(ev);
        } else {
            super.onTouchEvent(ev);
            //将触摸事件传递个父View处理
            Log.e(TAG, "Atest_onTouchEvent: ");
            // Returning false on the down event means this view gets no further events of that
            // gesture.
            return false;
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e(TAG, "Atest_onInterceptTouchEvent: ");
        return isScrollable ? super.onInterceptTouchEvent(ev) : false;
    }


    public interface ReturnListener {
        void backToDitail();
    }

}
