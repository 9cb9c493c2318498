package com.zalralio.login.presenter;

import android.util.Log;

import com.zalralio.api.ApiManager;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.login.contract.AddFriendContract;
import com.zalralio.login.contract.FindFriendContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFriendPresenter implements AddFriendContract.Presenter<FindFriendContract.View> {
    private AddFriendContract.View mView;
    private String TAG = AddFriendPresenter.class.getSimpleName();
    /**
     * Holds the position of the most recent call. Each response reports the position captured
     * with its own request.
     */
    private int position;

    public AddFriendPresenter(AddFriendContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadError(Throwable throwable) {
        // Only logs the failure. The view gets no callback, so any row state it changed beforehand
        // stays as is.
        Log.e(TAG, "添加好友请求失败!");
    }

    @Override
    public void sendAddFriendRequest(String fkMobile, String fkMobileRequest, String userNameRequest, String headImgUrlSmallRequest, String clientToken, int position, String aimAtFkMobile, String sign) {
        this.position = position;
        // The request runs on the io scheduler. The result is delivered on the main thread because
        // the callbacks touch the view.
        ApiManager.getApiInstance().getGankApiService().sendAddFriendRequest(fkMobile, fkMobileRequest,
                userNameRequest, headImgUrlSmallRequest, clientToken, aimAtFkMobile, sign).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(addFriendBean -> getData(addFriendBean, position), throwable -> loadError(throwable));
    }

    private void getData(AddFriendBean findFriendBean, int position) {
        Log.e(TAG, "添加好友请求成功!");
        // Flag 1 marks success and carries the row position of this request.
        mView.notifyDataSetChanged(1, findFriendBean, position);
    }
}
