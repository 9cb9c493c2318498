/*
 * Shows a ViewPager whose pages do not change by swiping while isScrollable is false; touch events
 * are passed to ViewPager, but the pager reports them as not consumed and never intercepts. When a
 * ReturnListener is set, it measures horizontal travel from ACTION_DOWN to ACTION_UP and calls
 * backToDitail on a leftward swipe of more than 300 pixels.
 */
package com.zalralio.aa.common.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * 禁用左右滑动切换的ViewPager
 *
 */
public class UnScrollViewPager extends ViewPager {
    private static final String TAG = "UnScrollViewPager";
    /**
     * While false, paging is blocked and swipe detection below runs.
     */
    private boolean isScrollable = false;
    /**
     * X of the last ACTION_DOWN, the baseline for the swipe distance.
     */
    float lastX = 0;
    private Context mContext;
    private ReturnListener mReturnListener;

    public UnScrollViewPager(Context context) {
        super(context);
        this.mContext = context;
        Scroller scroller = new Scroller(mContext);
    }

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
    }

    public void setBackListener(ReturnListener returnListener) {
        mReturnListener = returnListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e(TAG, "Atest_dispatchTouchEvent: ");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onTouchEvent(ev);
        } else {
            // ViewPager still sees the event, but returning false reports it as not consumed.
            super.onTouchEvent(ev);
            Log.e(TAG, "Atest_onTouchEvent: ");
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e(TAG, "Atest_onInterceptTouchEvent: ");
        if (isScrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Without a listener, nothing is tracked and the method just returns false.
            if (mReturnListener != null) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = ev.getX();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_UP:
                        // Negative means a leftward move. Example: down at 800, up at 400 gives
                        // -400, below -300, so the callback fires; up at 600 gives -200, so it
                        // does not.
                        float upDistance = ev.getX() - lastX;
                        Log.e("Atest", "onTouchEvent: " + upDistance);
                        if (upDistance < -300) {
                            if (mReturnListener != null) {
                                //回调接口
                                mReturnListener.backToDitail();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The move distance is only logged; only ACTION_UP decides.
                        float upDistance_move = ev.getX() - lastX;
                        Log.e("Atest", "onTouchEvent: " + upDistance_move);
                        break;
                }
            }
            // Never intercepts, so the touch stream stays with child views.
            return false;
        }
    }

    /**
     * Receives the leftward-swipe notification.
     */
    public interface ReturnListener {
        void backToDitail();
    }
}
