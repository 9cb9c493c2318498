package com.zalralio.aa.common.ui.timepicker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.zalralio.aa.common.ui.timepicker.adapter.WheelAdapter;
import com.zalralio.aa.common.ui.timepicker.listener.OnItemSelectedListener;
import com.zalralio.aa.common.ui.timepicker.model.IPickerViewData;

/**
 * A picker wheel: the items of an adapter stacked vertically, the middle one (between two lines) is
 * the chosen one. Drag or fling it; it stops on an item and then reports that item's index.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final float LINE_SPACING = 2.2f;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mCurrentItem;
    /** Scroll distance of the wheel; item i is in the middle when it equals i * item height. */
    private float mScrollY;
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOtherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mSelectedPaint.setTextSize(textSize);
        mSelectedPaint.setColor(Color.parseColor("#2A2A2A"));
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mOtherPaint.setTextSize(textSize * 0.85f);
        mOtherPaint.setColor(Color.parseColor("#AFAFAF"));
        mOtherPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#D5D5D5"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mItemHeight = textSize * LINE_SPACING;
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mScrollY = clampScroll(mScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mScroller.fling(0, (int) mScrollY, 0, (int) -velocityY, 0, 0, 0, (int) maxScroll());
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        setCurrentItem(mCurrentItem);
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Puts the item in the middle without telling the listener.
     */
    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        int count = itemCount();
        mCurrentItem = count == 0 ? Math.max(0, index) : Math.max(0, Math.min(index, count - 1));
        mScrollY = mCurrentItem * mItemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float maxScroll() {
        return Math.max(0, (itemCount() - 1) * mItemHeight);
    }

    private float clampScroll(float scroll) {
        return Math.max(0, Math.min(scroll, maxScroll()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = clampScroll(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Glides to the nearest item and reports it when it changed. */
    private void settle() {
        if (itemCount() == 0) {
            return;
        }
        int index = Math.round(mScrollY / mItemHeight);
        index = Math.max(0, Math.min(index, itemCount() - 1));
        float target = index * mItemHeight;
        if (Math.abs(target - mScrollY) > 0.5f) {
            mScroller.startScroll(0, Math.round(mScrollY), 0, Math.round(target) - Math.round(mScrollY), 200);
            postInvalidateOnAnimation();
            return;
        }
        mScrollY = target;
        invalidate();
        if (index != mCurrentItem) {
            mCurrentItem = index;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mItemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        int count = itemCount();
        for (int i = 0; i < count; i++) {
            float itemCenter = centerY + i * mItemHeight - mScrollY;
            if (itemCenter < -mItemHeight || itemCenter > getHeight() + mItemHeight) {
                continue;
            }
            boolean middle = Math.abs(itemCenter - centerY) < mItemHeight / 2;
            Paint paint = middle ? mSelectedPaint : mOtherPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(textOf(mAdapter.getItem(i)), centerX, baseline, paint);
        }
    }

    private String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }
}
