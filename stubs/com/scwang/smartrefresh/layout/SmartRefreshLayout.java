package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.x: a container holding one content view (the first child that is not a
 * {@link MaterialHeader}) with a refresh header above it and a load-more footer below it. Pulling down while the
 * content is at its top (or {@link #autoRefresh()}) starts a refresh and calls the {@link OnRefreshListener};
 * pulling up while the content is at its end starts loading more and calls the {@link OnLoadmoreListener}
 * (not once there is no more data). Each stays open until the matching finish call. A MaterialHeader child is
 * used as the header (one is made if the layout has none); a further child is the footer (else a line of text).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private static final float DRAG_RATE = 0.5f;
    /** A refresh or load-more nobody listens to closes after this long. */
    private static final int UNHEARD_CLOSE_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float density;

    private View headerView;
    private View contentView;
    private View footerView;
    private TextView footerText;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableFooterTranslationContent = true;
    private boolean noMoreData;
    private int reboundDuration = 250;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private int state = STATE_IDLE;
    private float offset;
    private ValueAnimator animator;
    private boolean autoRefreshPending;

    private boolean dragging;
    private float downX;
    private float downY;
    private float dragStartY;

    private final Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            autoRefreshPending = false;
            if (state == STATE_IDLE && enableRefresh) {
                startRefresh();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader && headerView == null) {
                headerView = child;
            } else if (contentView == null) {
                contentView = child;
            } else if (footerView == null) {
                footerView = child;
            }
        }
        if (headerView == null) {
            headerView = new MaterialHeader(getContext());
            addView(headerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footerView == null) {
            footerText = new TextView(getContext());
            footerText.setGravity(Gravity.CENTER);
            footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            footerText.setTextColor(0xff666666);
            footerText.setMinHeight((int) (50 * density));
            footerView = footerText;
            addView(footerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            updateFooterText();
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout autoRefresh() {
        // Runs on the next turn of the main loop, so listeners set right after this call are heard.
        if (!autoRefreshPending) {
            autoRefreshPending = true;
            handler.post(autoRefreshRunnable);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_REFRESHING) {
                    state = STATE_IDLE;
                    if (headerView instanceof MaterialHeader) {
                        ((MaterialHeader) headerView).setRefreshing(false);
                    }
                    animateTo(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_LOADING) {
                    state = STATE_IDLE;
                    updateFooterText();
                    animateTo(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        return setLoadmoreFinished(true);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setLoadmoreFinished(false);
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        noMoreData = finished;
        updateFooterText();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enable) {
        enableFooterTranslationContent = enable;
        applyOffset();
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        reboundDuration = Math.max(0, duration);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    // ---- refresh / load-more ----

    private void startRefresh() {
        state = STATE_REFRESHING;
        if (headerView instanceof MaterialHeader) {
            ((MaterialHeader) headerView).setRefreshing(true);
        }
        animateTo(headerHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(UNHEARD_CLOSE_MS);
        }
    }

    private void startLoadmore() {
        state = STATE_LOADING;
        updateFooterText();
        animateTo(-footerHeight());
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore(UNHEARD_CLOSE_MS);
        }
    }

    private void release() {
        if (state == STATE_PULL_DOWN) {
            if (offset >= headerHeight() && enableRefresh) {
                startRefresh();
                return;
            }
        } else if (state == STATE_PULL_UP) {
            if (-offset >= footerHeight() && enableLoadmore && !noMoreData) {
                startLoadmore();
                return;
            }
        }
        state = STATE_IDLE;
        updateFooterText();
        animateTo(0);
    }

    private int headerHeight() {
        int h = headerView == null ? 0 : headerView.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * density);
    }

    private int footerHeight() {
        int h = footerView == null ? 0 : footerView.getMeasuredHeight();
        return h > 0 ? h : (int) (50 * density);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (offset == target || reboundDuration == 0) {
            setOffset(target);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(reboundDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
        if (headerView instanceof MaterialHeader) {
            ((MaterialHeader) headerView).onPulling(Math.max(0f, offset) / headerHeight());
        }
        if (state == STATE_PULL_UP) {
            updateFooterText();
        }
    }

    private void applyOffset() {
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0f, offset));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0f, offset));
        }
        if (contentView != null) {
            contentView.setTranslationY(offset > 0 || enableFooterTranslationContent ? offset : 0f);
        }
    }

    private void updateFooterText() {
        if (footerText == null) {
            return;
        }
        if (noMoreData) {
            footerText.setText("没有更多数据了");
        } else if (state == STATE_LOADING) {
            footerText.setText("正在加载...");
        } else if (state == STATE_PULL_UP && -offset >= footerHeight()) {
            footerText.setText("释放立即加载");
        } else {
            footerText.setText("上拉加载更多");
        }
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float distance = (ev.getY() - dragStartY) * DRAG_RATE;
                    setOffset(state == STATE_PULL_DOWN ? Math.max(0f, distance) : Math.min(0f, distance));
                    return true;
                }
                if (isEnabled() && state == STATE_IDLE && (animator == null || !animator.isRunning())) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && enableRefresh && !contentCanScroll(-1, ev.getX(), ev.getY())) {
                            startDrag(STATE_PULL_DOWN, ev);
                            return true;
                        }
                        if (dy < 0 && enableLoadmore && !contentCanScroll(1, ev.getX(), ev.getY())) {
                            startDrag(STATE_PULL_UP, ev);
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                if (dragging) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag(int direction, MotionEvent ev) {
        dragging = true;
        state = direction;
        dragStartY = ev.getY();
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /** Whether the content (or the scrolling view under the finger inside it) can still scroll that way. */
    private boolean contentCanScroll(int direction, float x, float y) {
        if (contentView == null) {
            return false;
        }
        return canScroll(contentView, direction,
                x - contentView.getLeft() - contentView.getTranslationX(),
                y - contentView.getTop() - contentView.getTranslationY());
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child != headerView && child != footerView) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (child == headerView) {
                child.layout(cl, top - ch - lp.bottomMargin, cl + cw, top - lp.bottomMargin);
            } else if (child == footerView) {
                child.layout(cl, bottom + lp.topMargin, cl + cw, bottom + lp.topMargin + ch);
            } else {
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + cw, ct + ch);
            }
        }
        applyOffset();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
