/*
 * Turns the friend-screen calls of NewFriendContract into network requests and hands each response
 * back to the view. Every public request method builds a call on the service returned by
 * ApiManager, subscribes on RxJava's IO scheduler and observes on the Android main thread, so the
 * private handlers and the view callbacks run on the UI thread. Each handler forwards its bean to
 * mView.notifyDataSetChanged with its own integer code from 1 to 9, and that code is how the view
 * tells the responses apart. All failures go to the shared loadError, which logs and does not call
 * the view.
 */
package com.zalralio.friend.presenter;

import android.util.Log;

import com.zalralio.api.ApiManager;
import com.zalralio.avchat.bean.UserCustomTagBean;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.friend.bean.FriendRequestBean;
import com.zalralio.friend.bean.NotRegistedContactBean;
import com.zalralio.friend.bean.ReceiveFriendBean;
import com.zalralio.friend.bean.SearchFriendBean;
import com.zalralio.friend.contract.NewFriendContract;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.personal.bean.BlackListResultBean;
import com.zalralio.personal.bean.HisRelationShipResultBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFriendPresenter implements NewFriendContract.Presenter {
    /**
     * Log tag for every message in this class; it holds the simple class name.
     */
    private String TAG = NewFriendPresenter.class.getSimpleName();
    /**
     * The only receiver of results; it is set once in the constructor and read only from
     * main-thread callbacks.
     */
    private NewFriendContract.View mView;

    public NewFriendPresenter(NewFriendContract.View view) {
        this.mView = view;
    }

    /**
     * Requests the custom tags that apply to aimAtFkMobile; a successful response reaches the view
     * with code 1.
     */
    @Override
    public void getAllCustomTag(String fkMobile, String clientToken, String aimAtFkMobile, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .getAllCustomTag(fkMobile, clientToken, aimAtFkMobile, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userCustomTagBean -> getCustomTagData(userCustomTagBean),
                        throwable -> loadError(throwable));
    }

    /**
     * Logs the response CODE, then passes the whole bean on, so the view gets it whatever that
     * CODE value is.
     */
    private void getCustomTagData(UserCustomTagBean userCustomTagBean) {
        Log.e(TAG, "获取用户自定义标签成功!" + userCustomTagBean.getCODE());
        mView.notifyDataSetChanged(1, userCustomTagBean);
    }

    /**
     * page and rows are passed through as strings without checks, so paging limits are left to the
     * server; the result is delivered with code 2.
     */
    @Override
    public void getFriendRequestList(String fkMobile, String clientToken, String page, String rows, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .getFriendRequestList(fkMobile, clientToken, page, rows, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friendRequestBean -> getFriendRequestData(friendRequestBean),
                        throwable -> loadError(throwable));

    }

    private void getFriendRequestData(FriendRequestBean friendRequestBean) {
        Log.e(TAG, "获取好友申请列表成功!" + friendRequestBean.getCODE());
        mView.notifyDataSetChanged(2, friendRequestBean);
    }

    /**
     * Takes the same string paging parameters as the friend-request list; the result is delivered
     * with code 3.
     */
    @Override
    public void getNotRegistedContact(String fkMobile, String clientToken, String page, String rows, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .getNotRegistedContact(fkMobile, clientToken, page, rows, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notRegistedContactBean -> getNotRegistedContactData(notRegistedContactBean),
                        throwable -> loadError(throwable));
    }

    /**
     * The log call walks getDATA().getPageInfo().getList(), so all three must be non-null before
     * the view is notified with code 3.
     */
    private void getNotRegistedContactData(NotRegistedContactBean notRegistedContactBean) {
        Log.e(TAG, "获取未注册通讯录朋友成功！" + notRegistedContactBean.getDATA().getPageInfo().getList().size());
        mView.notifyDataSetChanged(3, notRegistedContactBean);
    }

    /**
     * Looks up fkMobileFriend on behalf of fkMobile; the answer reaches the view with code 4.
     */
    @Override
    public void searchFriend(String fkMobile, String fkMobileFriend, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .searchFriend(fkMobile, fkMobileFriend, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchFriendBean -> getSearchFriendData(searchFriendBean),
                        throwable -> loadError(throwable));
    }

    /**
     * Logs a fixed message rather than the response code, then notifies the view.
     */
    private void getSearchFriendData(SearchFriendBean searchFriendBean) {
        Log.e(TAG,"搜索好友成功回调");
        mView.notifyDataSetChanged(4, searchFriendBean);
    }


    /**
     * Sends the requester's number, name and small avatar URL together with the target number; the
     * server's answer comes back with code 5.
     */
    @Override
    public void sendAddFriendRequest(String fkMobile, String fkMobileRequest, String userNameRequest, String headImgUrlSmallRequest, String clientToken, String aimAtFkMobile, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .sendAddFriendRequest(fkMobile, fkMobileRequest, userNameRequest, headImgUrlSmallRequest, clientToken, aimAtFkMobile, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addFriendBean -> sendAddFriendData(addFriendBean),
                        throwable -> loadError(throwable));
    }

    /**
     * No logging here, unlike the lookup handlers; the view receives the AddFriendBean directly.
     */
    private void sendAddFriendData(AddFriendBean addFriendBean) {
        mView.notifyDataSetChanged(5, addFriendBean);
    }


    /**
     * Accepts the request from fkMobileRequest; the ReceiveFriendBean reply is delivered with code
     * 6.
     */
    @Override
    public void acceptFriendRequest(String fkMobile, String fkMobileRequest, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .acceptFriendRequest(fkMobile, fkMobileRequest, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiveFriendBean -> acceptFriendData(receiveFriendBean),
                        throwable -> loadError(throwable));
    }

    private void acceptFriendData(ReceiveFriendBean receiveFriendBean) {
        mView.notifyDataSetChanged(6, receiveFriendBean);
    }

    /**
     * Removes the request from fkMobileRequest; the reply is only a BaseResultBean and is
     * delivered with code 7.
     */
    @Override
    public void deleteFriendRequest(String fkMobile, String fkMobileRequest, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .deleteFriendRequest(fkMobile, fkMobileRequest, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultBean -> deleteFriendData(baseResultBean),
                        throwable -> loadError(throwable));
    }

    private void deleteFriendData(BaseResultBean baseResultBean) {
        mView.notifyDataSetChanged(7,baseResultBean);
    }

    /**
     * 查询黑名单数据
     *
     * @param fkMobile
     * @param clientToken
     * @param sign
     */
    @Override
    public void queryBlackList(String fkMobile, String clientToken, String sign) {
        // Fetches the black list for fkMobile; the result is delivered with code 8.
        ApiManager.getApiInstance().getGankApiService()
                .queryBlackList(fkMobile,clientToken,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blackListResultBean -> queryBlackListData(blackListResultBean),
                        throwable -> loadError(throwable));
    }

    private void queryBlackListData(BlackListResultBean blackListResultBean) {
        mView.notifyDataSetChanged(8,blackListResultBean);

    }

    /**
     * Unlike the other list calls, page and rows are ints here; queryType and keyWord go to the
     * server unchanged, and the result is delivered with code 9.
     */
    @Override
    public void getMyFriendListNew(String fkMobile, String clientToken, String queryType, String keyWord, String aimAtFkMobile, int page, int rows, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .getMyFriendListNew(fkMobile,clientToken,queryType,keyWord,aimAtFkMobile,page,rows,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hisRelationShipResultBean -> getMyFriendListNewData(hisRelationShipResultBean),
                        throwable -> loadError(throwable));
    }

    private void getMyFriendListNewData(HisRelationShipResultBean hisRelationShipResultBean) {
        mView.notifyDataSetChanged(9,hisRelationShipResultBean);
    }

    /**
     * Shared error sink for all nine requests; it is public because the contract declares it.
     */
    @Override
    public void loadError(Throwable throwable) {
        // The method is public and can be called directly, so a null throwable only skips the
        // stack trace.
        if (throwable != null) {
            throwable.printStackTrace();
        }
        // The same fixed message is logged for every failing request and mView is never told, so
        // the view gets no callback on failure.
        Log.e(TAG, "搜索失败");
    }
}
