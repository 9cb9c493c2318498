package com.zalralio.avchat.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.zalralio.friend.view.PullToRefreshLayout;

/**
 * The app's pull-to-refresh container (friend.view.PullToRefreshLayout) with a listener that is
 * handed this type.
 */
public class AVPullToRefreshLayout extends PullToRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(AVPullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(AVPullToRefreshLayout pullToRefreshLayout);
    }

    public AVPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                listener.onRefresh(AVPullToRefreshLayout.this);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                listener.onLoadMore(AVPullToRefreshLayout.this);
            }
        });
    }
}
