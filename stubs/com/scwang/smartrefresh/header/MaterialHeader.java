package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the SmartRefreshHeader MaterialHeader (SmartRefreshLayout 1.0.x): the refresh header that
 * SmartRefreshLayout shows above its content. It draws a round badge with an arc that grows while the content
 * is pulled down and spins while a refresh runs, in the first of the colours given to setColorSchemeColors
 * (cycling through them turn by turn).
 */
public class MaterialHeader extends View {

    private static final int DEFAULT_HEIGHT_DP = 60;
    private static final long TURN_MS = 1000;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float density;

    private int[] colors = {0xff2196f3};
    private float pullPercent;
    private boolean refreshing;
    private long refreshStart;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        discPaint.setColor(Color.WHITE);
        discPaint.setShadowLayer(2 * density, 0, density, 0x40000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            invalidate();
        }
        return this;
    }

    /** Called by SmartRefreshLayout while the content is pulled: 0 = closed, 1 = far enough to refresh. */
    public void onPulling(float percent) {
        pullPercent = Math.max(0f, percent);
        invalidate();
    }

    /** Called by SmartRefreshLayout when a refresh starts (spin) and when it ends. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            refreshStart = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (DEFAULT_HEIGHT_DP * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!refreshing && pullPercent <= 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(20 * density, Math.min(getWidth(), getHeight()) / 2f - 2 * density);
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, discPaint);
        float arcRadius = radius * 0.55f;
        arcBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        float start;
        float sweep;
        int color;
        if (refreshing) {
            long elapsed = SystemClock.uptimeMillis() - refreshStart;
            start = (elapsed % TURN_MS) * 360f / TURN_MS - 90f;
            sweep = 270f;
            color = colors[(int) ((elapsed / TURN_MS) % colors.length)];
            postInvalidateOnAnimation();
        } else {
            start = -90f + Math.min(pullPercent, 1f) * 90f;
            sweep = Math.min(pullPercent, 1f) * 270f;
            color = colors[0];
        }
        arcPaint.setColor(color);
        canvas.drawArc(arcBounds, start, sweep, false, arcPaint);
    }
}
