package com.zalralio.aa.common.ui.viewpager.customViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Pager that, while not scrollable, never takes gestures from its children and swallows its own
 * touches without paging; while scrollable it pages on a horizontal drag toward its other page.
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
        // While not scrollable, child views keep every gesture. While scrollable (the page inside
        // says its list is at its end), a horizontal drag toward a page this pager has is taken
        // from the children, which may still report that they scroll (the tab pager inside does).
        if (!isScrollable) {
            return false;
        }
        boolean dragging = super.onInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = (int) ev.getX();
            startY = (int) ev.getY();
            return dragging;
        }
        int dx = (int) ev.getX() - startX;
        int dy = (int) ev.getY() - startY;
        return dragging || (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Math.abs(dx) > Math.abs(dy) && canScrollHorizontally(dx < 0 ? 1 : -1));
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
