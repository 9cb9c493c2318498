/*
 * Sends four signed requests through the shared ApiManager service and hands each parsed response
 * back to the IHomePager view supplied at construction. Every request is subscribed on the io
 * scheduler so the network call leaves the main thread, and observed on the Android main thread so
 * the view callbacks may touch the UI. Successful results pass through a private method that
 * forwards to the matching IHomePager callback, while every failure goes to loadError.
 */
package com.zalralio.homepage.presenter;

import com.zalralio.api.ApiManager;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.bean.InvitationBean;
import com.zalralio.homepage.bean.VersionBean;
import com.zalralio.notification.bean.NotificationResultBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePagerPresenter {

    /**
     * The view that receives every result; it is set once in the constructor and has no setter.
     */
    private IHomePager mIHomePager;

    public HomePagerPresenter(IHomePager IHomePager) {
        this.mIHomePager = IHomePager;
    }

    /**
     * 获取邀请码修改结果
     */
    public void invitation(String fkMobile, String invitationCode, String clientToken, String sign) {
        ApiManager apiManager = ApiManager.getApiInstance();
        // The returned Subscription is discarded, so nothing here cancels the request once it has
        // started.
        apiManager.getGankApiService().setInvitation(fkMobile, invitationCode, clientToken, sign).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(ivbean -> getResult(ivbean), throwable -> loadError(throwable));
    }

    /**
     * 获取最新App版本
     */
    public void getLatestAppVersion(String fkMobile, String mobilePlatform, String clientToken, String sign) {
        ApiManager apiManager = ApiManager.getApiInstance();
        apiManager.getGankApiService().getLatestAppVersion(fkMobile, mobilePlatform, clientToken, sign).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionBean -> getLatestAppVersionData(versionBean), throwable -> loadError(throwable));
    }

    /**
     * 分页获取通知
     */
    public void getNoticeByPage(String fkMobile, String clientToken, String rows, String sign) {
        ApiManager apiManager = ApiManager.getApiInstance();
        apiManager.getGankApiService().getNoticeByPage(fkMobile, clientToken, rows, sign).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(notificationResultBean -> getNoticeByPageData(notificationResultBean), throwable -> loadError(throwable));
    }

    public void increaseUserJiFen(String fkMobile, String getWayType, String clientToken, String sign) {
        ApiManager apiManager = ApiManager.getApiInstance();
        // Follows the same pattern as the other requests: getWayType is passed through unchanged,
        // and the BaseResultBean reply is handed to increaseUserJiFenData.
        apiManager.getGankApiService().increaseUserJiFen(fkMobile, getWayType, clientToken, sign).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultBean -> increaseUserJiFenData(baseResultBean), throwable -> loadError(throwable));
    }

    private void increaseUserJiFenData(BaseResultBean baseResultBean) {
        mIHomePager.increaseUserJiFenData(baseResultBean);
    }

    private void getNoticeByPageData(NotificationResultBean notificationResultBean) {
        mIHomePager.getNoticeByPage(notificationResultBean);
    }

    private void getLatestAppVersionData(VersionBean versionBean) {
        mIHomePager.getLatestAppVersionData(versionBean);
    }

    private void getResult(InvitationBean ivbean) {
        mIHomePager.requestResult(ivbean);
    }

    /**
     * Shared error handler for all four requests; it is package-visible and final, so subclasses
     * cannot override it.
     */
    final void loadError(Throwable throwable) {
    }

}
