package com.zalralio.homepage.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/*
 * description:首页星球所在的容器。横向拖动交给OnSkyDragListener（用来移动星空），点击仍交给子view
 */

public class CustomRelativalayout extends RelativeLayout {
    private OnSkyDragListener onSkyDragListener;
    private int touchSlop;
    private float downX;
    private float lastX;

    public CustomRelativalayout(Context context) {
        super(context);
        init(context);
    }

    public CustomRelativalayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRelativalayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSkyDragListener(OnSkyDragListener onSkyDragListener) {
        this.onSkyDragListener = onSkyDragListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a drag past the slop is taken from the children, so taps on the stars stay
                // clicks.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    lastX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                if (onSkyDragListener != null && dx != 0) {
                    onSkyDragListener.onSkyDrag(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnSkyDragListener {
        /**
         * @param dx pixels the finger moved since the last call (positive = to the left)
         */
        void onSkyDrag(int dx);
    }
}
