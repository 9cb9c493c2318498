package com.zalralio.notification.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.zalralio.notification.bean.MyViewHolder;

/**
 * List of recyclerview_item_layout rows (MyViewHolder) where a row is swiped left to reveal its
 * delete button. The row's item_layout is scrolled; taps go to the OnItemClickListener: the
 * delete button (onDeleteClick), the head image (onHeadImgClick), the text (onContentClick) or
 * elsewhere on the row (onItemClick).
 */
public class ItemRemoveRecyclerView extends RecyclerView {

    private OnItemClickListener mListener;
    private final int touchSlop;
    private final Scroller scroller;
    /** The row being touched, and the row left open (its delete button showing). */
    private MyViewHolder touchHolder;
    private MyViewHolder openHolder;
    private int downX;
    private int downY;
    private int lastX;
    private boolean swiping;
    private boolean scrollingList;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private MyViewHolder holderAt(int x, int y) {
        View child = findChildViewUnder(x, y);
        if (child == null) {
            return null;
        }
        ViewHolder holder = getChildViewHolder(child);
        return holder instanceof MyViewHolder ? (MyViewHolder) holder : null;
    }

    private static boolean hit(View view, int rawX, int rawY) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return rect.contains(rawX, rawY);
    }

    private void smoothScrollRow(MyViewHolder holder, int toX) {
        scroller.forceFinished(true);
        int fromX = holder.layout.getScrollX();
        scroller.startScroll(fromX, 0, toX - fromX, 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        MyViewHolder holder = touchHolder != null ? touchHolder : openHolder;
        if (holder != null && scroller.computeScrollOffset()) {
            holder.layout.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    private void closeOpenRow() {
        if (openHolder != null) {
            scroller.forceFinished(true);
            openHolder.layout.scrollTo(0, 0);
            openHolder = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                swiping = false;
                scrollingList = false;
                touchHolder = holderAt(x, y);
                if (openHolder != null && openHolder != touchHolder) {
                    closeOpenRow();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchHolder != null && !scrollingList && !swiping) {
                    int dx = x - downX;
                    int dy = y - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        return true;
                    }
                    if (Math.abs(dy) > touchSlop) {
                        scrollingList = true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (touchHolder != null && !scrollingList) {
                    if (!swiping && Math.abs(x - downX) > touchSlop
                            && Math.abs(x - downX) > Math.abs(y - downY)) {
                        swiping = true;
                    }
                    if (swiping) {
                        int max = touchHolder.delete.getWidth();
                        int target = touchHolder.layout.getScrollX() + (lastX - x);
                        touchHolder.layout.scrollTo(Math.max(0, Math.min(max, target)), 0);
                        lastX = x;
                        return true;
                    }
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (touchHolder != null && swiping) {
                    int max = touchHolder.delete.getWidth();
                    if (touchHolder.layout.getScrollX() >= max / 2) {
                        smoothScrollRow(touchHolder, max);
                        openHolder = touchHolder;
                    } else {
                        smoothScrollRow(touchHolder, 0);
                        if (openHolder == touchHolder) {
                            openHolder = null;
                        }
                    }
                    swiping = false;
                    return true;
                }
                if (touchHolder != null && !scrollingList
                        && Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop) {
                    dispatchTap(touchHolder, e);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                break;
        }
        return super.onTouchEvent(e);
    }

    private void dispatchTap(MyViewHolder holder, MotionEvent e) {
        int position = holder.getAdapterPosition();
        if (position == NO_POSITION) {
            return;
        }
        int rawX = (int) e.getRawX();
        int rawY = (int) e.getRawY();
        boolean open = holder.layout.getScrollX() > 0;
        if (open && hit(holder.delete, rawX, rawY)) {
            closeOpenRow();
            holder.layout.scrollTo(0, 0);
            if (mListener != null) {
                mListener.onDeleteClick(position);
            }
            return;
        }
        if (open) {
            closeOpenRow();
            holder.layout.scrollTo(0, 0);
            return;
        }
        if (mListener == null) {
            return;
        }
        if (hit(holder.icon, rawX, rawY)) {
            mListener.onHeadImgClick(position);
        } else if (hit(holder.content, rawX, rawY)) {
            mListener.onContentClick(position);
        } else {
            mListener.onItemClick(holder.itemView, position);
        }
    }
}
