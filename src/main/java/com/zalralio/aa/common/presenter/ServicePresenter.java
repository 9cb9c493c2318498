/*
 * Sends three kinds of upload requests (share, topic, help) to the server and reports the outcome
 * to a ServiceContract.View. Each public method sets the request code, builds an ordered map of
 * the form fields and signs it with SignUtils using a key picked in the constructor. It then
 * passes the same values plus the signature to the matching API call. The call runs on the IO
 * scheduler, and its result or error comes back on the Android main thread. Success is forwarded
 * to the view's requeste with code 301; failure goes to loadError.
 */
package com.zalralio.aa.common.presenter;

import android.text.TextUtils;

import com.zalralio.Constant;
import com.zalralio.aa.common.contract.ServiceContract;
import com.zalralio.api.ApiManager;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServicePresenter implements ServiceContract.Presenter {
    private final String mFkUuid;
    private final String mClientToken;
    /**
     * Signing key, fixed at construction. A presenter built while the user UUID was empty keeps
     * Constant.NAKUPANDA even if the UUID is set later.
     */
    private final String mNakupenda;

    private ServiceContract.View mView;
    /**
     * Code reported by loadError. Every public method sets it to 301 before sending, so an error
     * cannot tell which request failed.
     */
    private int currentRequestCode;

    public ServicePresenter(ServiceContract.View view) {
        mView = view;
        mFkUuid = MyApplication.getInstance().getUserUUID();
        mClientToken = MyApplication.getInstance().getClientToken();
        // TextUtils.isEmpty is true for both null and "", so either case selects the constant key.
        if (TextUtils.isEmpty(mFkUuid)) {
            mNakupenda = Constant.NAKUPANDA;
        } else {
            mNakupenda = MyApplication.getInstance().getNakupenda();
        }
    }

    public void saveShare(String arrayChineseList,
                          String shareDescription,
                          int watchCoin, String url,
                          String vsize, String vTotalTime,
                          String channelId, String topicId,
                          String topicTitle, String pixel, String gifStartTime, String coverStartTimes) {
        currentRequestCode = 301;
        // The map only feeds the signature; the values are sent again as separate call arguments.
        // A new field must therefore be added both here and in the API call, or the signature and
        // the sent values will differ.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("labelArrayChineseList", arrayChineseList);
        params.put("shareDescription", shareDescription);
        params.put("fkUuid", mFkUuid);
        params.put("clientToken", mClientToken);
        // Signed as text here but passed as an int below, so both must describe the same number.
        params.put("watchCoin", String.valueOf(watchCoin));
        params.put("videoUrl", url);
        params.put("vsize", vsize);
        params.put("vTotalTime", vTotalTime);
        params.put("channelId", channelId);
        params.put("topicId", topicId);
        params.put("topicTitle", topicTitle);
        params.put("pixel", pixel);
        params.put("gifStartTime", gifStartTime);
        params.put("coverStartTimes", coverStartTimes);

        String sign = SignUtils.getSign(mNakupenda, params);

        // Work runs on Schedulers.io and is observed on the main thread, so the view callbacks can
        // touch UI.
        ApiManager.getApiInstance().getGankApiService()
                .saveShare_3(arrayChineseList, shareDescription, mFkUuid, mClientToken, watchCoin, url, vsize, vTotalTime,
                        channelId, topicId, topicTitle, pixel, gifStartTime, coverStartTimes, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> serviceResult(result, 301),
                        throwable -> loadError(throwable));
    }

    public void saveTopic_1(String title,
                            String topicContent,
                            int cutoffTime,
                            String videoUrl,
                            int rewardCoin,
                            String vTotalTime,
                            String pixel,
                            String vsize, String gifStartTime, String coverStartTimes) {
        // Shares code 301 with saveShare and saveHelp.
        currentRequestCode = 301;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fkUuid", mFkUuid);
        // The title parameter is signed under the key "topicTitle", and clientToken goes in last.
        params.put("topicTitle", title);
        params.put("topicContent", topicContent);
        params.put("cutoffTime", String.valueOf(cutoffTime));
        params.put("videoUrl", videoUrl);
        params.put("rewardCoin", String.valueOf(rewardCoin));
        params.put("vTotalTime", vTotalTime);
        params.put("pixel", pixel);
        params.put("vsize", vsize);
        params.put("gifStartTime", gifStartTime);
        params.put("coverStartTimes", coverStartTimes);
        params.put("clientToken", mClientToken);

        String sign = SignUtils.getSign(mNakupenda, params);

        ApiManager.getApiInstance().getGankApiService()
                .saveTopic_1(mFkUuid, title, topicContent, cutoffTime, videoUrl, rewardCoin, vTotalTime, pixel, vsize,
                        gifStartTime, coverStartTimes, mClientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> serviceResult(result, 301),
                        throwable -> loadError(throwable));
    }

    public void saveHelp(String labelArrayChineseList,
                         String content,
                         int watchCoin, String url,
                         String vsize, String vTotalTime,
                         String goodTimeToCall,
                         String channelId) {
        currentRequestCode = 301;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("labelArrayChineseList", labelArrayChineseList);
        // The map keys differ from the parameter names here: content is signed as "question" and
        // watchCoin as "rewardCoin".
        params.put("question", content);
        params.put("fkUuid", mFkUuid);
        params.put("clientToken", mClientToken);
        params.put("rewardCoin", String.valueOf(watchCoin));
        params.put("videoUrl", url);
        params.put("vsize", vsize);
        params.put("vTotalTime", vTotalTime);
        params.put("goodTimeToCall", goodTimeToCall);
        params.put("channelId", channelId);

        String sign = SignUtils.getSign(mNakupenda, params);

        ApiManager.getApiInstance().getGankApiService()
                .saveHelp(labelArrayChineseList, content, mFkUuid, mClientToken,
                        watchCoin, url, vsize, vTotalTime, goodTimeToCall, channelId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> serviceResult(result, 301),
                        throwable -> loadError(throwable));
    }

    /**
     * The throwable is dropped; the view gets only the current request code.
     */
    final void loadError(Throwable throwable) {
        mView.loadError(currentRequestCode);
    }

    private void serviceResult(Object result, int requestCode) {
        mView.requeste(result, requestCode);
    }
}
