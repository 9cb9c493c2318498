package com.zalralio.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds one content view; pulling it down at its top starts a refresh, pulling it up at its end
 * loads more. A content view that implements Pullable decides when it may be pulled, any other
 * view may be pulled down when it cannot scroll up and up when it cannot scroll down. The listener
 * must end the operation with refreshFinish / loadmoreFinish.
 */
public class PullToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private OnRefreshListener onRefreshListener;
    private TextView headView;
    private TextView footView;
    private View content;
    private int state = IDLE;
    private float downY;
    private float offset;
    private final int touchSlop;
    private final int triggerDistance;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = dp(60);
        headView = makeStateView(context, Gravity.TOP);
        footView = makeStateView(context, Gravity.BOTTOM);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics());
    }

    private TextView makeStateView(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(50), gravity));
        tv.setVisibility(GONE);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        addView(headView);
        addView(footView);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Ends a refresh; the result code (0 = done) is not shown.
     */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING) {
            state = IDLE;
            reset();
        }
    }

    /**
     * Ends a load-more; the result code (0 = done) is not shown.
     */
    public void loadmoreFinish(int loadResult) {
        if (state == LOADING) {
            state = IDLE;
            reset();
        }
    }

    private void reset() {
        offset = 0;
        if (content != null) {
            content.setTranslationY(0);
        }
        headView.setVisibility(GONE);
        footView.setVisibility(GONE);
    }

    private boolean canPullDown() {
        if (content == null) {
            return false;
        }
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullDown();
        }
        return !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (content == null) {
            return false;
        }
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullUp();
        }
        return !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == REFRESHING || state == LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                state = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    state = PULLING_DOWN;
                    return true;
                }
                if (dy < -touchSlop && canPullUp()) {
                    state = PULLING_UP;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (state == PULLING_DOWN) {
                    offset = Math.max(0, dy / 2);
                    headView.setVisibility(VISIBLE);
                    headView.setText(offset >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                } else if (state == PULLING_UP) {
                    offset = Math.min(0, dy / 2);
                    footView.setVisibility(VISIBLE);
                    footView.setText(-offset >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                } else {
                    return false;
                }
                if (content != null) {
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULLING_DOWN && offset >= triggerDistance) {
                    startRefresh();
                } else if (state == PULLING_UP && -offset >= triggerDistance) {
                    startLoadMore();
                } else if (state != REFRESHING && state != LOADING) {
                    state = IDLE;
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRefresh() {
        state = REFRESHING;
        if (content != null) {
            content.setTranslationY(headView.getLayoutParams().height);
        }
        headView.setVisibility(VISIBLE);
        headView.setText("正在刷新…");
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        if (content != null) {
            content.setTranslationY(-footView.getLayoutParams().height);
        }
        footView.setVisibility(VISIBLE);
        footView.setText("正在加载…");
        if (onRefreshListener != null) {
            onRefreshListener.onLoadMore(this);
        }
    }
}
