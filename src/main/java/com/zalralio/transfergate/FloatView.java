package com.zalralio.transfergate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 悬浮球: a round "传送门" ball in its own window above the activity. It can be dragged, sticks to
 * the nearer side when let go, and when left alone it first fades (first timer) and then slides
 * half off the screen (second timer); a tap calls the click listener. Where it was left is kept in
 * PreferebceManager.
 */
public class FloatView extends TextView {

    private static final long FADE_DELAY = 2000;
    private static final long HIDE_DELAY = 2000;

    private final WindowManager.LayoutParams params;
    private final WindowManager windowManager;
    private final PreferebceManager preferenceManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int size;
    private final int screenWidth;
    private final int screenHeight;

    private boolean isRight;
    private boolean isHide = false;
    private boolean isDragging;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;

    private final Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            setAlpha(0.6f);
            handler.postDelayed(hideRunnable, HIDE_DELAY);
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            isHide = true;
            params.x = isRight ? screenWidth - size / 2 : -size / 2;
            updateLayout();
        }
    };

    /**
     * Sets up params (window type, flags, gravity, size, saved position); the caller adds this view
     * with the same params.
     */
    public FloatView(Activity context, WindowManager.LayoutParams params, WindowManager windowManager) {
        super(context);
        this.params = params;
        this.windowManager = windowManager;
        this.preferenceManager = new PreferebceManager(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, dm);

        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(0xE63A8EE6);
        ball.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm), Color.WHITE);
        setBackground(ball);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setText("传送门");

        params.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        params.format = PixelFormat.RGBA_8888;
        params.flags = params.flags
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = size;
        params.height = size;
        isRight = preferenceManager.isDisplayRight();
        params.x = isRight ? screenWidth - size : 0;
        params.y = clampY((int) preferenceManager.getFloatY());
        startTimerCount();
    }

    public void setNoDuplicateClickListener(NoDuplicateClickListener listener) {
        setOnClickListener(listener);
    }

    /**
     * Whether the ball is tucked half off the screen.
     */
    public boolean isHide() {
        return isHide;
    }

    /**
     * Stops the pending fade.
     */
    public void cancelTimerCount() {
        handler.removeCallbacks(fadeRunnable);
    }

    /**
     * Stops the pending slide off the screen.
     */
    public void cancelSecondTimerCount() {
        handler.removeCallbacks(hideRunnable);
    }

    private void startTimerCount() {
        cancelTimerCount();
        cancelSecondTimerCount();
        setAlpha(1f);
        handler.postDelayed(fadeRunnable, FADE_DELAY);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Shown again (the panel closed): back to the edge, and tucked away later.
        if (visibility == VISIBLE && params != null) {
            showWhole();
            startTimerCount();
        } else if (params != null) {
            cancelTimerCount();
            cancelSecondTimerCount();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelTimerCount();
                cancelSecondTimerCount();
                setAlpha(1f);
                isDragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!isDragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDragging = true;
                    isHide = false;
                }
                if (isDragging) {
                    params.x = (int) (downX + dx);
                    params.y = clampY((int) (downY + dy));
                    updateLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    isRight = params.x + size / 2 > screenWidth / 2;
                    showWhole();
                    savePosition();
                    startTimerCount();
                } else {
                    // The listener reads isHide() first, then the ball comes out whole.
                    performClick();
                    if (isHide) {
                        showWhole();
                    }
                    if (getVisibility() == VISIBLE) {
                        startTimerCount();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                startTimerCount();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void showWhole() {
        isHide = false;
        params.x = isRight ? screenWidth - size : 0;
        updateLayout();
    }

    private void savePosition() {
        preferenceManager.setDisplayRight(isRight);
        preferenceManager.setFloatPosition(params.x, params.y);
        int center = params.y + size / 2;
        int verticalState;
        if (center < screenHeight / 3) {
            verticalState = -1;
        } else if (center > screenHeight * 2 / 3) {
            verticalState = 1;
        } else {
            verticalState = 0;
        }
        preferenceManager.setVerticalState(verticalState);
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, screenHeight - size));
    }

    private void updateLayout() {
        if (getWindowToken() != null) {
            windowManager.updateViewLayout(this, params);
        }
    }
}
