/*
 * Ends each pull-to-refresh or load-more gesture after a fixed 2500 ms delay, without loading any
 * data.
 */
package com.zalralio.friend.view;

import android.os.Handler;
import android.os.Message;

public class MyListener implements PullToRefreshLayout.OnRefreshListener{

	/**
	 * The Handler binds to the calling thread's Looper, so refreshFinish runs there after the
	 * delay.
	 */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件刷新完毕了哦！
				pullToRefreshLayout.refreshFinish(0);

			}
		}.sendEmptyMessageDelayed(0, 2500);
	}

	/**
	 * Works like onRefresh but ends the gesture with loadmoreFinish instead.
	 */
	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件加载完毕了哦！
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 2500);
	}

}
