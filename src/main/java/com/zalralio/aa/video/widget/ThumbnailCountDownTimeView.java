package com.zalralio.aa.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The count-down length picker: a track for the 30 s of a recording. The part up to the end border
 * is filled; the user drags the handle at the end border, which cannot go left of the minimum
 * width (the time already recorded) nor past the right edge. Each move reports the handle's left
 * edge (startBorder) and the end border (endBorder), in pixels from the view's left edge.
 */
public class ThumbnailCountDownTimeView extends View {

    public interface OnScrollBorderListener {
        /** Touch went down or up on the track. */
        void onScrollStateChange();

        void OnScrollBorder(float startBorder, float endBorder);
    }

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mHandleWidth;
    private float mMinWidth;
    /** End border; negative until laid out (then it starts at the right edge). */
    private float mEndBorder = -1;
    private OnScrollBorderListener mOnScrollBorderListener;

    public ThumbnailCountDownTimeView(Context context) {
        this(context, null);
    }

    public ThumbnailCountDownTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbnailCountDownTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandleWidth = 12 * getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(Color.parseColor("#DDDDDD"));
        mFillPaint.setColor(Color.parseColor("#7FC4FF"));
        mHandlePaint.setColor(Color.parseColor("#1E88E5"));
    }

    /** The smallest end border, in pixels (the part already recorded). */
    public void setMinWidth(int minWidth) {
        mMinWidth = Math.max(0, minWidth);
        if (mEndBorder >= 0 && mEndBorder < mMinWidth) {
            mEndBorder = mMinWidth;
        }
        invalidate();
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        mOnScrollBorderListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mEndBorder < 0 || mEndBorder > w) {
            mEndBorder = w;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float end = mEndBorder < 0 ? width : mEndBorder;
        float top = height / 4f;
        mRect.set(0, top, width, height - top);
        canvas.drawRect(mRect, mTrackPaint);
        mRect.set(0, top, end, height - top);
        canvas.drawRect(mRect, mFillPaint);
        mRect.set(Math.max(0, end - mHandleWidth), 0, Math.max(mHandleWidth, end), height);
        canvas.drawRect(mRect, mHandlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mOnScrollBorderListener != null) {
                    mOnScrollBorderListener.onScrollStateChange();
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                if (mOnScrollBorderListener != null) {
                    mOnScrollBorderListener.onScrollStateChange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float end = Math.max(mMinWidth, Math.min(x, getWidth()));
        end = Math.max(end, mHandleWidth);
        mEndBorder = end;
        invalidate();
        if (mOnScrollBorderListener != null) {
            mOnScrollBorderListener.OnScrollBorder(end - mHandleWidth, end);
        }
    }
}
