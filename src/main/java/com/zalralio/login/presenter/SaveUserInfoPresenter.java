package com.zalralio.login.presenter;

import android.util.Log;

import com.zalralio.api.ApiManager;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.login.contract.SaveUserInfoContract;
import com.zalralio.matching.bean.AppVersionBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * description:保存用户信息、查询App更新
 */

public class SaveUserInfoPresenter {
    private SaveUserInfoContract.View mView;
    private String TAG = SaveUserInfoPresenter.class.getSimpleName();

    public SaveUserInfoPresenter(SaveUserInfoContract.View view) {
        this.mView = view;
    }

    /**
     * 完善用户信息，结果以flag 1交给view
     */
    public void appCompleteUser(String fkUuid, String userName, String sex, String headImgUrlSmall, String headImgUrlBig,
                                String qrCode, String birthday, String work, String area, String clientToken,
                                String isFirstUpdate, String invitationCode, String isLoginByThirdParty, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .appCompleteUser(fkUuid, userName, sex, headImgUrlSmall, headImgUrlBig, qrCode, birthday, work, area,
                        clientToken, isFirstUpdate, invitationCode, isLoginByThirdParty, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addFriendBean -> appCompleteUserData(addFriendBean), throwable -> loadError(throwable));
    }

    private void appCompleteUserData(AddFriendBean addFriendBean) {
        mView.notifyDataSetChanged(1, addFriendBean);
    }

    /**
     * 查询App更新信息，结果以flag 2交给view
     */
    public void queryUpdatingData(String fkUuid, String versionNo, String mobilePlatform, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .queryUpdatingData(fkUuid, versionNo, mobilePlatform, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appVersionBean -> queryUpdatingDataData(appVersionBean), throwable -> loadError(throwable));
    }

    private void queryUpdatingDataData(AppVersionBean appVersionBean) {
        mView.notifyDataSetChanged(2, appVersionBean);
    }

    /**
     * Failures are only logged; the view is not told.
     */
    private void loadError(Throwable throwable) {
        Log.e(TAG, "请求失败:" + throwable);
    }
}
