package com.zalralio.avchat.presenter;

import android.util.Log;

import com.zalralio.api.ApiManager;
import com.zalralio.api.GankApi;
import com.zalralio.avchat.contract.AVContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Requests of the video call screen and its popups. Each reply reaches the view on the main thread
 * through notifyDataSetChanged(code, bean), the code telling the request:
 * 1 getAppUserInfo (AppUserInfoBean), 5 getReceivedTagByReceivedCount (HisTagBeanResult),
 * 6 getAllCustomTag (UserCustomTagBean), 7 saveReceivedTag, 8 likeAppUser, 9 disLikeAppUser,
 * 10 zanCustomTag, 14 pushMissedCall, 15 iosPush, 18 leaveVideo (BaseResultBean),
 * 13 getAppUserInfoAll (AppUserInfoAllBean), 16 acceptFriendRequest (ReceiveFriendBean),
 * 17 matchHeartbeat (MatchHearBeat), 19 giveGiftForChat (SendGiftBean),
 * 20 getUserWealthAndLevel (UserWealthAndLevelBean), 21 payAttentionTo (PayAttentionToResultBean).
 * A failed request is logged and reaches the view as notifyDataSetChanged(-1, null).
 * Some callers pass a heartbeat value ("5") that the endpoint has no field for; it is not sent.
 */
public class AVPresenter {
    private static final String TAG = AVPresenter.class.getSimpleName();

    private AVContract.View mView;

    public AVPresenter(AVContract.View view) {
        this.mView = view;
    }

    private GankApi api() {
        return ApiManager.getApiInstance().getGankApiService();
    }

    private <T> void request(Observable<T> observable, final int code) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T data) {
                        mView.notifyDataSetChanged(code, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(code, throwable);
                    }
                });
    }

    private void loadError(int code, Throwable throwable) {
        Log.e(TAG, "请求失败 code=" + code + ": " + throwable);
        mView.notifyDataSetChanged(-1, null);
    }

    /**
     * 获取聊天对象的信息
     */
    public void getAppUserInfo(String fkMobile, String clientToken, String aimAtFkMobile, String heartbeat, String sign) {
        request(api().getAppUserInfo(fkMobile, clientToken, aimAtFkMobile, sign), 1);
    }

    /**
     * 获取聊天对象的全部信息(点赞数、扔砖数)
     */
    public void getAppUserInfoAll(String fkMobile, String clientToken, String needTag, String aimAtFkMobile, String heartbeat, String sign) {
        request(api().getAppUserInfoAll(fkMobile, clientToken, needTag, aimAtFkMobile, sign), 13);
    }

    public void likeAppUser(String fkMobile, String clientToken, String aimAtFkMobile, String heartbeat, String sign) {
        request(api().likeAppUser(fkMobile, clientToken, aimAtFkMobile, sign), 8);
    }

    public void disLikeAppUser(String fkMobile, String clientToken, String aimAtFkMobile, String heartbeat, String sign) {
        request(api().disLikeAppUser(fkMobile, clientToken, aimAtFkMobile, sign), 9);
    }

    /**
     * 插入未接听电话通知
     */
    public void pushMissedCall(String fkMobile, String fkMobileAnswer, String clientToken, String heartbeat, String sign) {
        request(api().pushMissedCall(fkMobile, fkMobileAnswer, clientToken, sign), 14);
    }

    /**
     * 来电推送
     */
    public void iosPush(String fkMobile, String clientToken, String userName, String callMobile, String timestamp, String isProduction) {
        request(ApiManager.getApiInstance().getPushApi().iosPush(fkMobile, clientToken, userName, callMobile, timestamp, isProduction), 15);
    }

    /**
     * 接受好友请求
     */
    public void acceptFriendRequest(String fkMobile, String fkMobileRequest, String clientToken, String heartbeat, String sign) {
        request(api().acceptFriendRequest(fkMobile, fkMobileRequest, clientToken, sign), 16);
    }

    /**
     * 配对心跳
     */
    public void matchHeartbeat(String fkMobile, String clientToken, String heartbeat, String sign) {
        request(api().matchHeartbeat(fkMobile, clientToken, heartbeat, sign), 17);
    }

    /**
     * 离开视频
     */
    public void leaveVideo(String fkMobile, String clientToken, String sign) {
        request(api().leaveVideo(fkMobile, clientToken, sign), 18);
    }

    /**
     * 关注对方
     */
    public void payAttentionTo(String fkMobile, String clientToken, String fkMobileFriend, String sign) {
        request(api().payAttentionTo(fkMobile, clientToken, fkMobileFriend, sign), 21);
    }

    /**
     * 别人给对方打的标签
     */
    public void getReceivedTagByReceivedCount(String fkMobile, String receivedCount, String rows, String maxId, String clientToken, String aimAtFkMobile, String heartbeat, String sign) {
        request(api().getReceivedTagByReceivedCount(fkMobile, receivedCount, rows, maxId, clientToken, aimAtFkMobile, sign), 5);
    }

    /**
     * 对方的自定义标签
     */
    public void getAllCustomTag(String fkMobile, String clientToken, String aimAtFkMobile, String heartbeat, String sign) {
        request(api().getAllCustomTag(fkMobile, clientToken, aimAtFkMobile, sign), 6);
    }

    /**
     * 给对方打标签
     */
    public void saveReceivedTag(String fkMobile, String tagName, String clientToken, String aimAtFkMobile, String heartbeat, String sign) {
        request(api().saveReceivedTag(fkMobile, tagName, clientToken, aimAtFkMobile, sign), 7);
    }

    /**
     * 赞同对方的一个自定义标签
     */
    public void zanCustomTag(String fkMobile, String id, String clientToken, String heartbeat, String sign) {
        request(api().zanCustomTag(fkMobile, id, clientToken, heartbeat, sign), 10);
    }

    /**
     * 通话中送礼
     */
    public void giveGiftForChat(String fkMobile, String giftId, int buyCount, int spendGold, String fkMobileReceive, String clientToken, String giftFrom, String sign) {
        request(api().giveGiftForChat(fkMobile, giftId, buyCount, spendGold, fkMobileReceive, clientToken, giftFrom, sign), 19);
    }

    /**
     * 自己的财富(金币余额)
     */
    public void getUserWealthAndLevel(String fkMobile, String clientToken, String sign) {
        request(api().getUserWealthAndLevel(fkMobile, clientToken, sign), 20);
    }
}
