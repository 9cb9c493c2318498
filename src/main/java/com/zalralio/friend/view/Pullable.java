package com.zalralio.friend.view;

/**
 * 使pulltorefreshview的其他子view实现该接口，来实现下拉刷新、上拉加载更多
 */
public interface Pullable {
	/**
	 * 判断此控件是否可以下拉，如果可以就返回true。
	 * 即，下拉手势生效，执行下拉刷新操作
	 */
	boolean canPullDown();
	/**
	 * 判断此控件是否可以上拉，如果可以就返回true，
	 * 即，上拉手势生效，执行上拉加载更多操作
	 */
	boolean canPullUp();
}
