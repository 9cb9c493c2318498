package com.zalralio.login.presenter;

import android.util.Log;

import com.zalralio.api.ApiManager;
import com.zalralio.login.bean.FindFriendBean;
import com.zalralio.login.contract.FindFriendContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * description:寻找好友
 */

@SuppressWarnings("unchecked")
public class FindFriendPresenter implements FindFriendContract.Presenter<FindFriendContract.View> {
    private FindFriendContract.View mView;
    private String TAG = FindFriendPresenter.class.getSimpleName();

    public FindFriendPresenter(FindFriendContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadError(Throwable throwable) {
        // A null throwable is ignored entirely, and the view is not notified.
        if (throwable != null) {
            Log.e("FindFriendPresenter", "FindFriendPresenter请求失败:" + throwable);
            // Flag -1 with a null bean tells the view the upload failed. The view must not
            // dereference the bean.
            mView.notifyDataSetChanged(-1, null);
        }
    }

    @Override
    public void readPhoneContact(FindFriendBean findFriendBean, String clientToken, String str_contact, String isFenDuanSave, String isLastUpload, String sign) {
        // Logs the full contact string before it is sent.
        Log.e(TAG, "联系人:" + str_contact);
        // Network work runs on the io scheduler and the result is observed on the main thread, so
        // getData and loadError may update views directly.
        ApiManager.getApiInstance().getGankApiService().readPhoneContact(findFriendBean.getFkMobile(),
                str_contact, clientToken, isFenDuanSave, isLastUpload, sign).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(findFriend -> getData(findFriend), throwable -> loadError(throwable));
    }

    private void getData(FindFriendBean findFriendBean) {
        // Flag 1 carries the server response unchanged.
        mView.notifyDataSetChanged(1, findFriendBean);
    }
}
