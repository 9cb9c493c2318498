package com.zalralio.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that asks for the next page when its last row comes into view. The footer shows
 * "加载中…" while a page loads (until setLoadState(false)) and "没有更多了" once setLoadEnd(true)
 * was called; no more pages are asked for after that.
 */
public class PullUpLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void loadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private TextView footer;
    private boolean loading;
    private boolean loadEnd;

    public PullUpLoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public PullUpLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullUpLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        footer = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xFF999999);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footer.setVisibility(GONE);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * true: a page is being loaded; false: it has arrived.
     */
    public void setLoadState(boolean loading) {
        this.loading = loading;
        if (loading) {
            footer.setText("加载中…");
            footer.setVisibility(VISIBLE);
        } else if (!loadEnd) {
            footer.setVisibility(GONE);
        }
    }

    /**
     * true: there are no more pages.
     */
    public void setLoadEnd(boolean loadEnd) {
        this.loadEnd = loadEnd;
        if (loadEnd) {
            loading = false;
            footer.setText("没有更多了");
            footer.setVisibility(VISIBLE);
        } else {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer, so the last data row is totalItemCount - 2.
        if (onLoadMoreListener == null || loading || loadEnd || totalItemCount <= 1) {
            return;
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 1
                && visibleItemCount < totalItemCount) {
            setLoadState(true);
            onLoadMoreListener.loadMore();
        }
    }
}
