/*
 * Builds signed requests for share, help, comment, search, menu and discovery listings, sends them
 * through the GankApi service obtained from ApiManager, and hands the outcome to a
 * FragmentContract.BaseView. A request method puts its parameters into a LinkedHashMap, derives a
 * sign from that map and nakupenda with SignUtils, then calls the matching service method with the
 * same values plus the sign. The work is subscribed on the io scheduler and observed on the
 * Android main thread, so fragmentResult and loadError, and through them the view, run on the UI
 * thread. Each call's lambdas carry a fixed integer code, which is how the view tells responses
 * apart. The cuurCode field is shared state: most request methods set it, fragmentResult
 * overwrites it, and the one-argument loadError reads it.
 */
package com.zalralio.aa.common.model;

import android.text.TextUtils;
import android.util.Log;

import com.zalralio.Constant;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.api.ApiManager;
import com.zalralio.api.GankApi;
import com.zalralio.personal.bean.UserWealthAndLevelBean;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds one view for its whole life; every response reaches that view as an Object plus a code, or
 * as a code alone on failure, and the view must cast the object by that code.
 */
public class FragmentModel implements FragmentContract.Model {
    /**
     * Set only in the constructor and called on every success and failure without a null check, so
     * the view passed in must not be null.
     */
    private FragmentContract.BaseView mBaseView;
    /**
     * Last code written by a request method or by fragmentResult; the only reader is
     * loadError(Throwable), the error path of costVideoNum, which sets no code of its own.
     */
    private int cuurCode;

    /**
     * Stores the view; no request is sent until one of the query methods is called.
     */
    public FragmentModel(FragmentContract.BaseView baseView) {
        mBaseView = baseView;
    }

    @Override
    public void querySharesByCondition(final String fkUuid, final String rows, final String clientToken, final String queryType,
                                       final String topicId, final String updateTimeLike, final int likeCount, final String nakupenda) {

        // 109 is also written into both lambdas below, so the view receives a result or an error
        // under the same code whatever cuurCode holds when the answer arrives.
        cuurCode = 109;
        // LinkedHashMap keeps insertion order, so SignUtils walks the keys in exactly the order
        // they are put here; keep any added key in step with the argument list of the service
        // call.
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("rows", rows);
        LinkedHashMapParam.put("clientToken", clientToken);
        LinkedHashMapParam.put("queryType", queryType);
        LinkedHashMapParam.put("topicId", topicId);
        LinkedHashMapParam.put("updateTimeLike", updateTimeLike);
        // The map holds only strings, so the int is turned into its decimal text, e.g. 20 becomes
        // "20", before signing.
        LinkedHashMapParam.put("likeCount", String.valueOf(likeCount));
        // Only the sign travels with the call; the map itself is not sent and is dropped after
        // this line.
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // subscribeOn moves the network call off the caller's thread, and observeOn brings both
        // callbacks back to the main thread before the view is touched.
        apiInstance.getGankApiService().querySharesByCondition(fkUuid, rows, clientToken, queryType, topicId, updateTimeLike, likeCount, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 109), throwable -> loadError(throwable, 109));
    }

    /**
     * 关注的分享列表
     */
    @Override
    public void queryShareList(final String fkUuid, final String row, final int maxId, final String clientToken, final String queryType, final String nakupenda) {
        // Code 3 tags both callbacks of this request.
        cuurCode = 3;
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        // The key is "rows" even though the parameter is named row; the service call receives the
        // same value.
        LinkedHashMapParam.put("rows", row);
        // maxId is an int here, so it is signed as its text, e.g. 0 becomes "0".
        LinkedHashMapParam.put("maxId", String.valueOf(maxId));
        LinkedHashMapParam.put("clientToken", clientToken);
        LinkedHashMapParam.put("queryType", queryType);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // Calls querySharesForAttention, not a method named after this one; the argument order
        // matches the order of keys in the map.
        apiInstance.getGankApiService().querySharesForAttention(fkUuid, row, maxId, clientToken, queryType, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 3), throwable -> loadError(throwable, 3));
    }

    /**
     * 分页查询分享列表
     */
    @Override
    public void querySharesByPage(final String fkUuid, final String rows, final String queryType, final String clientToken, final String updateTimeLike, final String likeCount, final String orderBy, final String nakupenda) {
        // Code 12 tags both callbacks of this request.
        cuurCode = 12;
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("rows", rows);
        LinkedHashMapParam.put("queryType", queryType);
        LinkedHashMapParam.put("clientToken", clientToken);
        LinkedHashMapParam.put("updateTimeLike", updateTimeLike);
        // Unlike querySharesByCondition, likeCount is already a String here and is signed
        // unchanged.
        LinkedHashMapParam.put("likeCount", likeCount);
        LinkedHashMapParam.put("orderBy", orderBy);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().querySharesByPage(fkUuid, rows, queryType, clientToken, updateTimeLike, likeCount, orderBy, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 12), throwable -> loadError(throwable, 12));
    }

    /**
     * 按条件搜索
     */
    @Override
    public void searchByCondition(final String fkUuid, final String searchType, final String keyWord, final String page, final String rows, final String clientToken, final String nakupenda) {
        // A null searchType sends nothing: cuurCode keeps its old value and the view gets no
        // callback at all.
        if (searchType != null) {
            cuurCode = 9;

            LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
            LinkedHashMapParam.put("fkUuid", fkUuid);
            LinkedHashMapParam.put("searchType", searchType);
            LinkedHashMapParam.put("keyWord", keyWord);
            LinkedHashMapParam.put("page", page);
            LinkedHashMapParam.put("rows", rows);
            LinkedHashMapParam.put("clientToken", clientToken);

            // One sign serves every branch below, because searchType itself is part of the signed
            // map.
            String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);
            GankApi gankApiService = ApiManager.getApiInstance().getGankApiService();

            // searchType "0" to "4" picks one of five endpoints; any other value builds a sign but
            // sends nothing, leaving cuurCode at 9 and giving the view no callback. All five
            // branches report under code 9, so the view must rely on the searchType it asked for
            // to know which kind of list came back.
            switch (searchType) {
                case "0":
                    gankApiService.searchByConditionShare(fkUuid, searchType, keyWord, page, rows, clientToken, sign).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 9), throwable -> loadError(throwable, 9));
                    break;
                case "1":
                    gankApiService.searchByConditionHelp(fkUuid, searchType, keyWord, page, rows, clientToken, sign).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 9), throwable -> loadError(throwable, 9));
                    break;
                case "2":
                    gankApiService.searchByConditionFriend(fkUuid, searchType, keyWord, page, rows, clientToken, sign).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 9), throwable -> loadError(throwable, 9));
                    break;
                case "3":
                    gankApiService.searchByConditionUser(fkUuid, searchType, keyWord, page, rows, clientToken, sign).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 9), throwable -> loadError(throwable, 9));
                    break;
                case "4":
                    gankApiService.searchByConditionTopic(fkUuid, searchType, keyWord, page, rows, clientToken, sign).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 9), throwable -> loadError(throwable, 9));
                    break;
            }
        }
    }

    /**
     * 按条件查询求助列表
     */
    @Override
    public void queryHelpByCondition(final String fkUuid, final String row, final String maxId, final String clientToken, final String queryType, final String nakupenda) {
        // 4 or 41 marks this call to fragmentResult and loadError.
        cuurCode = queryType.equals("all") ? 4 : 41;
        // queryType must be non-null, since equals is called on it just above before any request
        // is made.
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("rows", row);
        LinkedHashMapParam.put("maxId", maxId);
        LinkedHashMapParam.put("clientToken", clientToken);
        LinkedHashMapParam.put("queryType", queryType);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // Both branches send the same request with the same arguments; only the code differs, so
        // "all" answers as 4 and any other queryType, such as "mine", as 41.
        if (queryType.equals("all")) {
            apiInstance.getGankApiService().queryHelpByCondition(fkUuid, row, maxId, clientToken, queryType, sign).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 4), throwable -> loadError(throwable, 4));
        } else {
            apiInstance.getGankApiService().queryHelpByCondition(fkUuid, row, maxId, clientToken, queryType, sign).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 41), throwable -> loadError(throwable, 41));
        }
    }

    /**
     * 评论列表
     */
    @Override
    public void queryCommentByCondition(final String fkUuid, final String clientToken, final String row, final String maxId, final String aimAtId, final String nakupenda) {
        // 1 marks this call to fragmentResult and loadError.
        cuurCode = 1;
        // Keys go in the order fkUuid, clientToken, rows, maxId, aimAtId, the same order as the
        // service call's arguments.
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("clientToken", clientToken);
        // The key is "rows" while the parameter is row; the value is the same.
        LinkedHashMapParam.put("rows", row);
        LinkedHashMapParam.put("maxId", maxId);
        LinkedHashMapParam.put("aimAtId", aimAtId);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // Results and errors both arrive under code 1.
        apiInstance.getGankApiService().queryCommentByCondition(fkUuid, clientToken, row, maxId, aimAtId, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 1), throwable -> loadError(throwable, 1));
    }

    /**
     * 收藏的求助列表
     */
    @Override
    public void queryCollectHelpByCondition(final String fkUuid, final String clientToken, final String row, final String maxId, final String fkHelpId, final String nakupenda) {
        // 7 marks this call to fragmentResult and loadError.
        cuurCode = 7;
        // Same shape as queryCommentByCondition, with fkHelpId in the last place where that method
        // has aimAtId.
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("clientToken", clientToken);
        LinkedHashMapParam.put("rows", row);
        LinkedHashMapParam.put("maxId", maxId);
        LinkedHashMapParam.put("fkHelpId", fkHelpId);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // Results and errors both arrive under code 7.
        apiInstance.getGankApiService().queryCollectHelpByCondition(fkUuid, clientToken, row, maxId, fkHelpId, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 7), throwable -> loadError(throwable, 7));
    }

    /**
     * 分享的点赞列表
     */
    @Override
    public void querySharesZansById(final String fkUuid, final String clientToken, final String shareId, final String rows, final String maxId, final String nakupenda) {
        // Code 10 tags both callbacks of this request.
        cuurCode = 10;

        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        // The key is "sharesId" while the parameter is shareId; clientToken comes last here,
        // matching its place in the service call below.
        LinkedHashMapParam.put("sharesId", shareId);
        LinkedHashMapParam.put("rows", rows);
        LinkedHashMapParam.put("maxId", maxId);
        LinkedHashMapParam.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // Argument order fkUuid, shareId, rows, maxId, clientToken follows the map order above.
        apiInstance.getGankApiService().querySharesZansById(fkUuid, shareId, rows, maxId, clientToken, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 10), throwable -> loadError(throwable, 10));
    }

    /**
     * 获取功能板块列表
     */
    @Override
    public void getMenu(String fkUuid, String clientToken, String nakupenda) {
        // Code 2 is shared with addComment and plusOneFxCount, so the view cannot tell these three
        // answers apart by code alone.
        cuurCode = 2;

        // Only fkUuid and clientToken are signed, as they are the only values sent besides the
        // sign.
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().getMenu(fkUuid, clientToken, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 2), throwable -> loadError(throwable, 2));
    }

    /**
     * 添加评论
     */
    @Override
    public void addComment(final String fkUuid, final String clientToken, final String fkUuidReceiver, final String aimAtId, final String aimAtType, final String content, final String isAt, final String nakupenda) {
        // 2 marks this call to fragmentResult and loadError.
        cuurCode = 2;
        // Seven values are signed here, including content as given; the text the service sends
        // must be the same string for the sign to match it.
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("clientToken", clientToken);
        LinkedHashMapParam.put("fkUuidReceiver", fkUuidReceiver);
        LinkedHashMapParam.put("aimAtId", aimAtId);
        LinkedHashMapParam.put("aimAtType", aimAtType);
        LinkedHashMapParam.put("content", content);
        LinkedHashMapParam.put("isAt", isAt);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // Results and errors both arrive under code 2.
        apiInstance.getGankApiService().addComment(fkUuid, clientToken, fkUuidReceiver, aimAtId, aimAtType, content, isAt, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 2), throwable -> loadError(throwable, 2));
    }

    /**
     * 转发量加一
     *
     * @param sharesId      分享Id
     */
    @Override
    public void plusOneFxCount(String fkUuid, String sharesId, String clientToken, String nakupenda) {
        // 2 marks this call to fragmentResult and loadError.
        cuurCode = 2;
        // Keys go in the order fkUuid, sharesId, clientToken, matching the service call below.
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("sharesId", sharesId);
        LinkedHashMapParam.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // Results and errors both arrive under code 2.
        apiInstance.getGankApiService().plusOneFxCount(fkUuid, sharesId, clientToken, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 2), throwable -> loadError(throwable, 2));
    }

    /**
     * 成功
     */
    private void fragmentResult(Object object, int requestCode) {
        Log.e("FragmentModel", "请求成功");
        // Keeps cuurCode in step with the last delivered result, which a later costVideoNum error
        // then reports if no other request has set it since.
        cuurCode = requestCode;
        // Runs on the main thread because of observeOn, so the view may update its widgets
        // directly from here.
        mBaseView.requestResult(object, requestCode);
    }

    /**
     * 查询钱包余额与等级
     */
    @Override
    public void costVideoNum(String fkUuid, String clientToken, String nakupenda) {
        // Sets no cuurCode, and success goes to costVideoNumResult rather than the view, so this
        // call never produces a requestResult.
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);
        ApiManager apiInstance = ApiManager.getApiInstance();
        // The failure lambda uses the one-argument loadError, which takes whatever code cuurCode
        // holds at that moment.
        apiInstance.getGankApiService().getUserWealthAndLevel(fkUuid, clientToken, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> costVideoNumResult(result), throwable -> loadError(throwable));
    }

    private void costVideoNumResult(UserWealthAndLevelBean userWealthAndLevelBean) {
        if (userWealthAndLevelBean.getCODE() == 0) {
        }
    }


    /**
     * 报错
     */
    final void loadError(Throwable throwable) {
        // Example: if querySharesDetails last set cuurCode to 104 and nothing ran since, a failed
        // costVideoNum reaches the view as getError(104).
        loadError(throwable, cuurCode);
    }

    /**
     * Reports the code that the failed request's own lambda captured, so a failure carries its
     * request's code even when requests overlap.
     */
    private void loadError(Throwable throwable, int requestCode) {
        // Logs the throwable and prints its stack trace before the view is told; neither step
        // changes what the view receives.
        Log.e("FragmentModel", "异常：" + throwable);
        throwable.printStackTrace();
        // The view receives only the code, not the throwable, so it must decide what to show
        // from the code alone.
        mBaseView.getError(requestCode);
    }

    /**
     * 获取发现页数据
     *
     * @param page 分页
     */
    @Override
    public void discovery(String fkUuid, String rows, String updateTime, int count, int page, String isOrderByRankData, String clientToken, String nakupenda) {
        // Code 15 is shared with discoveryNew_2, so the view handles both responses under one
        // code.
        cuurCode = 15;

        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("rows", rows);
        LinkedHashMapParam.put("updateTime", updateTime);
        // count and page are ints, signed as their decimal text, e.g. page 1 becomes "1".
        LinkedHashMapParam.put("count", String.valueOf(count));
        LinkedHashMapParam.put("page", String.valueOf(page));
        LinkedHashMapParam.put("isOrderByRankData", isOrderByRankData);
        LinkedHashMapParam.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);
        // The sign is added only after it has been computed, so it is never part of its own input.
        LinkedHashMapParam.put("sign", sign);

        HelpUtils.postRequestData("http://app.example/api/app_topic/discoveryNew_2", LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // The service call receives the int values directly, while the sign was built from their
        // text forms.
        apiInstance.getGankApiService().discovery(fkUuid, rows, updateTime, count, page, isOrderByRankData, clientToken, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 15), throwable -> loadError(throwable, 15));
    }

    @Override
    public void discoveryNew_2(String fkUuid, String rows, String updateTime, String count, String page, String isOrderByRankData, String clientToken, String nakupenda) {
        // Code 15 tags both callbacks, the same code discovery uses.
        cuurCode = 15;
        // isOrderByRankData must be non-null. When it is "1", updateTime and count are both sent
        // as empty strings, e.g. updateTime "abc" and count "10" become "" and "".
        if (isOrderByRankData.equals("1")) {
            updateTime = "";
            count = "";
        }
        // TextUtils.isEmpty is true for both null and "", so after this updateTime is never null;
        // count is not treated this way and can still be null when isOrderByRankData is not "1".
        if (TextUtils.isEmpty(updateTime)) {
            // null 时改为空串
            updateTime="";
        }

        // The map is built from the adjusted updateTime and count, so the sign covers the values
        // that are actually sent.
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("rows", rows);
        LinkedHashMapParam.put("updateTime", updateTime);
        LinkedHashMapParam.put("count", count);
        LinkedHashMapParam.put("page", page);
        LinkedHashMapParam.put("isOrderByRankData", isOrderByRankData);
        LinkedHashMapParam.put("clientToken", clientToken);
        // This is the only method that falls back to Constant.NAKUPANDA when nakupenda is null or
        // empty; the others pass nakupenda as is.
        String sign = SignUtils.getSign(TextUtils.isEmpty(nakupenda)? Constant.NAKUPANDA:nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().discoveryNew_2(fkUuid, rows, updateTime, count, page, isOrderByRankData, clientToken, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 15), throwable -> loadError(throwable, 15));
    }

    /**
     * 关注推荐人的接口
     *
     * @param fkUuidFriend 要关注的人的fkUuid
     */
    @Override
    public void payAttentionToSysRecommend(String fkUuid, String fkUuidFriend, String clientToken, String nakupenda) {
        // Code 17 tags both callbacks of this request.
        cuurCode = 17;
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("fkUuidFriend", fkUuidFriend);
        LinkedHashMapParam.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // Argument order fkUuid, fkUuidFriend, clientToken follows the map order above.
        apiInstance.getGankApiService().payAttentionToSysRecommend(fkUuid, fkUuidFriend, clientToken, sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> fragmentResult(result, 17), throwable -> loadError(throwable, 17));
    }

    /**
     * 推荐页的数据
     */
    @Override
    public void querySharesByHot(String fkUuid, String rows, String clientToken, String updateTimeLike, String likeCount, String orderBy, String page, String isOrderByRankData, String nakupenda) {
        // Code 16 is shared with querySharesByHot2, whose only difference is that it calls
        // querySharesByHot_2.
        cuurCode = 16;

        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("rows", rows);
        LinkedHashMapParam.put("clientToken", clientToken);
        LinkedHashMapParam.put("updateTimeLike", updateTimeLike);
        LinkedHashMapParam.put("likeCount", likeCount);
        LinkedHashMapParam.put("orderBy", orderBy);
        LinkedHashMapParam.put("page", page);
        LinkedHashMapParam.put("isOrderByRankData", isOrderByRankData);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // Eight values and the sign are passed in the same order as the keys in the map.
        apiInstance.getGankApiService().querySharesByHot(fkUuid, rows, clientToken, updateTimeLike, likeCount, orderBy, page, isOrderByRankData, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> fragmentResult(result, 16), throwable -> loadError(throwable, 16));
    }

    @Override
    public void querySharesByHot2(String fkUuid, String rows, String clientToken, String updateTimeLike, String likeCount, String orderBy, String page, String isOrderByRankData, String nakupenda) {
        // Same parameters, same signing and same code 16 as querySharesByHot, so the view cannot
        // tell which of the two answered.
        cuurCode = 16;

        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("rows", rows);
        LinkedHashMapParam.put("clientToken", clientToken);
        LinkedHashMapParam.put("updateTimeLike", updateTimeLike);
        LinkedHashMapParam.put("likeCount", likeCount);
        LinkedHashMapParam.put("orderBy", orderBy);
        LinkedHashMapParam.put("page", page);
        LinkedHashMapParam.put("isOrderByRankData", isOrderByRankData);
        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // The only change from querySharesByHot is this service method.
        apiInstance.getGankApiService().querySharesByHot_2(fkUuid, rows, clientToken, updateTimeLike, likeCount, orderBy, page, isOrderByRankData, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> fragmentResult(result, 16), throwable -> loadError(throwable, 16));
    }

    /**
     * 按手机号查询分享
     */
    @Override
    public void queryShareByMobile(String fkUuid, String clientToken, String mobile, String rows, String page, String queryType, String nakupenda) {
        // Code 18 tags both callbacks of this request.
        cuurCode = 18;
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("clientToken", clientToken);
        LinkedHashMapParam.put("mobile", mobile);
        // Concatenating with "" leaves a non-null string unchanged, but turns null into the text
        // "null" in the signed map, while the service call below still receives the original
        // value.
        LinkedHashMapParam.put("rows", rows + "");
        LinkedHashMapParam.put("page", page + "");
        LinkedHashMapParam.put("queryType", queryType);

        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);
        ApiManager apiInstance = ApiManager.getApiInstance();
        // Results and errors both arrive under code 18.
        apiInstance.getGankApiService().queryShareByMobile(fkUuid, clientToken, mobile, rows, page, queryType, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> fragmentResult(result, 18), throwable -> loadError(throwable, 18));
    }

    @Override
    public void querySharesDetails(String fkUuid, String sharesId, String clientToken, String nakupenda) {
        // Code 104 tags both callbacks of this request.
        cuurCode = 104;
        LinkedHashMap<String, String> LinkedHashMapParam = new LinkedHashMap();
        LinkedHashMapParam.put("fkUuid", fkUuid);
        LinkedHashMapParam.put("sharesId", sharesId);
        LinkedHashMapParam.put("clientToken", clientToken);

        String sign = SignUtils.getSign(nakupenda, LinkedHashMapParam);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // Argument order fkUuid, sharesId, clientToken follows the map order above.
        apiInstance.getGankApiService().querySharesDetails(fkUuid, sharesId, clientToken, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> fragmentResult(result, 104), throwable -> loadError(throwable, 104));
    }
}
