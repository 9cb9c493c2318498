/*
 * Declares the Retrofit HTTP endpoints for recharge orders, chat gift settlement, the wealth and
 * level lookup, gift giving and user reports. Each method posts a form-encoded body to a path
 * resolved against the base URL of the Retrofit instance that builds it. It returns an RxJava 1
 * Observable that sends the request only when subscribed and emits the decoded response type. All
 * five calls carry fkMobile, clientToken and sign, and none of these values is built or checked
 * here, so the caller must supply the sign already computed.
 */
package com.netease.nim.uikit.a_messager.network.api;

import com.netease.nim.uikit.a_messager.bean.BaseResultBean;
import com.netease.nim.uikit.a_messager.network.beans.ComputationBean;
import com.netease.nim.uikit.a_messager.network.beans.GoldNum;
import com.netease.nim.uikit.a_messager.network.beans.RechargeBean;
import com.netease.nim.uikit.a_messager.network.beans.SendGiftBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IRecharge {
    /***
     * 充值金额下单
     * @param productId
     * @param fkMobile
     * @param clientToken
     * @param payWay
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("app_pay/submitOrderNew")
    Observable<RechargeBean> submitOrderNew(
            @Field("productId") String productId,
            @Field("fkMobile") String fkMobile,
            @Field("clientToken") String clientToken,
            @Field("payWay") String payWay,
            @Field("sign") String sign

    );

    /***
     * 结算
     * @param fkMobile
     * @param clientToken
     * @param fkMobileAnswer
     * @param flashChatId
     * @param giftId
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("app_flash_chat/settleAccountsForChatGif")
    Observable<ComputationBean> settleAccountsForChatGif(
            @Field("fkMobile") String fkMobile,
            @Field("clientToken") String clientToken,
            @Field("fkMobileAnswer") String fkMobileAnswer,
            @Field("flashChatId") String flashChatId,
            @Field("giftId") String giftId,
            @Field("sign") String sign

    );

    /***
     * 查询用户财富和等级
     * @param fkMobile
     * @param clientToken
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("app_user_data/getUserWealthAndLevel")
    Observable<GoldNum> getUserWealthAndLevel(
            @Field("fkMobile") String fkMobile,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );
    /**
     * Sends a gift. buyCount and spendGold are primitive ints written as decimal text, so they are
     * always present in the body, even when zero. Retrofit leaves a null String argument out of
     * the form entirely.
     */
    @FormUrlEncoded
    @POST("app_gift/giveGift_new")
    Observable<SendGiftBean> giveGift_new(
            @Field("fkMobile") String fkMobile,
            @Field("fkBasicDataGiftId") String fkBasicDataGiftId,
            @Field("buyCount") int buyCount,
            @Field("spendGold") int spendGold,
            @Field("fkMobileReceive") String fkMobileReceive,
            @Field("clientToken") String clientToken,
            @Field("shareId") String shareId,
            @Field("giftFrom") String giftFrom,
            @Field("sign") String sign

    );

    /**
     * 举报
     * @param fkMobile
     * @param fkMobileWasReport
     * @param reportType
     * @param reportDec
     * @param clientToken
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("app_report/report")
    Observable<BaseResultBean> report(
            @Field("fkMobile") String fkMobile,
            @Field("fkMobileWasReport") String fkMobileWasReport,
            @Field("reportType") String reportType,
            @Field("reportDec") String reportDec,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );

}
