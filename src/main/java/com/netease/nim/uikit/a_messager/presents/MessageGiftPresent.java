/*
 * Runs the wealth, settlement, gift and recharge requests from IRecharge and hands each result to
 * an IMessageSendGift view. Every method takes the API service from the ApiManager singleton, runs
 * the request on the RxJava io scheduler and delivers callbacks on the Android main thread, so the
 * view may touch the UI directly. Each observer stores the emitted response in a field during
 * onNext and forwards that field in onCompleted, so a result callback fires only after the stream
 * ends without error. The calls are independent and need no set order.
 */
package com.netease.nim.uikit.a_messager.presents;

import com.netease.nim.uikit.a_messager.interfaces.IMessageSendGift;
import com.netease.nim.uikit.a_messager.network.ApiManager;
import com.netease.nim.uikit.a_messager.network.beans.ComputationBean;
import com.netease.nim.uikit.a_messager.network.beans.GoldNum;
import com.netease.nim.uikit.a_messager.network.beans.RechargeBean;
import com.netease.nim.uikit.a_messager.network.beans.SendGiftBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageGiftPresent {

    /**
     * Receives each successful result, plus the error text from three of the four requests.
     */
    private IMessageSendGift mIMessageSendGift;
    /**
     * These fields carry a response from onNext to onCompleted of the same call and keep the last
     * value afterwards. If the same method runs twice at once, each completion forwards whichever
     * response was stored last.
     */
    private RechargeBean mRechargeBean;
    private SendGiftBean mSendGiftBean;
    private GoldNum mGoldNum;
    private ComputationBean mComputationBean;

    public MessageGiftPresent(IMessageSendGift iMessageSendGift) {
        mIMessageSendGift = iMessageSendGift;
    }

    public void getGoldNum(String fkMobile, String clientToken, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().getUserWealthAndLevel(fkMobile, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoldNum>() {
                    @Override
                    public void onCompleted() {
                        mIMessageSendGift.getGoldNum(mGoldNum);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure ends the stream without onCompleted, so the view gets this
                        // fixed text instead of a GoldNum.
                        mIMessageSendGift.sendFail("服务器出小差了");
                    }

                    @Override
                    public void onNext(GoldNum goldNum) {
                        // Retrofit emits one response per successful request, so this runs once
                        // before onCompleted reads the field.
                        mGoldNum = goldNum;
                    }
                });
    }

    public void settleAccountsForChatGif(String fkMobile, String clientToken, String fkMobileAnswer, String flashChatId, String giftId, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().settleAccountsForChatGif(fkMobile, clientToken, fkMobileAnswer, flashChatId, giftId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<ComputationBean>() {
                    @Override
                    public void onCompleted() {
                        // Forwards the settlement response unchecked, so the view must test its
                        // CODE and DATA itself.
                        mIMessageSendGift.settleAccountsForChatGif(mComputationBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mIMessageSendGift.sendFail("服务器出小差了");
                    }

                    @Override
                    public void onNext(ComputationBean computationBean) {
                        mComputationBean = computationBean;
                    }
                });
    }

    /**
     * Passes its arguments through to giveGift_new in the same order, including the two int
     * counts.
     */
    public void getSendResult(String fkMobile, String fkBasicDataGiftId, int buyCount, int spendGold, String fkMobileReceive, String clientToken, String shareId, String giftFrom, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().giveGift_new(fkMobile, fkBasicDataGiftId, buyCount, spendGold, fkMobileReceive, clientToken, shareId, giftFrom, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendGiftBean>() {
                    @Override
                    public void onCompleted() {
                        mIMessageSendGift.sendGift(mSendGiftBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mIMessageSendGift.sendFail("服务器出小差了");
                    }

                    @Override
                    public void onNext(SendGiftBean sendGiftBean) {
                        mSendGiftBean = sendGiftBean;
                    }
                });
    }

    /**
     * Submits a recharge order. The view hears from this call only through sendRechargeResult,
     * after a successful response.
     */
    public void getReChargeRequest(String ProductID, String fkMobile, String clientToken, String payWay, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().submitOrderNew(ProductID, fkMobile, clientToken, payWay, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RechargeBean>() {
                    @Override
                    public void onCompleted() {
                        mIMessageSendGift.sendRechargeResult(mRechargeBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RechargeBean rechargeBean) {
                        mRechargeBean = rechargeBean;
                    }
                });
    }

}
