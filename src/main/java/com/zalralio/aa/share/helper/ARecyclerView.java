/*
 * A RecyclerView that scales horizontal fling speed and leaves drags that are more horizontal than
 * vertical to its children. The down position recorded in startX and startY is what each later
 * move event is measured against, so a move is only judged correctly after a down event has been
 * seen.
 */
package com.zalralio.aa.share.helper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ARecyclerView  extends RecyclerView{
    private double scale = 1;
    int startX = 0;
    int startY = 0;

    public ARecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ARecyclerView(Context context) {
        this(context, null);
    }
    public ARecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs, 0);
    }

    /**
     * 设置fling操作的缩放因子
     * */
    public void setflingScale(double scale){
        this.scale = scale;
    }
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Only the x velocity is scaled, and the cast truncates it: scale 0.5 turns 4001 into
        // 2000. The y velocity passes through unchanged.
        return super.fling((int) (velocityX*scale), velocityY);
    }

    /**@see ViewGroup#onInterceptTouchEvent(MotionEvent) */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept;
        switch (ev.getAction()){
            // Falls through to default on purpose, so the down event still reaches the base
            // handler after the start point is saved.
            case MotionEvent.ACTION_DOWN:
                startX = (int)ev.getRawX();
                startY = (int)ev.getRawY();
            default:
                isIntercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                int nextX = (int)ev.getRawX();
                int nextY = (int)ev.getRawY();

                float diffX = Math.abs(nextX - startX);
                float diffY = Math.abs(nextY - startY);

                // Uses raw screen coordinates: a move of 30 px sideways and 10 px down is not
                // intercepted, while equal distances go to the base handler.
                if (diffX > diffY){
                    isIntercept = false;
                }else {
                    isIntercept = super.onInterceptTouchEvent(ev);
                }
                break;
        }
        return isIntercept;
    }
}
