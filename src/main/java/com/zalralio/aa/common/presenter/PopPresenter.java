/*
 * Sends signed requests to a backend on behalf of a view and hands each reply back to that view
 * tagged with a numeric request code. Every public request method stores its code in currCode and
 * puts its parameters into a LinkedHashMap. It signs that map with SignUtils.getSign using the key
 * picked in the constructor, then calls the matching GankApi method with the same values plus the
 * sign. The work runs on the io scheduler, and popResult or loadError then delivers the outcome on
 * the Android main thread. The user id, client token and signing key are read from MyApplication
 * once, when the presenter is built.
 */
package com.zalralio.aa.common.presenter;

import android.text.TextUtils;

import com.zalralio.Constant;
import com.zalralio.aa.common.contract.PopContract;
import com.zalralio.api.ApiManager;
import com.zalralio.api.GankApi;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PopPresenter implements PopContract.Presenter {
    /**
     * Receives every result and error through requestResult and loadError; it is assigned once in
     * the constructor and used only from main-thread callbacks.
     */
    private PopContract.BaseView mBaseView;
    /**
     * Holds the code of the most recently started request only. The requests report their
     * failures through loadError(e, code) with their own code, not this one.
     */
    private int currCode;
    /**
     * Fixed at construction and may be empty when no user is logged in, which the constructor
     * checks before choosing the signing key.
     */
    private final String mFkUUID = MyApplication.getInstance().getUserUUID();
    private final String mClientToken = MyApplication.getInstance().getClientToken();
    /**
     * Signing key passed to every SignUtils.getSign call; it is final, so one presenter always
     * signs with the key chosen when it was built.
     */
    private final String mNakupenda;

    public PopPresenter(PopContract.BaseView baseView) {

        // Without a logged-in user the default signing key is used
        if (TextUtils.isEmpty(mFkUUID)) {
            mNakupenda = Constant.NAKUPANDA;
        } else {
            mNakupenda = MyApplication.getInstance().getNakupenda();
        }

        mBaseView = baseView;
    }


    @Override
    public void playSharesPayVideo(String sharesId) {
        currCode = 201;
        // LinkedHashMap keeps insertion order, so getSign receives the fields in exactly the order
        // they are put here.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkUuid", mFkUUID);
        map.put("sharesId", sharesId);
        map.put("clientToken", mClientToken);
        // The sign covers the map's values, so a parameter added to the API call must also be put
        // into the map, and the two must carry the same values.
        String mySign = SignUtils.getSign(mNakupenda, map);

        ApiManager apiInstance = ApiManager.getApiInstance();
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // popResult and loadError touch the view safely.
        apiInstance.getGankApiService()
                .playSharesPayVideo(mFkUUID, sharesId, mClientToken, mySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> popResult(result, 201), e -> loadError(e, 201));
    }

    @Override
    public void completeSkillOneMinuteCoin(String skillOneMinuteCoin, String fkMobileOpposite, String helpId) {
        currCode = 203;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkUuid", mFkUUID);
        map.put("skillOneMinuteCoin", skillOneMinuteCoin);
        map.put("fkMobileOpposite", fkMobileOpposite);
        map.put("helpId", helpId);
        map.put("clientToken", mClientToken);
        String mySign = SignUtils.getSign(mNakupenda, map);


        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService()
                .completeSkillOneMinuteCoin(mFkUUID, skillOneMinuteCoin, fkMobileOpposite, helpId, mClientToken, mySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> popResult(result, 203), e -> loadError(e, 203));
    }

    @Override
    public void updateHelpState(String helpId, String qState, String channelld) {
        currCode = 204;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkUuid", mFkUUID);
        map.put("helpId", helpId);
        map.put("qState", qState);
        map.put("clientToken", mClientToken);
        // Here clientToken is put before channelld, matching the argument order of
        // updateHelpState, unlike most methods, which put clientToken last.
        map.put("channelld", channelld);
        String mySign = SignUtils.getSign(mNakupenda, map);

        ApiManager instance = ApiManager.getApiInstance();
        instance.getGankApiService()
                .updateHelpState(mFkUUID, helpId, qState, mClientToken, channelld, mySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> popResult(result, 204), e -> loadError(e, 204));
    }

    @Override
    public void queryHotTopic(String page, String rows) {
        currCode = 108;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Paging fields go in first here, for example page "1" and rows "10" are followed by
        // fkUuid and clientToken.
        map.put("page", page);
        map.put("rows", rows);
        map.put("fkUuid", mFkUUID);
        map.put("clientToken", mClientToken);
        String mySign = SignUtils.getSign(mNakupenda, map);

        ApiManager instance = ApiManager.getApiInstance();
        instance.getGankApiService()
                .queryHotTopic(page, rows, mFkUUID, mClientToken, mySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> popResult(result, 108), e -> loadError(e, 108));
    }

    @Override
    public void queryQuestionsByPage(String page, String rows) {
        currCode = 116;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("fkUuid", mFkUUID);
        map.put("clientToken", mClientToken);
        String mySign = SignUtils.getSign(mNakupenda, map);

        ApiManager instance = ApiManager.getApiInstance();
        instance.getGankApiService()
                .queryQuestionsByPage(page, rows, mFkUUID, mClientToken, mySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> popResult(result, 116), e -> loadError(e, 116));
    }

    @Override
    public void searchByCondition(String searchType, String keyWord, String page, String rows) {
        currCode = 9;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkUuid", mFkUUID);
        map.put("searchType", searchType);
        map.put("keyWord", keyWord);
        map.put("page", page);
        map.put("rows", rows);
        map.put("clientToken", mClientToken);
        String mySign = SignUtils.getSign(mNakupenda, map);

        GankApi gankApiService = ApiManager.getApiInstance().getGankApiService();
        // The service method is searchByConditionTopic, and both outcomes are reported with code
        // 9.
        gankApiService.searchByConditionTopic(mFkUUID, searchType, keyWord, page, rows, mClientToken, mySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> popResult(result, 9), e -> loadError(e, 9));

    }


    /**
     * Reports currCode rather than a per-request code. No request calls it: each error path
     * passes its own code to loadError(e, code).
     */
    final void loadError(Throwable e) {
        e.printStackTrace();
        mBaseView.loadError(currCode);
    }

    private void loadError(Throwable e, int requestCode) {
        // The stack trace is only printed; the view is told nothing but the code, so it cannot
        // tell one kind of failure from another.
        e.printStackTrace();
        mBaseView.loadError(requestCode);
    }

    /**
     * Like loadError(e, code), this gets the code captured by each request's own lambda, so
     * results carry the right code even when requests overlap.
     */
    private void popResult(Object result, int requestCode) {
        // The result is passed on as a plain Object, so the view has to use requestCode to decide
        // which type to cast it to.
        mBaseView.requestResult(result, requestCode);
    }

    @Override
    public void saveTopic(String topicTitle, String topicContent) {
        // Code 14 tags both outcomes of this request, just as each other method tags its own.
        currCode = 14;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkUuid", mFkUUID);
        map.put("topicTitle", topicTitle);
        map.put("topicContent", topicContent);
        map.put("clientToken", mClientToken);
        String mySign = SignUtils.getSign(mNakupenda, map);

        GankApi gankApiService = ApiManager.getApiInstance().getGankApiService();
        gankApiService.saveTopic(mFkUUID, topicTitle, topicContent, mClientToken, mySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> popResult(result, 14), e -> loadError(e, 14));
    }

}
