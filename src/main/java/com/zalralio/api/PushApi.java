/*
 * Declares the push request sent through ApiManager's second Retrofit: one form-encoded POST whose
 * Observable issues the call on subscription and emits the decoded BaseResultBean.
 */
package com.zalralio.api;

import com.zalralio.bean.BaseResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PushApi {

    /**
     * The Java parameter callMy is sent under the form field name callMobile, and every value,
     * including timestamp and isProduction, is sent as a string.
     */
    @FormUrlEncoded
    @POST("app_pushKit/iosPush")
    Observable<BaseResultBean> iosPush(@Field("fkMobile") String fkMobile,
                                 @Field("clientToken") String clientToken,
                                 @Field("userName") String userName,
                                 @Field("callMobile") String callMy,
                                 @Field("timestamp") String timestamp,
                                 @Field("isProduction") String isProduction);
}
