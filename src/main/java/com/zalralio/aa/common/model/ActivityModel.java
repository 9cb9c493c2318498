/*
 * Sends the app's share, help, topic, school, like and follow requests to the server and hands
 * each reply or failure back to a view. Every public method follows one pattern: it records a
 * numeric request code in the shared current field and puts its parameters into an ordered map. It
 * signs that map with SignUtils and the caller's nakupenda value, then calls the matching
 * ApiManager service method and subscribes. The network call runs on the RxJava io scheduler, and
 * the reply arrives on the Android main thread at a package-private onX callback, which passes the
 * bean and its code through requestResult to the view. Any error goes to loadError, which reports
 * only the code held in current.
 */
package com.zalralio.aa.common.model;

import com.zalralio.aa.common.beans.CancelCollectHelp;
import com.zalralio.aa.common.beans.CancelCollectShares;
import com.zalralio.aa.common.beans.ClickLike;
import com.zalralio.aa.common.beans.CollectHelp;
import com.zalralio.aa.common.beans.CollectShares;
import com.zalralio.aa.common.beans.GetTopicByTopicId;
import com.zalralio.aa.common.beans.PlusOnePlayCount;
import com.zalralio.aa.common.beans.QueryHotTopic;
import com.zalralio.aa.common.beans.QuerySharesByCondition;
import com.zalralio.aa.common.beans.SaveShare;
import com.zalralio.aa.common.beans.SearchSchoolsByName;
import com.zalralio.aa.common.beans.ShareDetails;
import com.zalralio.aa.common.beans.SharesSettleAccounts;
import com.zalralio.aa.common.beans.UploadToken;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.api.ApiManager;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.personal.bean.PayAttentionToResultBean;
import com.zalralio.personal.bean.UserWealthAndLevelBean;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each public call subscribes on its own, so several requests may be in flight at once. They all
 * share the single current field, so the code given for a failure is whatever a request start or a
 * delivered result wrote last.
 */
public class ActivityModel implements ActivityContract.Model {

    /**
     * Receives every reply through requestResult(Object, int) and every failure through
     * loadError(int); the int is the request code that lets the view tell apart replies of the
     * same bean type.
     */
    private ActivityContract.View mView;
    // Request-type code of the last started request, reported to the view on failure
    private int current = 0;

    /**
     * Keeps the view for the model's whole life; nothing in this class replaces or clears it.
     */
    public ActivityModel(ActivityContract.View mView) {
        this.mView = mView;
    }

    /**
     * Marks a help item as collected under code 5. The sign is computed from the map's keys and
     * values, so the key names count, not the Java parameter names: fkMobile is entered under the
     * key fkUuid.
     */
    @Override
    public void collectHelp(final String fkMobile, final String helpId, String clientToken, String nakupenda) {
        // Set before the request is sent so that a failure reported through loadError carries code
        // 5 even when the call fails before any reply.
        this.current = 5;
        // LinkedHashMap keeps keys in insertion order, and each method puts them in the same order
        // as it passes the values to the service call, here fkUuid, helpId, clientToken.
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("helpId", helpId);
        pair.put("clientToken", clientToken);
        // The sign depends only on nakupenda and the map, and it is sent as the last service
        // argument next to the raw values, so the values passed below must be exactly the ones put
        // in the map for the sign to describe them.
        String sign = SignUtils.getSign(nakupenda, pair);

        // subscribeOn moves the network call to the io scheduler, and observeOn brings both the
        // success and the error callback back to the Android main thread, where the view methods
        // run.
        ApiManager.getApiInstance().getGankApiService().collectHelp(fkMobile, helpId, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCollectHelp,this::loadError);
    }

    /**
     * Success path for code 5; the bean is not inspected here and goes to the view unchanged.
     */
    final void onCollectHelp(CollectHelp getCollectHelpResultBean) {
        requestResult(getCollectHelpResultBean, 5);
    }

    /**
     * Uses the same three keys as collectHelp and differs only in the service call and code 6, so
     * the view tells the two apart by code alone.
     */
    @Override
    public void cancelCollectHelp(final String fkMobile, String helpId, String clientToken, String nakupenda) {
        this.current = 6;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("helpId", helpId);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().cancelCollectHelp(fkMobile, helpId, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCancelCollectHelp,this::loadError);
    }

    final void onCancelCollectHelp(CancelCollectHelp baseResultBean) {
        requestResult(baseResultBean, 6);
    }

    /**
     * Fetches one share by id under code 104; this endpoint uses the key sharesId, while
     * deleteShare uses shareId, so the key spelling follows each endpoint.
     */
    @Override
    public void querySharesDetails(String fkMobile, String sharesId, String clientToken, String nakupenda) {
        this.current = 104;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("sharesId", sharesId);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().querySharesDetails(fkMobile, sharesId, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQuerySharesDetails,this::loadError);
    }

    final void onQuerySharesDetails(ShareDetails getShareDetailsResultBean) {
        requestResult(getShareDetailsResultBean, 104);
    }

    /**
     * Lists shares under code 109. Its reply type QuerySharesByCondition is shared with
     * querySharesByConditionWithoutQuestion, so the view must branch on 109 versus 1090 rather
     * than on the bean's class.
     */
    @Override
    public void querySharesByCondition(final String fkMobile, String rows, String clientToken, String queryType, String topicId, String updateTimeLike, int likeCount, String nakupenda) {
        this.current = 109;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("rows", rows);
        pair.put("clientToken", clientToken);
        pair.put("queryType", queryType);
        pair.put("topicId", topicId);
        pair.put("updateTimeLike", updateTimeLike);
        // The int likeCount is signed as text while the service receives the int itself; for
        // likeCount 25 the map holds "25" and the call passes 25.
        pair.put("likeCount", String.valueOf(likeCount));
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().querySharesByCondition(fkMobile, rows, clientToken, queryType, topicId, updateTimeLike, likeCount, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQuerySharesByCondition,this::loadError);
    }

    final void onQuerySharesByCondition(QuerySharesByCondition getQuerySharesConditionResultBean) {
        requestResult(getQuerySharesConditionResultBean, 109);
    }

    /**
     * Same parameters, map and sign as querySharesByCondition; only the service endpoint and code
     * 1090 differ.
     */
    @Override
    public void querySharesByConditionWithoutQuestion(final String fkMobile, String rows, String clientToken, String queryType, String topicId, String updateTimeLike, int likeCount, String nakupenda) {
        this.current = 1090;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("rows", rows);
        pair.put("clientToken", clientToken);
        pair.put("queryType", queryType);
        pair.put("topicId", topicId);
        pair.put("updateTimeLike", updateTimeLike);
        pair.put("likeCount", String.valueOf(likeCount));
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().querySharesByConditionWithoutQuestion(fkMobile, rows, clientToken, queryType, topicId, updateTimeLike, likeCount, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQuerySharesByConditionWithoutQuestion,this::loadError);
    }

    /**
     * Delivers the same bean type as onQuerySharesByCondition; the code 1090 is the only mark of
     * which query answered.
     */
    final void onQuerySharesByConditionWithoutQuestion(QuerySharesByCondition getQuerySharesConditionResultBean) {
        requestResult(getQuerySharesConditionResultBean, 1090);
    }

    /**
     * Code 112; clientToken is put before sharesId here, matching this service call's argument
     * order rather than the order used by the share methods above.
     */
    @Override
    public void plusOnePlayCount(String fkMobile, String clientToken, String sharesId, String nakupenda) {
        this.current = 112;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("clientToken", clientToken);
        pair.put("sharesId", sharesId);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().plusOnePlayCount(fkMobile, clientToken, sharesId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlusOnePlayCount,this::loadError);
    }

    final void onPlusOnePlayCount(PlusOnePlayCount plusOnePlayCountResultBean) {
        requestResult(plusOnePlayCountResultBean, 112);
    }

    /**
     * Code 110; the parameters arrive as fkMobile, clientToken, topicId, but the map and the
     * service call both use the order fkUuid, topicId, clientToken.
     */
    @Override
    public void getTopicByTopicId(String fkMobile, String clientToken, String topicId, String nakupenda) {
        this.current = 110;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("topicId", topicId);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().getTopicByTopicId(fkMobile, topicId, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetTopicByTopicId,this::loadError);
    }

    final void onGetTopicByTopicId(GetTopicByTopicId getTopicByTopicIdResultBean) {
        requestResult(getTopicByTopicIdResultBean, 110);
    }

    /**
     * Signs only the user id and the client token, the smallest map in this class, and reports
     * under code 101.
     */
    @Override
    public void uploadToken(String fkMobile, String clientToken, String nakupenda) {
        this.current = 101;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().uploadToken(fkMobile, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadToken,this::loadError);
    }

    final void onUploadToken(UploadToken uploadTokenResultBean) {
        requestResult(uploadTokenResultBean, 101);
    }

    /**
     * Code 113; like completeSchool it replies with a plain BaseResultBean, so only codes 113 and
     * 106 separate the two.
     */
    @Override
    public void deleteShare(String fkMobile, String shareId, String clientToken, String nakupenda) {
        this.current = 113;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("shareId", shareId);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().deleteShare(fkMobile, shareId, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteShare,this::loadError);
    }

    final void onDeleteShare(BaseResultBean baseResultBean) {
        requestResult(baseResultBean, 113);
    }

    @Override
    public void collectShares(String fkMobile, String sharesId, String clientToken, String nakupenda) {
        this.current = 102;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("sharesId", sharesId);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().collectShares(fkMobile, sharesId, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCollectShares,this::loadError);
    }

    final void onCollectShares(CollectShares collectSharesResultBean) {
        requestResult(collectSharesResultBean, 102);
    }

    @Override
    public void searchSchoolsByName(String fkMobile, String name, String clientToken, String nakupenda) {
        this.current = 105;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("name", name);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().searchSchoolsByName(fkMobile, name, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchSchoolsByName,this::loadError);
    }

    final void onSearchSchoolsByName(SearchSchoolsByName searchSchoolsByNameResultBean) {
        requestResult(searchSchoolsByNameResultBean, 105);
    }

    /**
     * Code 106; schoolCode is put first and also passed first to the service, while most other
     * methods start with fkUuid.
     */
    @Override
    public void completeSchool(String fkMobile, String schoolCode, String clientToken, String nakupenda) {
        this.current = 106;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("schoolCode", schoolCode);
        pair.put("fkUuid", fkMobile);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().completeSchool(schoolCode, fkMobile, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCompleteSchool,this::loadError);
    }

    final void onCompleteSchool(BaseResultBean baseResultBean) {
        requestResult(baseResultBean, 106);
    }

    /**
     * Sends ten string values under code 107; each one is both signed and passed to the service,
     * in the same order.
     */
    @Override
    public void sharesSettleAccounts(String fkMobile, String clientToken, String channelId, String shareMobile, String helpMobile, String helpId, String question, String totalTime, String userNameHelp, String userNameShares, String nakupenda) {
        this.current = 107;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("clientToken", clientToken);
        pair.put("channelId", channelId);
        pair.put("shareMobile", shareMobile);
        pair.put("helpMobile", helpMobile);
        pair.put("helpId", helpId);
        pair.put("question", question);
        pair.put("totalTime", totalTime);
        pair.put("userNameHelp", userNameHelp);
        pair.put("userNameShares", userNameShares);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().sharesSettleAccounts(fkMobile, clientToken, channelId, shareMobile, helpMobile, helpId, question, totalTime, userNameHelp, userNameShares, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSharesSettleAccounts,this::loadError);
    }

    final void onSharesSettleAccounts(SharesSettleAccounts sharesSettleAccountsResultBean) {
        requestResult(sharesSettleAccountsResultBean, 107);
    }

    @Override
    public void cancelCollectShares(String fkMobile, String sharesId, String clientToken, String nakupenda) {
        this.current = 103;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("sharesId", sharesId);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().cancelCollectShares(fkMobile, sharesId, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCancelCollectShares,this::loadError);
    }

    final void onCancelCollectShares(CancelCollectShares cancelCollectSharesResultBean) {
        requestResult(cancelCollectSharesResultBean, 103);
    }

    /**
     * Code 301. Several keys differ from the parameter names: shareDescription is sent under
     * question and watchCoin under rewardCoin, and mNakupenda signs the map as nakupenda does
     * elsewhere.
     */
    @Override
    public void saveHelp(String mFkMobile, String mClientToken, String mNakupenda, String labelArrayChineseList, String shareDescription, int watchCoin, String videoUrl, String vsize, String vTotalTime, String goodTimeToCall, String channelId) {
        this.current = 301;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("labelArrayChineseList", labelArrayChineseList);
        pair.put("question", shareDescription);
        pair.put("fkUuid", mFkMobile);
        pair.put("clientToken", mClientToken);
        // watchCoin is signed as text, so 50 becomes "50" in the map while the service receives
        // the int 50.
        pair.put("rewardCoin", String.valueOf(watchCoin));
        pair.put("videoUrl", videoUrl);
        pair.put("vsize", vsize);
        pair.put("vTotalTime", vTotalTime);
        pair.put("goodTimeToCall", goodTimeToCall);
        pair.put("channelId", channelId);
        String sign = SignUtils.getSign(mNakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().saveHelp(labelArrayChineseList, shareDescription, mFkMobile, mClientToken, watchCoin, videoUrl, vsize, vTotalTime, goodTimeToCall, channelId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveHelp,this::loadError);
    }

    /**
     * The reply for this help request is typed as SaveShare; code 301 is what identifies it to the
     * view.
     */
    final void onSaveHelp(SaveShare bean) {
        requestResult(bean, 301);
    }

    /**
     * Shared error handler for every request. The Throwable is not passed on, so the view learns
     * only the code in current at the moment of failure, for example 107 if sharesSettleAccounts
     * was the last request started and no reply has arrived since.
     */
    final void loadError(Throwable throwable) {
        mView.loadError(this.current);
    }

    /**
     * Single success exit. It writes the completed request's code into current before notifying
     * the view, so after a reply current holds that code until the next request starts. For
     * example, starting 104 and then 109 and receiving 104's reply leaves current at 104.
     */
    private void requestResult(Object object, int request_type_share_details_by_share_id) {
        this.current = request_type_share_details_by_share_id;
        mView.requestResult(object, request_type_share_details_by_share_id);
    }

    /**
     * Paged hot-topic query under code 108; page and rows are sent as strings exactly as given,
     * with page keyed first.
     */
    @Override
    public void queryHotTopic(final String page, String rows, String fkMobile, String clientToken, String nakupenda) {
        this.current = 108;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("page", page);
        pair.put("rows", rows);
        pair.put("fkUuid", fkMobile);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().queryHotTopic(page, rows, fkMobile, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryHotTopic,this::loadError);
    }

    final void onQueryHotTopic(QueryHotTopic queryHotTopicResultBean) {
        requestResult(queryHotTopicResultBean, 108);
    }

    /**
     * Code 111; the like argument is signed under the key clickType and passed unchanged, and
     * fkMobileReceive goes under fkUuidReceive.
     */
    @Override
    public void clickLike(String fkMobile, String fkMobileReceive, String sharesId, String like
            , String clientToken, String nakupenda) {
        this.current = 111;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("fkUuidReceive", fkMobileReceive);
        pair.put("sharesId", sharesId);
        pair.put("clickType", like);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().clickLike(fkMobile, fkMobileReceive, sharesId, like, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onClickLike,this::loadError);
    }

    final void onClickLike(ClickLike clickLikeResultBean) {
        requestResult(clickLikeResultBean, 111);
    }

    /**
     * Code 114; the reply type is PayAttentionToResultBean from the personal bean package, and
     * fkMobileFriend is keyed as fkUuidFriend after clientToken.
     */
    @Override
    public void payAttentionTo(String fkMobile, String fkMobileFriend, String clientToken, String nakupenda) {
        this.current = 114;
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("clientToken", clientToken);
        pair.put("fkUuidFriend", fkMobileFriend);
        String sign = SignUtils.getSign(nakupenda, pair);

        ApiManager.getApiInstance().getGankApiService().payAttentionTo(fkMobile, clientToken, fkMobileFriend, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayAttentionTo,this::loadError);
    }

    final void onPayAttentionTo(PayAttentionToResultBean payAttentionToResultBean) {
        requestResult(payAttentionToResultBean, 114);
    }

    /**
     * Code 115; the ApiManager instance is fetched into a local before the map is built, which
     * leaves the request itself the same as in the other methods.
     */
    @Override
    public void getUserWealthAndLevel(String fkMobile, String clientToken, String nakupenda) {
        this.current = 115;
        ApiManager apiInstance = ApiManager.getApiInstance();
        LinkedHashMap<String, String> pair = new LinkedHashMap<>();
        pair.put("fkUuid", fkMobile);
        pair.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, pair);
        apiInstance.getGankApiService().getUserWealthAndLevel(fkMobile, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetUserWealthAndLevel,this::loadError);
    }

    /**
     * Last success path; like the others it runs on the main thread and reports code 115 with the
     * wealth-and-level bean.
     */
    final void onGetUserWealthAndLevel(UserWealthAndLevelBean userWealthAndLevelResultBean) {
        requestResult(userWealthAndLevelResultBean, 115);
    }
}
