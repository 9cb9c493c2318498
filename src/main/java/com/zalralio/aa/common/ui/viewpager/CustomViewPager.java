/*
 * Turns vertical finger movement into horizontal paging by mapping each event's Y onto X and X
 * onto Y, scaled to the view's size. dispatchTouchEvent sees every event first. It stops ancestors
 * from intercepting, and while the shared MyApplication.canScroll flag is false it consumes events
 * without paging. Otherwise it watches for a long leftward drag and then calls the return
 * listener.
 */
package com.zalralio.aa.common.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.zalralio.aa.common.ui.UnScrollViewPager;
import com.zalralio.base.MyApplication;

public class CustomViewPager extends ViewPager {
    float lastX = 0;
    float lastY = 0;
    private UnScrollViewPager.ReturnListener mReturnListener;
    private static final String TAG = "CustomViewPager";

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setPageTransformer(true, new DefaultTransformer());
    }

    /**
     * Takes UnScrollViewPager's ReturnListener type, not the ReturnListener nested at the end of
     * this class.
     */
    public void setBackListener(UnScrollViewPager.ReturnListener returnListener) {
        this.mReturnListener = returnListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        this.getParent().requestDisallowInterceptTouchEvent(true);
        if (MyApplication.canScroll) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    lastY = ev.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    float currentX = ev.getX();
                    float offsetX = currentX - lastX;
                    // Measured on unswapped X, since dispatch runs before any swap: down at 900
                    // and up at 500 gives -400, which calls the listener.
                    if (offsetX < -300) {
                        mReturnListener.backToDitail();
                    }
                    Log.e(TAG, "dispatchTouchEvent: " + offsetX);
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e(TAG, "onInterceptTouchEvent: " + ev.getX());
        boolean intercepted = super.onInterceptTouchEvent(swapEvent(ev));
        // Swapping twice restores the original coordinates (x becomes x/w*h, then back to x), so
        // children get the event unchanged when the pager does not intercept.
        swapEvent(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.e(TAG, "onTouchEvent: " + ev.getX());
        return super.onTouchEvent(swapEvent(ev));
    }

    // 将水平滑动变为垂直滑动
    private MotionEvent swapEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Example on a 1080x1920 view: a touch at (540, 480) becomes (270, 960).
        float swappedX = event.getY() / height * width;
        float swappedY = event.getX() / width * height;
        event.setLocation(swappedX, swappedY);
        return event;
    }

    public interface ReturnListener {
        void backToDitail();
    }
}
