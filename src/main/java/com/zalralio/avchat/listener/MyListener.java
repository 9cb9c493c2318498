/*
 * Completes pull-to-refresh and load-more without loading any data: each callback waits 2000 ms
 * through a Handler, then tells the layout it has finished with result 0.
 */
package com.zalralio.avchat.listener;

import android.os.Handler;
import android.os.Message;

import com.zalralio.avchat.widgets.AVPullToRefreshLayout;

public class MyListener implements AVPullToRefreshLayout.OnRefreshListener {

	@Override
	public void onRefresh(final AVPullToRefreshLayout pullToRefreshLayout) {
		//下拉刷新操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pullToRefreshLayout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	public void onLoadMore(final AVPullToRefreshLayout pullToRefreshLayout) {
		//加载操作
		new Handler() {
			// The no-argument Handler binds to the calling thread's Looper, so these callbacks
			// must arrive on a thread that has one.
			@Override
			public void handleMessage(Message msg) {
				//千万别忘了告诉控件加载完毕了哦！
				pullToRefreshLayout.loadmoreFinish(0);

			}
		}.sendEmptyMessageDelayed(0, 2000);
	}

}
