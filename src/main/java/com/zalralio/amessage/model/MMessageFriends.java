/*
 * Sends mask-removal, friend-deletion and gift-list requests through the API service, subscribing
 * on an IO thread and handling results on the Android main thread. Each success handler either
 * records an outcome in the status field, 1 for success and -1 otherwise, or stores the gift list,
 * and then passes this model as the IStatus to the caller's callback, which can read getStatus or
 * getListBean. Errors go through loadError before the callback. The gift-list path leaves status
 * untouched, so it keeps whatever value another request last wrote.
 */
package com.zalralio.amessage.model;

import com.zalralio.amessage.bean.DeleteFriendBean;
import com.zalralio.amessage.bean.RemoveMaskBean;
import com.zalralio.amessage.interfaces.base.IMessageModel;
import com.zalralio.amessage.listerer.IFindFriendResultCallback;
import com.zalralio.api.ApiManager;
import com.zalralio.avchat.bean.GiftListBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MMessageFriends implements IMessageModel {
	/**
	 * Starts at -1, so a read before any request reports failure.
	 */
	private int status = -1;
	private GiftListBean mGiftListBean = null;
	@Override
	public void removeMask(String uid, String userName, String parent, String sign, final IFindFriendResultCallback callback) {
		ApiManager.getApiInstance()
				.getGankApiService()
				.getRemoveMask(uid, userName, parent, sign)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(removeMaskBean -> {
					getRemoveMask(removeMaskBean, callback);
				}, throwable -> {
					loadError(throwable);
					callback.onResult(this);
				});
	}

	@Override
	public void deleteFriend(String uid, String userName, String parent, String sign, final IFindFriendResultCallback callback) {
		ApiManager.getApiInstance()
				.getGankApiService()
				.getDeleteBean(uid, userName, parent, sign)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(deleteFriendBean -> {
					getDeleteFriendBean(deleteFriendBean, callback);
				}, throwable -> {
					loadError(throwable);
					callback.onResult(this);
				});
	}

	@Override
	public void getGiftList(String uid, String parent, final IFindFriendResultCallback callback) {
		ApiManager.getApiInstance()
				.getGankApiService()
				.getGiftList(uid, parent, "")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(giftListBean -> getGiftListData(giftListBean, callback), throwable -> {
					loadError(throwable);
					callback.onResult(this);
				});
	}

	private void getGiftListData(GiftListBean giftListBean, IFindFriendResultCallback callback) {
		// Stored before the callback so getListBean already returns it inside onResult.
		mGiftListBean = giftListBean;
		callback.onResult(this);
	}

	/**
	 * Errors only reset status. Each request then passes this model to its callback.
	 */
	final void loadError(Throwable e) {
		status = -1;
	}
	private void getRemoveMask(RemoveMaskBean profileBean, IFindFriendResultCallback callback) {
		if (profileBean != null) {
			// CODE 0 means success; any other code, such as 2, sets -1.
			switch (profileBean.getCODE()) {
				case 0:
					status = 1;
					break;
				default:
					status = -1;
			}
			callback.onResult(this);
		}
	}

	private void getDeleteFriendBean(DeleteFriendBean profileBean, IFindFriendResultCallback callback) {
		// Any non-empty STATUE counts as success, whatever its text; only an empty one gives -1.
		if (!profileBean.getSTATUE().isEmpty()) {
			status = 1;
		} else {
			status = -1;
		}
		callback.onResult(this);
	}

	public GiftListBean getListBean() {
		return mGiftListBean;
	}

	public int getStatus() {
		return status;
	}
}
