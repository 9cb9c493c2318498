/*
 * Declares the Retrofit service for the app's backend. Each method maps to one POST of a
 * form-encoded body to a relative path, and Retrofit builds the implementation at runtime from the
 * annotations. Each @Field parameter becomes one key=value pair named by the annotation, not by
 * the Java parameter, and the reply body is converted into the bean type inside the rx Observable.
 * Most calls send the same trio of fkUuid, clientToken and sign alongside their own fields; the
 * caller supplies all three, and nothing here computes or checks them. Several methods share a
 * path but differ in fields or reply type, so the method chosen decides both what is sent and how
 * the reply is parsed.
 */
package com.zalralio.api;

import com.zalralio.aa.common.beans.AddComment;
import com.zalralio.aa.common.beans.CancelCollectHelp;
import com.zalralio.aa.common.beans.CancelCollectShares;
import com.zalralio.aa.common.beans.ClickLike;
import com.zalralio.aa.common.beans.CollectHelp;
import com.zalralio.aa.common.beans.CollectShares;
import com.zalralio.aa.common.beans.CompleteSkillOneMinuteCoin;
import com.zalralio.aa.common.beans.Discovery;
import com.zalralio.aa.common.beans.DiscoveryNewBean;
import com.zalralio.aa.common.beans.GetHelpQstate;
import com.zalralio.aa.common.beans.GetMenu;
import com.zalralio.aa.common.beans.GetTopicByTopicId;
import com.zalralio.aa.common.beans.PayAttentionToSysRecommend;
import com.zalralio.aa.common.beans.PlaySharesPayVideo;
import com.zalralio.aa.common.beans.PlusOneFxCount;
import com.zalralio.aa.common.beans.PlusOnePlayCount;
import com.zalralio.aa.common.beans.QueryCollectHelpByCondition;
import com.zalralio.aa.common.beans.QueryCommentByCondition;
import com.zalralio.aa.common.beans.QueryHelpByCondition;
import com.zalralio.aa.common.beans.QueryHotTopic;
import com.zalralio.aa.common.beans.QueryQuestionsByPage;
import com.zalralio.aa.common.beans.QueryShares;
import com.zalralio.aa.common.beans.QuerySharesByCondition;
import com.zalralio.aa.common.beans.QuerySharesZansById;
import com.zalralio.aa.common.beans.SaveShare;
import com.zalralio.aa.common.beans.SaveTopic;
import com.zalralio.aa.common.beans.SearchByConditionFriend;
import com.zalralio.aa.common.beans.SearchByConditionHelp;
import com.zalralio.aa.common.beans.SearchByConditionShare;
import com.zalralio.aa.common.beans.SearchByConditionTopic;
import com.zalralio.aa.common.beans.SearchByConditionUser;
import com.zalralio.aa.common.beans.SearchSchoolsByName;
import com.zalralio.aa.common.beans.ShareDetails;
import com.zalralio.aa.common.beans.SharesSettleAccounts;
import com.zalralio.aa.common.beans.UploadToken;
import com.zalralio.ahelpshare.common.beans.HelpLable;
import com.zalralio.ahelpshare.common.beans.HelpQuestion;
import com.zalralio.ahelpshare.common.beans.LabelDictionary;
import com.zalralio.ahelpshare.common.beans.MatchHearBeat;
import com.zalralio.ahelpshare.common.beans.MatchHelp;
import com.zalralio.ahelpshare.common.beans.MatchShare;
import com.zalralio.ahelpshare.common.beans.SaveHelp;
import com.zalralio.ahelpshare.common.beans.SearchLabel;
import com.zalralio.ahelpshare.common.beans.ShareQuestion;
import com.zalralio.ahelpshare.common.beans.UserDefined;
import com.zalralio.amessage.bean.CommentListBean;
import com.zalralio.amessage.bean.DeleteFriendBean;
import com.zalralio.amessage.bean.FansListBean;
import com.zalralio.amessage.bean.FlashChatListBean;
import com.zalralio.amessage.bean.IsHaveFlashChatData;
import com.zalralio.amessage.bean.RemoveMaskBean;
import com.zalralio.amessage.bean.ShareDetailBean;
import com.zalralio.amessage.bean.ZanListResultBean;
import com.zalralio.avchat.bean.AppUserInfoBean;
import com.zalralio.avchat.bean.GiftListBean;
import com.zalralio.avchat.bean.HisTagBeanResult;
import com.zalralio.avchat.bean.MaskListBean;
import com.zalralio.avchat.bean.MaskListNotificationBean;
import com.zalralio.avchat.bean.SendGiftBean;
import com.zalralio.avchat.bean.UserCustomTagBean;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.bean.InvitationBean;
import com.zalralio.friend.bean.FriendRequestBean;
import com.zalralio.friend.bean.NotRegistedContactBean;
import com.zalralio.friend.bean.ReceiveFriendBean;
import com.zalralio.friend.bean.SearchFriendBean;
import com.zalralio.homepage.bean.VersionBean;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.login.bean.BindThirdBean;
import com.zalralio.login.bean.FindFriendBean;
import com.zalralio.login.bean.LoginBean;
import com.zalralio.login.bean.NowResultBean;
import com.zalralio.login.bean.SaveTagBatchBean;
import com.zalralio.login.bean.SchoolList;
import com.zalralio.login.bean.ThirdLoginResultBean;
import com.zalralio.matching.bean.AppVersionBean;
import com.zalralio.matching.bean.BlackFriend;
import com.zalralio.matching.bean.ClearMatchingDataBean;
import com.zalralio.matching.bean.CreateChallengeResultBean;
import com.zalralio.matching.bean.MatchBean;
import com.zalralio.matching.bean.MatchDataBean;
import com.zalralio.matching.bean.MyChallengeBean;
import com.zalralio.matching.bean.MyFriendListResult;
import com.zalralio.matching.bean.RemarkName;
import com.zalralio.matching.bean.WaitTimeResultBean;
import com.zalralio.notification.bean.NotificationNewResultBean;
import com.zalralio.notification.bean.NotificationResultBean;
import com.zalralio.notification.bean.OfficalNotificationListBean;
import com.zalralio.personal.bean.AllChallengeBean;
import com.zalralio.personal.bean.AppUserInfoAllBean;
import com.zalralio.personal.bean.AppreciationBean;
import com.zalralio.personal.bean.AuthInfoBean;
import com.zalralio.personal.bean.AuthenticationBean;
import com.zalralio.personal.bean.BindResultBean;
import com.zalralio.personal.bean.BlackListResultBean;
import com.zalralio.personal.bean.CancelWatchResultBean;
import com.zalralio.personal.bean.ConnectionRequestResultBean;
import com.zalralio.personal.bean.ConnectionShareResultBean;
import com.zalralio.personal.bean.ExchangeGoldBean;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.bean.HisShareResultBean;
import com.zalralio.personal.bean.IsMyFriendBean;
import com.zalralio.personal.bean.MyChallengeResultBean;
import com.zalralio.personal.bean.MyGiftListDataBean;
import com.zalralio.personal.bean.OrderInfoBean;
import com.zalralio.personal.bean.OtherHomePagerBean;
import com.zalralio.personal.bean.PayAttentionToResultBean;
import com.zalralio.personal.bean.RecieveEnergyBean;
import com.zalralio.personal.bean.RequestHelpDataBean;
import com.zalralio.personal.bean.SendEnergyBean;
import com.zalralio.personal.bean.StsInfoBean;
import com.zalralio.personal.bean.UserWealthAndLevelBean;
import com.zalralio.personal.bean.WithDrawRecordBean;
import com.zalralio.search.bean.SearchHotItemBean;
import com.zalralio.search.bean.SearchResultBean;
import com.zalralio.settiing.bean.ReconnectAsMyFriendBean;
import com.zalralio.settiing.bean.UserQxBean;
import com.zalralio.zxing.bean.CaptureResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GankApi {

    /**
     * Sends versionNo and mobilePlatform as plain strings and parses the reply as AppVersionBean.
     * That is a different type from the VersionBean returned by getLatestAppVersion under the same
     * app_config prefix.
     */
    @FormUrlEncoded
    @POST("app_config/queryUpdatingData")
    Observable<AppVersionBean> queryUpdatingData(
            @Field("fkUuid") String fkUuid,
            @Field("versionNo") String versionNo,
            @Field("mobilePlatform") String mobilePlatform,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign

    );


    /**
     * The platform key here is mobileOS, while the version queries use mobilePlatform. Each
     * endpoint's key must be kept exactly as written, so one shared constant for both would change
     * what the server receives.
     */
    @FormUrlEncoded
    @POST("app_user_center/loginOut")
    Observable<BaseResultBean> loginOut(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("mobileOS") String mobileOS,
            @Field("sign") String sign

    );



    /**
     * Pairs with likeAppUser below. Both send the same four keys and differ only in path, so
     * swapping the method swaps the action. A null aimAtfkUuid is skipped by Retrofit, so no
     * aimAtfkUuid key is sent at all.
     */
    @FormUrlEncoded
    @POST("app_user_data/disLikeAppUser")
    Observable<BaseResultBean> disLikeAppUser(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("aimAtfkUuid") String aimAtfkUuid,    //被VIDEO_DISLIKE_USER拉黑的用户uuid（类如AF8F1D779626407D96624A417FEFTSID），多个以逗号分隔（类如：AF8F1D779626407D96624A417FEF338A1A,1BA365EB395F4351A6EAEEA629191EE6）。有可能为空。
            @Field("sign") String sign

    );


    /**
     * The whole aimAtfkUuid list travels as one form value, percent-encoded by Retrofit. For
     * example, A,B is sent as A%2CB, and this layer never splits it.
     */
    @FormUrlEncoded
    @POST("app_user_data/likeAppUser")
    Observable<BaseResultBean> likeAppUser(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("aimAtfkUuid") String aimAtfkUuid,    //被VIDEOLIKE_USER赞过的用户uuid（类如AF8F1D779626407D96624A417FEFTSID），多个以逗号分隔（类如：AF8F1D779626407D96624A417FEF338A1A,1BA365EB395F4351A6EAEEA629191EE6）。有可能为空。
            @Field("sign") String sign

    );


    /**
     * getWayType is passed through untouched as a string. No allowed values are defined here, so
     * the caller owns the set of values it sends.
     */
    @FormUrlEncoded
    @POST("app_user_data/increaseUserJiFen")
    Observable<BaseResultBean> increaseUserJiFen(
            @Field("fkUuid") String fkUuid,
            @Field("getWayType") String getWayType,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Sends the jpushRegid string with the session trio. The reply is parsed as the shared
     * BaseResultBean.
     */
    @FormUrlEncoded
    @POST("app_jpush/bindUser")
    Observable<BaseResultBean> bindUser(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("jpushRegid") String jpushRegid,
            @Field("sign") String sign
    );

    /**
     * The largest profile write: fourteen string fields in one body. The two head image sizes use
     * separate keys. Flags such as isFirstUpdate and isLoginByThirdParty are strings, so callers
     * pass exact text rather than a boolean. The reply is parsed as AddFriendBean, the type that
     * sendAddFriendRequest also returns.
     */
    @FormUrlEncoded
    @POST("app_user_center/appCompleteUser")
    Observable<AddFriendBean> appCompleteUser(
            @Field("fkUuid") String fkUuid,
            @Field("userName") String userName,
            @Field("sex") String sex,
            @Field("headImgUrlSmall") String headImgUrlSmall,
            @Field("headImgUrlBig") String headImgUrlBig,
            @Field("qrCode") String qrCode,
            @Field("birthday") String birthday,
            @Field("work") String work,
            @Field("area") String area,
            @Field("clientToken") String clientToken,
            @Field("isFirstUpdate") String isFirstUpdate,
            @Field("invitationCode") String invitationCode,
            @Field("isLoginByThirdParty") String isLoginByThirdParty,
            @Field("sign") String sign
    );



    /**
     * Sends no fkUuid or clientToken. The user is identified only by openid, comeFrom, fromType
     * and token, plus lastLoginMobileInfo. The reply is parsed as ThirdLoginResultBean.
     */
    @FormUrlEncoded
    @POST("app_user_center/appTpUserlogin")
    Observable<ThirdLoginResultBean> appTpUserlogin(
            @Field("openid") String openid,
            @Field("comeFrom") String comeFrom,
            @Field("fromType") String fromType,
            @Field("token") String token,
            @Field("lastLoginMobileInfo") String lastLoginMobileInfo,
            @Field("sign") String sign
    );


    /**
     * The yzCode key here is also used by tx and by the appUserlogin.do call, so one field name
     * serves three endpoints. Here it travels with a mobile key.
     */
    @FormUrlEncoded
    @POST("app_user_center/bindMobile")
    Observable<BaseResultBean> bindMobile(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("mobile") String mobile,
            @Field("yzCode") String yzCode,
            @Field("sign") String sign
    );


    /**
     * Sends the same openid, comeFrom, fromType and token keys as appTpUserlogin, plus fkUuid and
     * clientToken. Values for the shared keys should be built the same way in both calls.
     */
    @FormUrlEncoded
    @POST("app_user_center/bindTp")
    Observable<BindThirdBean> bindTp(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("openid") String openid,
            @Field("comeFrom") String comeFrom,
            @Field("fromType") String fromType,
            @Field("token") String token,
            @Field("sign") String sign
    );


    /**
     * rows and maxId are Strings here, while querySharesForAttention sends maxId as an int.
     * Retrofit writes either as decimal text, so 20 and "20" reach the server identically.
     */
    @FormUrlEncoded
    @POST("app_help/queryHelpByCondition")
    Observable<QueryHelpByCondition> queryHelpByCondition(
            @Field("fkUuid") String fkUuid,
            @Field("rows") String rows,
            @Field("maxId") String maxId,
            @Field("clientToken") String clientToken,
            @Field("queryType") String queryType,
            @Field("sign") String sign);


    /**
     * Sends rows, queryType, updateTimeLike, likeCount and orderBy, all as Strings. Unlike
     * querySharesByHot it has no page key, so the only position-like values in the body are
     * updateTimeLike and likeCount.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesByPage")
    Observable<QueryShares> querySharesByPage(
            @Field("fkUuid") String fkUuid,
            @Field("rows") String rows,
            @Field("queryType") String queryType,
            @Field("clientToken") String clientToken,
            @Field("updateTimeLike") String updateTimeLike,
            @Field("likeCount") String likeCount,
            @Field("orderBy") String orderBy,
            @Field("sign") String sign);


    /**
     * Takes the same nine keys in the same order as querySharesByHot_2. The two are
     * interchangeable at call sites, differ only in the path they post to, and both parse into
     * QueryShares.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesByHot")
    Observable<QueryShares> querySharesByHot(
            @Field("fkUuid") String fkUuid,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("updateTimeLike") String updateTimeLike,
            @Field("likeCount") String likeCount,
            @Field("orderBy") String orderBy,
            @Field("page") String page,
            @Field("isOrderByRankData") String isOrderByRankData,
            @Field("sign") String sign);


    /**
     * The signature matches querySharesByHot exactly, so switching a caller between the two still
     * compiles. Confirm which path is intended when editing either call.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesByHot_2")
    Observable<QueryShares> querySharesByHot_2(
            @Field("fkUuid") String fkUuid,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("updateTimeLike") String updateTimeLike,
            @Field("likeCount") String likeCount,
            @Field("orderBy") String orderBy,
            @Field("page") String page,
            @Field("isOrderByRankData") String isOrderByRankData,
            @Field("sign") String sign);


    /**
     * likeCount is an int here, unlike in querySharesByPage where it is a String. Retrofit writes
     * it as decimal text, so 0 becomes likeCount=0, and it can never be dropped the way a null
     * String is.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesByCondition")
    //查询分享 2
    Observable<QuerySharesByCondition> querySharesByCondition(
            @Field("fkUuid") String fkUuid,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("queryType") String queryType,
            @Field("topicId") String topicId,
            @Field("updateTimeLike") String updateTimeLike,
            @Field("likeCount") int likeCount,
            @Field("sign") String sign);

    /**
     * Identical in keys and types to querySharesByCondition, including the int likeCount. Only the
     * path differs, and both parse into QuerySharesByCondition.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesByConditionWithoutQuestion")
    //查询分享 2
    Observable<QuerySharesByCondition> querySharesByConditionWithoutQuestion(
            @Field("fkUuid") String fkUuid,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("queryType") String queryType,
            @Field("topicId") String topicId,
            @Field("updateTimeLike") String updateTimeLike,
            @Field("likeCount") int likeCount,
            @Field("sign") String sign);


    /**
     * The target user is sent as aimAtFkUuid to the queryShareByFkUuid path, and no mobile key is
     * sent. page and rows are Strings, so passing null for either drops that key.
     */
    @FormUrlEncoded
    @POST("app_shares/queryShareByFkUuid")
    //查询分享 3
    Observable<HisShareResultBean> queryShareByMobile(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("aimAtFkUuid") String aimAtFkUuid,
            @Field("rows") String rows,
            @Field("page") String page,
            @Field("queryType") String queryType,
            @Field("sign") String sign);



    /**
     * Overloaded with the next method on the same path. Four String arguments pick this one and
     * parse the reply as ShareDetails. Five arguments pick the ShareDetailBean version.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesDetails")
    Observable<ShareDetails> querySharesDetails(
            @Field("fkUuid") String fkUuid,
            @Field("sharesId") String sharesId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * Adds a rows key between fkUuid and sharesId. The second argument is rows here but sharesId
     * in the four-argument overload. Every argument is a String, so the compiler cannot catch a
     * value put in the wrong position.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesDetails")
    Observable<ShareDetailBean> querySharesDetails(
            @Field("fkUuid") String fkUuid,
            @Field("rows") String rows,
            @Field("sharesId") String sharesId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Identifies the item by sharesLableId, which is sent first, before fkUuid. No other method
     * here returns ShareQuestion.
     */
    @FormUrlEncoded
    @POST("app_shares/queryShareDesc")
    //问题详情分页
    Observable<ShareQuestion> queryShareDesc(
            @Field("sharesLableId") String sharesLableId,
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Posts to the shares label path but parses into HelpLable, the same type queryHelpLable
     * returns, so both label lists arrive in one Java type.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesLabelByPage")
    Observable<HelpLable> queryShareLable(
            @Field("fkUuid") String fkUuid,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * maxId is an int here, so a value is always sent, including 0. A String cursor elsewhere can
     * instead be dropped by passing null.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesForAttention")
    Observable<QueryShares> querySharesForAttention(
            @Field("fkUuid") String fkUuid,
            @Field("rows") String rows,
            @Field("maxId") int maxId,
            @Field("clientToken") String clientToken,
            @Field("queryType") String queryType,
            @Field("sign") String sign
    );


    /**
     * Lists entries for one sharesId, paged with rows and maxId as Strings. querySharesZansByUser
     * pages the same way but keys on fkUuidReceive instead.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesZansById")
    Observable<QuerySharesZansById> querySharesZansById(
            @Field("fkUuid") String fkUuid,
            @Field("sharesId") String sharesId,
            @Field("rows") String rows,
            @Field("maxId") String maxId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Sends exactly the same keys as querySharesZansByUser below. It differs only in path and in
     * its reply type, ZanListResultBean versus AppreciationBean.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesLikeByUser")
    Observable<ZanListResultBean> querySharesLikeByUser(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("rows") String rows,
            @Field("maxId") String maxId,
            @Field("fkUuidReceive") String fkUuidReceive,
            @Field("sign") String sign
    );


    /**
     * fkUuidReceive is a second user id, separate from the caller's fkUuid, and both are sent on
     * every call.
     */
    @FormUrlEncoded
    @POST("app_shares/querySharesZansByUser")
    Observable<AppreciationBean> querySharesZansByUser(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("rows") String rows,
            @Field("maxId") String maxId,
            @Field("fkUuidReceive") String fkUuidReceive,
            @Field("sign") String sign
    );


    /**
     * Takes only the session trio, so repeated calls with the same session values send identical
     * bodies. The reply is UploadToken.
     */
    @FormUrlEncoded
    @POST("wangYi/uploadToken")
    Observable<UploadToken> uploadToken(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Same three keys as uploadToken but a different path and the StsInfoBean reply. The choice of
     * method alone decides which response shape arrives.
     */
    @FormUrlEncoded
    @POST("app_oss/getStsInfo")
    Observable<StsInfoBean> getStsInfo(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Besides the session trio it sends only rows, with no page or cursor key. The request itself
     * carries no position in the list.
     */
    @FormUrlEncoded
    @POST("app_notice/getNoticeByPage")
    Observable<NotificationResultBean> getNoticeByPage(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("rows") String rows,
            @Field("sign") String sign
    );


    /**
     * page and rows are ints here, sent as decimal text, for example page=2&rows=20.
     * getNoticeForWhoGzMeByPage takes the same pair as Strings.
     */
    @FormUrlEncoded
    @POST("app_notice/getNoticeByPageNew")
    Observable<NotificationNewResultBean> getNoticeByPageNew(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("page") int page,
            @Field("rows") int rows,
            @Field("sign") String sign
    );

    /**
     * Same keys and int paging as getNoticeByPageNew, with the reply parsed as
     * OfficalNotificationListBean. Keep that type name spelled as declared.
     */
    @FormUrlEncoded
    @POST("app_notice/getNoticeGfByPage")
    Observable<OfficalNotificationListBean> getNoticeGfByPage(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("page") int page,
            @Field("rows") int rows,
            @Field("sign") String sign
    );


    /**
     * page and rows are Strings here, so a null page drops the key entirely. The int-typed notice
     * calls cannot do that.
     */
    @FormUrlEncoded
    @POST("app_notice/getNoticeForWhoGzMeByPage")
    Observable<FansListBean> getNoticeForWhoGzMeByPage(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("sign") String sign
    );


    /**
     * Sends sharesId before clientToken, while plusOnePlayCount takes them the other way round.
     * The server matches by key, not position, but each caller must follow its own signature's
     * order.
     */
    @FormUrlEncoded
    @POST("app_shares/playSharesPayVideo")
    Observable<PlaySharesPayVideo> playSharesPayVideo(
            @Field("fkUuid") String fkUuid,
            @Field("sharesId") String sharesId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Same four keys in the same order as collectShares and playSharesPayVideo. Only the path and
     * the reply type PlusOneFxCount differ.
     */
    @FormUrlEncoded
    @POST("app_shares/plusOneFxCount")
    Observable<PlusOneFxCount> plusOneFxCount(
            @Field("fkUuid") String fkUuid,
            @Field("sharesId") String sharesId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );

    /**
     * clientToken comes second and sharesId third. Both are Strings, so passing them in the order
     * plusOneFxCount uses still compiles and sends the token under sharesId.
     */
    @FormUrlEncoded
    @POST("app_shares/plusOnePlayCount")
    Observable<PlusOnePlayCount> plusOnePlayCount(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sharesId") String sharesId,
            @Field("sign") String sign
    );


    /**
     * Pairs with cancelCollectShares: identical keys and order, different path, and separate reply
     * types, CollectShares and CancelCollectShares.
     */
    @FormUrlEncoded
    @POST("app_shares/collectShares")
    Observable<CollectShares> collectShares(
            @Field("fkUuid") String fkUuid,
            @Field("sharesId") String sharesId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Uses the singular key shareId, while every other share call here sends sharesId. The same id
     * value fits, but the key must stay as written.
     */
    @FormUrlEncoded
    @POST("app_shares/deleteShare")
    Observable<BaseResultBean> deleteShare(
            @Field("fkUuid") String fkUuid,
            @Field("shareId") String shareId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );

    /**
     * Has the same keys as collectShares, so switching between the two changes only which method
     * is called.
     */
    @FormUrlEncoded
    @POST("app_shares/cancelCollectShares")
    Observable<CancelCollectShares> cancelCollectShares(
            @Field("fkUuid") String fkUuid,
            @Field("sharesId") String sharesId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Sends the acting fkUuid, fkUuidReceive and clickType, all as Strings. clickType's values are
     * not constrained here, so the caller chooses the text sent.
     */
    @FormUrlEncoded
    @POST("app_shares/clickLike")
    Observable<ClickLike> clickLike(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidReceive") String fkUuidReceive,
            @Field("sharesId") String sharesId,
            @Field("clickType") String clickType,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );

    /**
     * Eleven String fields in one body. totalTime goes as text exactly as the caller formats it;
     * this layer adds no unit and does no arithmetic.
     */
    @FormUrlEncoded
    @POST("app_shares/sharesSettleAccounts")
    Observable<SharesSettleAccounts> sharesSettleAccounts(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("channelId") String channelId,
            @Field("shareMobile") String shareMobile,
            @Field("helpMobile") String helpMobile,
            @Field("helpId") String helpId,
            @Field("question") String question,
            @Field("totalTime") String totalTime,
            @Field("userNameHelp") String userNameHelp,
            @Field("userNameShares") String userNameShares,
            @Field("sign") String sign
    );


    /**
     * content is free text that Retrofit form-encodes. Characters like & and = are escaped, so a
     * value such as a&b=c is sent as a%26b%3Dc and cannot split the body into extra keys.
     */
    @FormUrlEncoded
    @POST("app_comment/addComment")
    Observable<AddComment> addComment(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("fkUuidReceiver") String fkUuidReceiver,
            @Field("aimAtId") String aimAtId,
            @Field("aimAtType") String aimAtType,
            @Field("content") String content,
            @Field("isAt") String isAt,
            @Field("sign") String sign
    );


    /**
     * Pages comments for one aimAtId with rows and maxId. It uses the same aimAtId key as
     * addComment.
     */
    @FormUrlEncoded
    @POST("app_comment/queryCommentByCondition")
    Observable<QueryCommentByCondition> queryCommentByCondition(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("rows") String rows,
            @Field("maxId") String maxId,
            @Field("aimAtId") String aimAtId,
            @Field("sign") String sign
    );

    /**
     * Filters by fkUuidReceiver, the same key addComment sends, and pages with rows then maxId in
     * that order.
     */
    @FormUrlEncoded
    @POST("app_comment/queryCommentByUser")
    Observable<CommentListBean> queryCommentByUser(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("fkUuidReceiver") String fkUuidReceiver,
            @Field("rows") String rows,
            @Field("maxId") String maxId,
            @Field("sign") String sign
    );


    /**
     * page and rows come before fkUuid, unlike most calls here. All are Strings, so shifting an
     * argument by one position still compiles.
     */
    @FormUrlEncoded
    @POST("app_shares/queryQuestionsByPage")
    Observable<QueryQuestionsByPage> queryQuestionsByPage(
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Sends only the session trio under the app_pay prefix and returns AuthInfoBean. getAuthToken,
     * on the same prefix, adds an authCode key.
     */
    @FormUrlEncoded
    @POST("app_pay/getAuthInfo")
    Observable<AuthInfoBean> getAuthInfo(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Its one extra key, authCode, sits between clientToken and sign. No other method here returns
     * BindResultBean.
     */
    @FormUrlEncoded
    @POST("app_pay/getAuthToken")
    Observable<BindResultBean> getAuthToken(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("authCode") String authCode,
            @Field("sign") String sign
    );

    /**
     * energy is a String rather than an int, so the caller controls its formatting: 100 must be
     * passed as "100", and null drops the key.
     */
    @FormUrlEncoded
    @POST("app_money/energyToGold")
    Observable<ExchangeGoldBean> energyToGold(
            @Field("fkUuid") String fkUuid,
            @Field("energy") String energy,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * All six parameters are Strings, with clientToken placed between yzCode and zfbAccount. A
     * mistake in argument order is not caught at compile time.
     */
    @FormUrlEncoded
    @POST("app_money/tx")
    Observable<BaseResultBean> tx(
            @Field("fkUuid") String fkUuid,
            @Field("jinE") String jinE,
            @Field("yzCode") String yzCode,
            @Field("clientToken") String clientToken,
            @Field("zfbAccount") String zfbAccount,
            @Field("sign") String sign
    );


    /**
     * Uses fkUuidRequest, the same key that acceptFriendRequest and both sendAddFriendRequest
     * overloads send, so one stored id can feed all of them.
     */
    @FormUrlEncoded
    @POST("app_friend/deleteFriendRequest")
    Observable<BaseResultBean> deleteFriendRequest(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidRequest") String fkUuidRequest,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Posts to breakUpAFriend with fkUuidFriend and parses the reply as DeleteFriendBean.
     */
    @FormUrlEncoded
    @POST("app_friend/breakUpAFriend")
    Observable<DeleteFriendBean> getDeleteBean(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Same four keys in the same order as getDeleteBean. Only the removeMask path and the
     * RemoveMaskBean reply differ.
     */
    @FormUrlEncoded
    @POST("app_friend/removeMask")
    Observable<RemoveMaskBean> getRemoveMask(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Posts to appUserlogin.do with only fkMobile, yzCode and lastLoginMobileInfo, sending neither
     * sign nor clientToken. Its LoginBean reply type is shared with getSendSMS.
     */
    @FormUrlEncoded
    @POST("app_user_center/appUserlogin.do")
    Observable<LoginBean> getGankDatePushed(
            @Field("fkMobile") String fkMobile,
            @Field("yzCode") String yzCode,
            @Field("lastLoginMobileInfo") String lastLoginMobileInfo
    );


    /**
     * Sends only two keys, fkMobile and yzType. yzType is a free string, so the kind of code
     * requested is whatever text the caller passes.
     */
    @FormUrlEncoded
    @POST("app_record/sendSMS.do")
    Observable<LoginBean> getSendSMS(
            @Field("fkMobile") String fkMobile,
            @Field("yzType") String yzType
    );


    /**
     * Sends mobilePlatform but, unlike queryUpdatingData, no version number. The reply is parsed
     * as VersionBean.
     */
    @FormUrlEncoded
    @POST("app_config/getLatestAppVersion")
    Observable<VersionBean> getLatestAppVersion(
            @Field("fkUuid") String fkUuid,
            @Field("mobilePlatform") String mobilePlatform,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );

    /**
     * Sends only the session trio. searchSchoolsByName below narrows the list by a name key and
     * returns a different type.
     */
    @FormUrlEncoded
    @POST("app_basic_data/getSchoolList")
    Observable<SchoolList> getSchoolList(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );

    /**
     * name is sent as given and escaped by Retrofit, so pass raw input. Encoding it first would
     * escape it twice, because the field is not marked as already encoded.
     */
    @FormUrlEncoded
    @POST("app_basic_data/searchSchoolsByName")
    Observable<SearchSchoolsByName> searchSchoolsByName(
            @Field("fkUuid") String fkUuid,
            @Field("name") String name,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * schoolCode goes first, before fkUuid. The same key is sent by MatchOtherSchool,
     * MatchOurSchool and leaveMatch.
     */
    @FormUrlEncoded
    @POST("app_user_center/completeSchool")
    Observable<BaseResultBean> completeSchool(
            @Field("schoolCode") String schoolCode,
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * The Java parameter sharesLableArrayIdList is sent under the key labelArrayChineseList,
     * because the annotation, not the parameter name, sets the key. watchCoin is an int, so it is
     * always present in the body.
     */
    @FormUrlEncoded
    @POST("app_shares/saveShare")
    Observable<SaveShare> saveShare(
            @Field("labelArrayChineseList") String sharesLableArrayIdList,
            @Field("shareDescription") String shareDescription,
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("watchCoin") int watchCoin,   //todo 如果为分享，则是0
            @Field("videoUrl") String videoUrl,
            @Field("vsize") String vsize,
            @Field("vTotalTime") String vTotalTime,
            @Field("channelId") String channelId,
            @Field("topicId") String topicId,
            @Field("topicTitle") String topicTitle,
            @Field("pixel") String pixel,
            @Field("sign") String sign);



    /**
     * Shares its path with discovery below, and both send the same eight keys. Here count and page
     * are Strings and the reply is DiscoveryNewBean; discovery sends them as ints and parses into
     * Discovery.
     */
    @FormUrlEncoded
    @POST("app_topic/discoveryNew_2")
    Observable<DiscoveryNewBean> discoveryNew_2(
            @Field("fkUuid") String fkUuid,
            @Field("rows") String rows,
            @Field("updateTime") String updateTime,
            @Field("count") String count,
            @Field("page") String page,
            @Field("isOrderByRankData") String isOrderByRankData,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * With int count and page, passing count 3 and page 2 sends count=3&page=2. These ints cannot
     * be null, so both keys are always present.
     */
    @FormUrlEncoded
    @POST("app_topic/discoveryNew_2")
    Observable<Discovery> discovery(
            @Field("fkUuid") String fkUuid,
            @Field("rows") String rows,
            @Field("updateTime") String updateTime,
            @Field("count") int count,
            @Field("page") int page,
            @Field("isOrderByRankData") String isOrderByRankData,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * Extends saveShare's thirteen keys with gifStartTime and coverStartTimes before sign, fifteen
     * in all. It keeps the same label-key mapping and the SaveShare reply type.
     */
    @FormUrlEncoded
    @POST("app_shares/saveShare_3")
    Observable<SaveShare> saveShare_3(
            @Field("labelArrayChineseList") String sharesLableArrayIdList,
            @Field("shareDescription") String shareDescription,
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("watchCoin") int watchCoin,   //todo 如果为分享，则是0
            @Field("videoUrl") String videoUrl,
            @Field("vsize") String vsize,
            @Field("vTotalTime") String vTotalTime,
            @Field("channelId") String channelId,
            @Field("topicId") String topicId,
            @Field("topicTitle") String topicTitle,
            @Field("pixel") String pixel,
            @Field("gifStartTime") String gifStartTime,
            @Field("coverStartTimes") String coverStartTimes,
            @Field("sign") String sign);



    /**
     * Uses the key fkUuidAnswer, which addFlahChat and isHaveFlahChat also send.
     */
    @FormUrlEncoded
    @POST("app_notice/pushMissedCall")
    Observable<BaseResultBean> pushMissedCall(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidAnswer") String fkUuidAnswer,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * Writes with fkUuidFriend and parses the reply as BlackFriend. queryBlackList, next, takes no
     * target and returns BlackListResultBean.
     */
    @FormUrlEncoded
    @POST("app_friend/dropToBlackList")
    Observable<BlackFriend> dropToBlackList(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);



    @FormUrlEncoded
    @POST("app_friend/queryBlackList")
    Observable<BlackListResultBean> queryBlackList(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * clientToken comes before fkUuidFriend here, but payAttentionToSysRecommend takes
     * fkUuidFriend first. Both are Strings, so swapping them compiles.
     */
    @FormUrlEncoded
    @POST("app_friend/payAttentionTo")
    Observable<PayAttentionToResultBean> payAttentionTo(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("sign") String sign);



    /**
     * The path segment is uppercase and is sent unchanged, so it must be kept exactly as written.
     */
    @FormUrlEncoded
    @POST("app_friend/PAY_ATTENTION_TO_SYS_RECOMMEND")
    Observable<PayAttentionToSysRecommend> payAttentionToSysRecommend(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Same argument order as payAttentionTo, so the two calls can share call-site code. Their
     * replies are CancelWatchResultBean and PayAttentionToResultBean.
     */
    @FormUrlEncoded
    @POST("app_friend/cancelPayAttentionTo")
    Observable<CancelWatchResultBean> cancelPayAttentionTo(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("sign") String sign);


    @FormUrlEncoded
    @POST("app_friend/getMyFriendList")
    Observable<MyFriendListResult> getMyFriendList(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * Mixes String and int fields. queryType, keyWord and aimAtFkUuid are dropped when null. page
     * and rows are ints and always sent, for example page=1&rows=20.
     */
    @FormUrlEncoded
    @POST("app_friend/getMyFriendListNew")
    Observable<HisRelationShipResultBean> getMyFriendListNew(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("queryType") String queryType,
            @Field("keyWord") String keyWord,
            @Field("aimAtFkUuid") String aimAtFkUuid,
            @Field("page") int page,
            @Field("rows") int rows,
            @Field("sign") String sign);



    /**
     * reportType and reportDec are both free strings, and fkUuidWasReport carries the other user's
     * id.
     */
    @FormUrlEncoded
    @POST("app_report/report")
    Observable<BaseResultBean> report(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidWasReport") String fkUuidWasReport,
            @Field("reportType") String reportType,
            @Field("reportDec") String reportDec,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * pics is a single String, so several image references must be joined by the caller into one
     * value before the call.
     */
    @FormUrlEncoded
    @POST("app_feedBack/insertFeedBack")
    Observable<BaseResultBean> insertFeedBack(
            @Field("fkUuid") String fkUuid,
            @Field("descr") String descr,
            @Field("pics") String pics,
            @Field("contact") String contact,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * The five searchByCondition methods post the same seven keys to one path and differ only in
     * reply type. The method called, not the server, decides how the reply is parsed, so
     * searchType must agree with the chosen method.
     */
    @FormUrlEncoded
    @POST("app_search/searchByCondition")
    Observable<SearchByConditionHelp> searchByConditionHelp(
            @Field("fkUuid") String fkUuid,
            @Field("searchType") String searchType,
            @Field("keyWord") String keyWord,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * All five search methods have identical parameter lists, so Java cannot overload them. Each
     * therefore needs its own name, and this one parses into SearchByConditionShare.
     */
    @FormUrlEncoded
    @POST("app_search/searchByCondition")
    Observable<SearchByConditionShare> searchByConditionShare(
            @Field("fkUuid") String fkUuid,
            @Field("searchType") String searchType,
            @Field("keyWord") String keyWord,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * Topic results parse into SearchByConditionTopic. page and rows are Strings, so passing null
     * drops them from the body.
     */
    @FormUrlEncoded
    @POST("app_search/searchByCondition")
    Observable<SearchByConditionTopic> searchByConditionTopic(
            @Field("fkUuid") String fkUuid,
            @Field("searchType") String searchType,
            @Field("keyWord") String keyWord,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    @FormUrlEncoded
    @POST("app_search/searchByCondition")
    Observable<SearchByConditionFriend> searchByConditionFriend(
            @Field("fkUuid") String fkUuid,
            @Field("searchType") String searchType,
            @Field("keyWord") String keyWord,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    @FormUrlEncoded
    @POST("app_search/searchByCondition")
    Observable<SearchByConditionUser> searchByConditionUser(
            @Field("fkUuid") String fkUuid,
            @Field("searchType") String searchType,
            @Field("keyWord") String keyWord,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Posts to searchLabelByPage with page, rows, queryType and labelName, all as Strings.
     * labelName is escaped by Retrofit, so pass it unencoded.
     */
    @FormUrlEncoded
    @POST("app_search/searchLabelByPage")
    Observable<SearchLabel> searchLabel(
            @Field("fkUuid") String fkUuid,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("queryType") String queryType,
            @Field("labelName") String labelName,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Sends only the session trio and parses the reply as SearchHotItemBean.
     */
    @FormUrlEncoded
    @POST("app_search/getHotTags")
    Observable<SearchHotItemBean> getHotTags(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * tagNameList is one String, the same key that saveCustomTagByBatch, matchShare and
     * matchSeekHelp send. Joining several tags into it is the caller's job.
     */
    @FormUrlEncoded
    @POST("app_search/searchUserByTag")
    Observable<SearchResultBean> searchUserByTag(
            @Field("fkUuid") String fkUuid,
            @Field("tagNameList") String tagNameList,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * MatchOtherSchool and MatchOurSchool take identical keys and types and both parse into
     * MatchDataBean. Only the path differs, so the choice of method alone selects which one is
     * called.
     */
    @FormUrlEncoded
    @POST("app_match/MatchOtherSchool")
    Observable<MatchDataBean> MatchOtherSchool(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("schoolCode") String schoolCode,
            @Field("sign") String sign);


    @FormUrlEncoded
    @POST("app_match/MatchOurSchool")
    Observable<MatchDataBean> MatchOurSchool(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("schoolCode") String schoolCode,
            @Field("sign") String sign);


    /**
     * Sends the same schoolCode key as the match calls above but parses the reply as
     * ClearMatchingDataBean.
     */
    @FormUrlEncoded
    @POST("app_match/leaveMatch")
    Observable<ClearMatchingDataBean> leaveMatch(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("schoolCode") String schoolCode,
            @Field("sign") String sign);


    /**
     * Sends only the session trio, with no schoolCode, and parses the reply as BaseResultBean.
     */
    @FormUrlEncoded
    @POST("app_match/leaveVideo")
    Observable<BaseResultBean> leaveVideo(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Sends only the session trio and parses the reply as WaitTimeResultBean.
     */
    @FormUrlEncoded
    @POST("app_match/addMatchData")
    Observable<WaitTimeResultBean> addMatchData(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Sends just fkUuid and clientToken, with no sign key. It parses into MatchBean, the same
     * reply type as matchAppUser.
     */
    @FormUrlEncoded
    @POST("app_friend/addAllContactsToFriend")
    Observable<MatchBean> addAllContactsToFriend(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken);

    /**
     * circle is an int, so even 0 is sent as circle=0. speed is a String and is dropped from the
     * body when null.
     */
    @FormUrlEncoded
    @POST("app_match/matchAppUser")
    Observable<MatchBean> matchAppUser(
            @Field("fkUuid") String fkUuid,
            @Field("speed") String speed, //用户画面描述的高低频speed 高频：HIGH_SPEED 低频：LOW_SPEED
            @Field("circle") int circle,  //续匹配次数
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * heartbeat is sent as a String each call. zanCustomTag sends the same key.
     */
    @FormUrlEncoded
    @POST("app_match/matchHeartbeat")
    Observable<MatchHearBeat> matchHeartbeat(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("heartbeat") String heartbeat,
            @Field("sign") String sign);


    /**
     * Unlike matchAppUser it sends neither speed nor circle, and it parses into MatchDataBean.
     * matchAppUser_3 adds matchType and sex.
     */
    @FormUrlEncoded
    @POST("app_match/matchAppUser_2")
    Observable<MatchDataBean> matchAppUser_2(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * matchType and sex are free strings, so a null for either omits that key from the body.
     */
    @FormUrlEncoded
    @POST("app_match/matchAppUser_3")
    Observable<MatchDataBean> matchAppUser_3(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("matchType") String matchType,
            @Field("sex") String sex,
            @Field("sign") String sign);

    /**
     * commission and seeQx are ints and always sent, and title is escaped text. With clientToken
     * between them, the middle arguments run String, int, String, int.
     */
    @FormUrlEncoded
    @POST("app_match/createChallenge")  //创建约战
    Observable<CreateChallengeResultBean> createChallenge(
            @Field("fkUuid") String fkUuid,
            @Field("title") String title,
            @Field("commission") int commission,
            @Field("clientToken") String clientToken,
            @Field("seeQx") int seeQx,
            @Field("sign") String sign);

    /**
     * Sends only fkUuid and clientToken, with no sign key, and parses the reply as
     * MyChallengeResultBean.
     */
    @FormUrlEncoded
    @POST("app_match/getAllMyChallenges") //获取我的約战
    Observable<MyChallengeResultBean> getAllMyChallenges(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken);

    /**
     * No mobile key is sent; the target goes in fkUuidTzz, with page and rows as Strings.
     */
    @FormUrlEncoded
    @POST("app_match/getAllChallengesByMobile") //分页获取好友約战或者我的约战
    Observable<AllChallengeBean> getAllChallengesByMobile(  //分页获取好友約战或者我的约战
                                                            @Field("fkUuid") String fkUuid,
                                                            @Field("clientToken") String clientToken,
                                                            @Field("fkUuidTzz") String fkUuidTzz,
                                                            @Field("page") String page,
                                                            @Field("rows") String rows,
                                                            @Field("sign") String sign
    );

    /**
     * Sends only the session trio and parses the reply as MyChallengeBean.
     */
    @FormUrlEncoded
    @POST("app_match/getMyChallenge") //某一条约战
    Observable<MyChallengeBean> getMyChallenge(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * Has a single field, openid, and no session keys. One field is the minimum Retrofit accepts
     * on a form-encoded method.
     */
    @FormUrlEncoded
    @POST("app_record/now")
    Observable<NowResultBean> now(
            @Field("openid") String openid);


    /**
     * Sends display data for both users: userNameAnswer and headImgUrlSmallAnswer next to
     * fkUuidAnswer, and userName and headImgUrlSmall for the caller. The path keeps the spelling
     * addFlahChat.
     */
    @FormUrlEncoded
    @POST("app_flash_chat/addFlahChat")  ////添加闪聊
    Observable<BaseResultBean> addFlahChat(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("fkUuidAnswer") String fkUuidAnswer,
            @Field("userNameAnswer") String userNameAnswer,
            @Field("headImgUrlSmallAnswer") String headImgUrlSmallAnswer,
            @Field("userName") String userName,
            @Field("headImgUrlSmall") String headImgUrlSmall,
            @Field("sign") String sign);


    /**
     * rows comes before page here, the reverse of getNoticeByPageNew. Both are Strings, so
     * swapping the arguments compiles and silently exchanges the values.
     */
    @FormUrlEncoded
    @POST("app_flash_chat/queryByPageForFlahChat")  ////分页查询闪聊
    Observable<FlashChatListBean> queryByPageForFlahChat(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("rows") String rows,
            @Field("page") String page,
            @Field("sign") String sign);


    /**
     * productId comes first, and payWay is a free string. OrderInfoBean is returned by no other
     * method here.
     */
    @FormUrlEncoded
    @POST("app_pay/submitOrderNew")
    Observable<OrderInfoBean> submitOrderNew(
            @Field("productId") String productId,
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("payWay") String payWay,
            @Field("sign") String sign);


    /**
     * Returns SaveShare, not SaveTopic. cutoffTime and rewardCoin are ints and always sent. The
     * video keys vTotalTime, pixel, vsize, gifStartTime and coverStartTimes match those of
     * saveShare_3.
     */
    @FormUrlEncoded
    @POST("app_topic/saveTopic_1")
    Observable<SaveShare> saveTopic_1(
            @Field("fkUuid") String fkUuid,
            @Field("topicTitle") String topicTitle,
            @Field("topicContent") String topicContent,
            @Field("cutoffTime") int cutoffTime,
            @Field("videoUrl") String videoUrl,
            @Field("rewardCoin") int rewardCoin,
            @Field("vTotalTime") String vTotalTime,
            @Field("pixel") String pixel,
            @Field("vsize") String vsize,
            @Field("gifStartTime") String gifStartTime,
            @Field("coverStartTimes") String coverStartTimes,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);



    /**
     * A text-only topic write: title and content plus the session trio, parsed into SaveTopic.
     */
    @FormUrlEncoded
    @POST("app_topic/saveTopic")
    Observable<SaveTopic> saveTopic(
            @Field("fkUuid") String fkUuid,
            @Field("topicTitle") String topicTitle,
            @Field("topicContent") String topicContent,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);



    /**
     * Overloaded with the seven-argument version on the same path. Four Strings pick this one,
     * which sends no requester name, image or aimAtfkUuid.
     */
    @FormUrlEncoded
    @POST("app_friend/sendAddFriendRequest")
    Observable<AddFriendBean> sendAddFriendRequest(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidRequest") String fkUuidRequest,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Posts to addAFriendByYqm with invitationCode, the same key appCompleteUser sends. The reply
     * is parsed as InvitationBean.
     */
    @FormUrlEncoded
    @POST("app_friend/addAFriendByYqm")
    Observable<InvitationBean> setInvitation(
            @Field("fkUuid") String fkUuid,
            @Field("invitationCode") String invitationCode,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * The extra keys userNameRequest, headImgUrlSmallRequest and aimAtfkUuid are sent only by this
     * overload. If all three are null they are dropped, and the body matches the four-argument
     * version.
     */
    @FormUrlEncoded
    @POST("app_friend/sendAddFriendRequest")
    Observable<AddFriendBean> sendAddFriendRequest(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidRequest") String fkUuidRequest,
            @Field("userNameRequest") String userNameRequest,
            @Field("headImgUrlSmallRequest") String headImgUrlSmallRequest,
            @Field("clientToken") String clientToken,
            @Field("aimAtfkUuid") String aimAtfkUuid,
            @Field("sign") String sign);


    /**
     * Sends fkUuidRequest and parses the reply as ReceiveFriendBean.
     */
    @FormUrlEncoded
    @POST("app_friend/acceptFriendRequest")
    Observable<ReceiveFriendBean> acceptFriendRequest(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidRequest") String fkUuidRequest,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Sends the same four keys as reconnectAsMyFriend, in the same order. The two differ only in
     * path and reply type.
     */
    @FormUrlEncoded
    @POST("app_friend/judgeIsMyFriend")
    Observable<IsMyFriendBean> judgeIsMyFriend(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    @FormUrlEncoded
    @POST("app_friend/reconnectAsMyFriend")
    Observable<ReconnectAsMyFriendBean> reconnectAsMyFriend(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * remarkName is free text escaped by Retrofit. A null value sends no remarkName key.
     */
    @FormUrlEncoded
    @POST("app_friend/updateRemarkName")
    Observable<RemarkName> remarkName(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("remarkName") String remarkName,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Same session trio as getMaskListWithMaskType. The two differ in path and in parsing into
     * MaskListBean versus MaskListNotificationBean.
     */
    @FormUrlEncoded
    @POST("app_basic_data/getMaskList")
    Observable<MaskListBean> getMaskList(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    @FormUrlEncoded
    @POST("app_basic_data/getMaskListWithMaskType")
    Observable<MaskListNotificationBean> getMaskListWithMaskType(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * The parameter giveUuid is sent under fkUuidReceive. buyCount and spendGold are ints sent
     * exactly as the caller gives them; this layer derives neither from the other.
     */
    @FormUrlEncoded
    @POST("app_gift/giveGift_new")
    Observable<SendGiftBean> giveGift_new(
            @Field("fkUuid") String fkUuid,
            @Field("fkBasicDataGiftId") String fkBasicDataGiftId,
            @Field("buyCount") int buyCount,
            @Field("spendGold") int spendGold,
            @Field("fkUuidReceive") String giveUuid,
            @Field("clientToken") String clientToken,
            @Field("giftFrom") String giftFrom,
            @Field("sign") String sign
    );


    /**
     * Identical keys, types and order to giveGift_new, including the mapping from giveUuid to
     * fkUuidReceive. Only the path differs.
     */
    @FormUrlEncoded
    @POST("app_gift/giveGiftForChat")
    Observable<SendGiftBean> giveGiftForChat(
            @Field("fkUuid") String fkUuid,
            @Field("fkBasicDataGiftId") String fkBasicDataGiftId,
            @Field("buyCount") int buyCount,
            @Field("spendGold") int spendGold,
            @Field("fkUuidReceive") String giveUuid,
            @Field("clientToken") String clientToken,
            @Field("giftFrom") String giftFrom,
            @Field("sign") String sign
    );


    /**
     * Sends only the session trio and parses the reply as GiftListBean.
     */
    @FormUrlEncoded
    @POST("app_basic_data/getGiftList")
    Observable<GiftListBean> getGiftList(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );

    /**
     * phoneContactList is one String, so the whole batch of contacts is a single form value.
     * isFenDuanSave and isLastUpload are flags passed as text.
     */
    @FormUrlEncoded
    @POST("app_friend/readPhoneContact")
    Observable<FindFriendBean> readPhoneContact(
            @Field("fkUuid") String fkUuid,
            @Field("phoneContactList") String phoneContactList,
            @Field("clientToken") String clientToken,
            @Field("isFenDuanSave") String isFenDuanSave,
            @Field("isLastUpload") String isLastUpload,
            @Field("sign") String sign
    );


    /**
     * Looks a user up by fkUuidFriend and parses the reply as SearchFriendBean.
     */
    @FormUrlEncoded
    @POST("app_friend/searchFriend")
    Observable<SearchFriendBean> searchFriend(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * page and rows are Strings, sent in page-then-rows order, the same as getFriendRequestList.
     */
    @FormUrlEncoded
    @POST("app_friend/getNotRegistedContact")
    Observable<NotRegistedContactBean> getNotRegistedContact(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("sign") String sign
    );


    @FormUrlEncoded
    @POST("app_friend/getFriendRequestList")
    Observable<FriendRequestBean> getFriendRequestList(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("sign") String sign
    );

    /**
     * Sends only the session trio and parses the reply as GetMenu.
     */
    @FormUrlEncoded
    @POST("app_basic_data/getMenu")
    Observable<GetMenu> getMenu(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );

    /**
     * The key here is aimAtfkUuid with a lowercase f, while getAppUserInfo sends aimAtFkUuid. Keys
     * are compared as exact strings, so each must match its own endpoint.
     */
    @FormUrlEncoded
    @POST("app_tag/getAllCustomTag")
    Observable<UserCustomTagBean> getAllCustomTag(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("aimAtfkUuid") String aimAtfkUuid,
            @Field("sign") String sign
    );

    /**
     * Targets a tag by id and also sends heartbeat, the key matchHeartbeat uses.
     */
    @FormUrlEncoded
    @POST("app_tag/zanCustomTag")
    Observable<BaseResultBean> zanCustomTag(
            @Field("fkUuid") String fkUuid,
            @Field("id") String id,
            @Field("clientToken") String clientToken,
            @Field("heartbeat") String heartbeat,
            @Field("sign") String sign
    );


    /**
     * Sends a single tagName. saveCustomTagByBatch sends a tagNameList instead and parses into
     * SaveTagBatchBean.
     */
    @FormUrlEncoded
    @POST("app_tag/saveCustomTag")
    Observable<BaseResultBean> saveCustomTag(
            @Field("fkUuid") String fkUuid,
            @Field("tagName") String tagName,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    @FormUrlEncoded
    @POST("app_tag/saveCustomTagByBatch")
    Observable<SaveTagBatchBean> saveCustomTagByBatch(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("tagNameList") String tagNameList,
            @Field("sign") String sign
    );


    /**
     * Uses the same id key as zanCustomTag, so one tag id value serves both calls.
     */
    @FormUrlEncoded
    @POST("app_tag/deleteCustomTag")
    Observable<BaseResultBean> deleteCustomTag(
            @Field("fkUuid") String fkUuid,
            @Field("id") String id,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * Pages with rows and maxId and also sends receivedCount, all Strings. aimAtfkUuid comes after
     * clientToken, a different position from the one in getAllCustomTag.
     */
    @FormUrlEncoded
    @POST("app_tag/getReceivedTagByReceivedCount")
    Observable<HisTagBeanResult> getReceivedTagByReceivedCount(
            @Field("fkUuid") String fkUuid,
            @Field("receivedCount") String receivedCount,
            @Field("rows") String rows,
            @Field("maxId") String maxId,
            @Field("clientToken") String clientToken,
            @Field("aimAtfkUuid") String aimAtfkUuid,
            @Field("sign") String sign
    );

    /**
     * Sends tagName with aimAtfkUuid, the same pair of keys used by the received-tag query above.
     */
    @FormUrlEncoded
    @POST("app_tag/saveReceivedTag")
    Observable<BaseResultBean> saveReceivedTag(
            @Field("fkUuid") String fkUuid,
            @Field("tagName") String tagName,
            @Field("clientToken") String clientToken,
            @Field("aimAtfkUuid") String aimAtfkUuid,
            @Field("sign") String sign
    );


    /**
     * Sends only the session trio and parses the reply as UserWealthAndLevelBean.
     */
    @FormUrlEncoded
    @POST("app_user_data/getUserWealthAndLevel")
    Observable<UserWealthAndLevelBean> getUserWealthAndLevel(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * page and rows are ints and always sent, the same as in queryMyGoldRecordByPage. The replies
     * are RecieveEnergyBean here and SendEnergyBean there.
     */
    @FormUrlEncoded
    @POST("app_record/queryMyEnergyRecordByPage")
    Observable<RecieveEnergyBean> queryMyEnergyRecordByPage(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("page") int page,
            @Field("rows") int rows,
            @Field("sign") String sign
    );


    @FormUrlEncoded
    @POST("app_record/queryMyGoldRecordByPage")
    Observable<SendEnergyBean> queryMyGoldRecordByPage(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("page") int page,
            @Field("rows") int rows,
            @Field("sign") String sign
    );


    /**
     * needTag is a string flag. aimAtfkUuid has a lowercase f here, while getAppUserInfo and
     * getOthersHomePage send aimAtFkUuid.
     */
    @FormUrlEncoded
    @POST("app_user_center/getAppUserInfoAll")
    Observable<AppUserInfoAllBean> getAppUserInfoAll(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("needTag") String needTag,
            @Field("aimAtfkUuid") String aimAtfkUuid,
            @Field("sign") String sign
    );


    /**
     * Same four keys in the same order as getOthersHomePage. Only the path and the AppUserInfoBean
     * reply differ.
     */
    @FormUrlEncoded
    @POST("app_user_center/getAppUserInfo")
    Observable<AppUserInfoBean> getAppUserInfo(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("aimAtFkUuid") String aimAtFkUuid,
            @Field("sign") String sign
    );


    @FormUrlEncoded
    @POST("app_user_center/getOthersHomePage")
    Observable<OtherHomePagerBean> getOthersHomePage(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("aimAtFkUuid") String aimAtFkUuid,
            @Field("sign") String sign
    );


    /**
     * Shares MyGiftListDataBean with queryGiftList, which adds a queryGiftType key.
     */
    @FormUrlEncoded
    @POST("app_gift/myReceivedGiftList")
    Observable<MyGiftListDataBean> myReceivedGiftList(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("sign") String sign
    );

    /**
     * Sends only the session trio and parses the reply as UserQxBean. The setter below replies
     * with UserDefined instead.
     */
    @FormUrlEncoded
    @POST("app_user_center/getUserDefinedQx")
    Observable<UserQxBean> getUserDefinedQx(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );

    /**
     * 通知设置
     *
     * @param fkUuid
     * @param sendMeMsgQx 0:开启系统通知 1:关闭系统通知
     * @param clientToken
     * @param matchTimeQx
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("app_user_center/setUserDefinedQx")
    Observable<UserDefined> setUserDefinedQx(
            @Field("fkUuid") String fkUuid,
            @Field("sendMeMsgQx") String sendMeMsgQx,
            @Field("clientToken") String clientToken,
            @Field("matchTimeQx") String matchTimeQx,
            @Field("sign") String sign

    );


    /**
     * page then rows come before fkUuid, the same leading order as queryQuestionsByPage.
     */
    @FormUrlEncoded
    @POST("app_topic/queryHotTopic")
    Observable<QueryHotTopic> queryHotTopic(
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * schoolName comes first, and mail is sent as free text escaped by Retrofit.
     */
    @FormUrlEncoded
    @POST("app_school_application/saveSchoolApplication")
    Observable<BaseResultBean> saveSchoolApplication(
            @Field("schoolName") String schoolName,
            @Field("fkUuid") String fkUuid,
            @Field("mail") String mail,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign
    );


    /**
     * page and rows are Strings, and the reply is parsed as WithDrawRecordBean.
     */
    @FormUrlEncoded
    @POST("app_record/getMyBillByPage")
    Observable<WithDrawRecordBean> getMyBillByPage(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("sign") String sign
    );


    /**
     * Sends sign but no clientToken, as appTpUserlogin also does. Only fkUuid and fkUuidFriend go
     * with it.
     */
    @FormUrlEncoded
    @POST("app_friend/dealQrCodeInfo")
    Observable<CaptureResultBean> dealQrCodeInfo(
            @Field("fkUuid") String fkUuid,
            @Field("fkUuidFriend") String fkUuidFriend,
            @Field("sign") String sign
    );


    /**
     * Eleven arguments select this saveHelp overload, which parses into SaveShare; the
     * five-argument overload on the same path parses into SaveHelp. rewardCoin is an int and
     * always sent.
     */
    @FormUrlEncoded
    @POST("app_help/saveHelp")
    Observable<SaveShare> saveHelp(
            @Field("labelArrayChineseList") String sharesLableArrayIdList,
            @Field("question") String question,
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("rewardCoin") int rewardCoin,
            @Field("videoUrl") String videoUrl,
            @Field("vsize") String vsize,
            @Field("vTotalTime") String vTotalTime,
            @Field("goodTimeToCall") String goodTimeToCall,
            @Field("channelId") String channelId,
            @Field("sign") String sign);


    /**
     * The channel key is spelled channelld and is sent that way. qState is a free string.
     */
    @FormUrlEncoded
    @POST("app_help/updateHelpState")
    Observable<BaseResultBean> updateHelpState(
            @Field("fkUuid") String fkUuid,
            @Field("helpId") String helpId,
            @Field("qState") String qState,
            @Field("clientToken") String clientToken,
            @Field("channelld") String channelld,
            @Field("sign") String sign);


    /**
     * Sends helpId, the same key used by collectHelp, cancelCollectHelp and getHelpQstate.
     */
    @FormUrlEncoded
    @POST("app_help/deleteHelp")
    Observable<BaseResultBean> deleteHelp(
            @Field("fkUuid") String fkUuid,
            @Field("helpId") String helpId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * skillOneMinuteCoin is a String, so an amount such as 5 is sent as "5", exactly as the caller
     * formats it, together with fkUuidOpposite and helpId.
     */
    @FormUrlEncoded
    @POST("app_user_center/completeSkillOneMinuteCoin")
    Observable<CompleteSkillOneMinuteCoin> completeSkillOneMinuteCoin(
            @Field("fkUuid") String fkUuid,
            @Field("skillOneMinuteCoin") String skillOneMinuteCoin,
            @Field("fkUuidOpposite") String fkUuidOpposite,
            @Field("helpId") String helpId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Five Strings select this overload. question comes third here but second in the
     * eleven-argument version, so positional calls must not be copied between the two.
     */
    @FormUrlEncoded
    @POST("app_help/saveHelp")
    Observable<SaveHelp> saveHelp(
            @Field("labelArrayChineseList") String sharesLableArrayIdList,
            @Field("fkUuid") String fkUuid,
            @Field("question") String question,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Same keys as collectHelp. The replies are CancelCollectHelp and CollectHelp.
     */
    @FormUrlEncoded
    @POST("app_help/cancelCollectHelp")
    Observable<CancelCollectHelp> cancelCollectHelp(
            @Field("fkUuid") String fkUuid,
            @Field("helpId") String helpId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);

    /**
     * Overloaded with the next method. Five Strings select this one and
     * ConnectionRequestResultBean; six add fkHelpId and select QueryCollectHelpByCondition.
     */
    @FormUrlEncoded
    @POST("app_collectHelp/queryCollectHelpByCondition")
    Observable<ConnectionRequestResultBean> queryCollectHelpByCondition(//查询图钉收藏
                                                                        @Field("fkUuid") String fkUuid,
                                                                        @Field("clientToken") String clientToken,
                                                                        @Field("rows") String rows,
                                                                        @Field("maxId") String maxId,
                                                                        @Field("sign") String sign);


    /**
     * fkHelpId is the one extra key. Passing null drops it, which leaves a body identical to the
     * five-argument overload's but parsed into the other type.
     */
    @FormUrlEncoded
    @POST("app_collectHelp/queryCollectHelpByCondition")
    Observable<QueryCollectHelpByCondition> queryCollectHelpByCondition(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("rows") String rows,
            @Field("maxId") String maxId,
            @Field("fkHelpId") String fkHelpId,
            @Field("sign") String sign);

    /**
     * Adds mobile between clientToken and rows. All parameters are Strings.
     */
    @FormUrlEncoded
    @POST("app_collectShares/queryCollectSharesByCondition")
    Observable<ConnectionShareResultBean> queryCollectSharesByCondition(//查询分享收藏
                                                                        @Field("fkUuid") String fkUuid,
                                                                        @Field("clientToken") String clientToken,
                                                                        @Field("mobile") String mobile,
                                                                        @Field("rows") String rows,
                                                                        @Field("maxId") String maxId,
                                                                        @Field("sign") String sign);


    /**
     * Sends helpId and parses the reply as CollectHelp.
     */
    @FormUrlEncoded
    @POST("app_help/collectHelp")
    Observable<CollectHelp> collectHelp(
            @Field("fkUuid") String fkUuid,
            @Field("helpId") String helpId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Asks about one helpId and parses the reply as GetHelpQstate.
     */
    @FormUrlEncoded
    @POST("app_help/getHelpQstate")
    Observable<GetHelpQstate> getHelpQstate(
            @Field("fkUuid") String fkUuid,
            @Field("helpId") String helpId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Sends mobile, rows, page and qState, with rows before page. Any of them is dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("app_help/queryHelpByMobile")
    Observable<RequestHelpDataBean> queryHelpByMobile(//我的连接 图钉
                                                      @Field("fkUuid") String fkUuid,
                                                      @Field("clientToken") String clientToken,
                                                      @Field("mobile") String mobile,
                                                      @Field("rows") String rows,
                                                      @Field("page") String page,
                                                      @Field("qState") String qState,
                                                      @Field("sign") String sign);


    /**
     * Sends both tagIdList and tagNameList with the same five keys as matchSeekHelp. The two
     * differ only in path and reply type.
     */
    @FormUrlEncoded
    @POST("app_shares/matchShare")
    Observable<MatchShare> matchShare(
            @Field("fkUuid") String fkUuid,
            @Field("tagIdList") String tagIdList,
            @Field("clientToken") String clientToken,
            @Field("tagNameList") String tagNameList,
            @Field("sign") String sign);

    /**
     * The Java name matchSeekHelp differs in case from the path matchSeekhelp. Only the annotated
     * path is sent.
     */
    @FormUrlEncoded
    @POST("app_help/matchSeekhelp")
    Observable<MatchHelp> matchSeekHelp(
            @Field("fkUuid") String fkUuid,
            @Field("tagIdList") String tagIdList,
            @Field("clientToken") String clientToken,
            @Field("tagNameList") String tagNameList,
            @Field("sign") String sign);



    /**
     * Sends fkUuidAnswer and parses the reply as IsHaveFlashChatData.
     */
    @FormUrlEncoded
    @POST("app_flash_chat/isHaveFlahChat")
    Observable<IsHaveFlashChatData> isHaveFlahChat(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("fkUuidAnswer") String fkUuidAnswer,
            @Field("sign") String sign);


    /**
     * topicId is the same key that saveShare and querySharesByCondition send.
     */
    @FormUrlEncoded
    @POST("app_topic/getTopicByTopicId")
    Observable<GetTopicByTopicId> getTopicByTopicId(
            @Field("fkUuid") String fkUuid,
            @Field("topicId") String topicId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Sends page before rows and parses into HelpLable, like queryShareLable.
     */
    @FormUrlEncoded
    @POST("app_help/queryHelpLableByPage")
    Observable<HelpLable> queryHelpLable(
            @Field("fkUuid") String fkUuid,
            @Field("page") String page,
            @Field("rows") String rows,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * The key helpLableId is sent spelled exactly as written.
     */
    @FormUrlEncoded
    @POST("app_help/queryHelpQuestion")
    Observable<HelpQuestion> queryHelpQuestion(
            @Field("fkUuid") String fkUuid,
            @Field("helpLableId") String helpLableId,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * Posts to the queryLableDictionaries path and parses the reply as LabelDictionary.
     */
    @FormUrlEncoded
    @POST("app_basic_data/queryLableDictionaries")
    Observable<LabelDictionary> queryLabelDictionary(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("sign") String sign);


    /**
     * queryGiftType is a free String. The two values listed beside it are the only ones named in
     * this file.
     */
    @FormUrlEncoded
    @POST("app_gift/queryGiftList")
    Observable<MyGiftListDataBean> queryGiftList(//queryGiftType   ONLY_RECEIVE:只查收到的礼物  ONLY_REFUSE:只查拒收的礼物
                                                 @Field("fkUuid") String fkUuid,
                                                 @Field("clientToken") String clientToken,
                                                 @Field("page") String page,
                                                 @Field("rows") String rows,
                                                 @Field("queryGiftType") String queryGiftType,
                                                 @Field("sign") String sign);


    /**
     * cert_name and cert_no keep their underscores as form keys. Both callback methods below send
     * the same pair again.
     */
    @FormUrlEncoded
    @POST("app_zmrz/zmrz")//fkUuid, clientToken, bizCode, cert_name, cert_no,sign
    Observable<AuthenticationBean> zmrz(
                                          @Field("fkUuid") String fkUuid,
                                          @Field("clientToken") String clientToken,
                                          @Field("bizCode") String bizCode,
                                          @Field("cert_name") String cert_name,
                                          @Field("cert_no") String cert_no,
                                          @Field("sign") String sign);


    /**
     * zmrzSign is a separate key from the body's own sign, so two signatures travel in one request
     * under different names.
     */
    @FormUrlEncoded
    @POST("app_zmrz/zmrzCallBack")//fkUuid, clientToken, bizNo, params, zmrzSign, cert_name, cert_no,sign
    Observable<BaseResultBean> zmrzCallBack(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("bizNo") String bizNo,
            @Field("params") String params,
            @Field("zmrzSign") String zmrzSign,
            @Field("cert_name") String cert_name,
            @Field("cert_no") String cert_no,
            @Field("sign") String sign);

    /**
     * Same keys as zmrzCallBack except params and zmrzSign.
     */
    @FormUrlEncoded
    @POST("app_zmrz/zmrzFaceSdkCallBack")//fkUuid, clientToken, bizNo, cert_name, cert_no,sign
    Observable<BaseResultBean> zmrzFaceSdkCallBack(
            @Field("fkUuid") String fkUuid,
            @Field("clientToken") String clientToken,
            @Field("bizNo") String bizNo,
            @Field("cert_name") String cert_name,
            @Field("cert_no") String cert_no,
            @Field("sign") String sign);

}
