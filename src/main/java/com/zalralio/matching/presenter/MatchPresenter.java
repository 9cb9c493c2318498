/*
 * Presenter for the matching screens: each public request method sends one request and hands the
 * decoded result to the view through notifyDataSetChanged, tagged with an integer code chosen per
 * request type. Most requests go through the shared ApiManager service as Rx observables that do
 * the network work on the io scheduler and deliver on the Android main thread. matchAppUser_2,
 * MatchOurSchool and MatchOtherSchool instead build a form POST with a fresh OkHttpClient, decode
 * the body with Gson through parseBean, and post the view update to a main-looper Handler.
 * Failures on the Rx paths go to loadError, which only logs, while the OkHttp paths report code -1
 * to the view.
 */
package com.zalralio.matching.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalralio.ahelpshare.common.beans.MatchShare;
import com.zalralio.api.ApiManager;
import com.zalralio.avchat.bean.HisTagBeanResult;
import com.zalralio.avchat.bean.MaskListBean;
import com.zalralio.avchat.bean.MaskListNotificationBean;
import com.zalralio.avchat.bean.UserCustomTagBean;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.homepage.bean.VersionBean;
import com.zalralio.matching.bean.AppVersionBean;
import com.zalralio.matching.bean.ClearMatchingDataBean;
import com.zalralio.matching.bean.CreateChallengeResultBean;
import com.zalralio.matching.bean.MatchBean;
import com.zalralio.matching.bean.MatchDataBean;
import com.zalralio.matching.bean.MatchSchoolBean;
import com.zalralio.matching.bean.MyChallengeBean;
import com.zalralio.matching.bean.MyFriendListResult;
import com.zalralio.matching.bean.WaitTimeResultBean;
import com.zalralio.matching.contract.MatchContract;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Keeps no per-request state: every method creates its own subscription or OkHttp call and none is
 * stored or cancelled, so overlapping requests of the same kind each deliver a result to the view,
 * in the order they complete.
 */
public class MatchPresenter implements MatchContract.Presenter {

    private String                   TAG    = MatchPresenter.class.getSimpleName();
    private MatchContract.View       mView;
    /**
     * Bound to the main looper so that Runnables posted from OkHttp callback threads run on the UI
     * thread; the posts below use a delay of 0, which only queues them behind work already waiting
     * on that thread.
     */
    private                 Handler     handler = new Handler(Looper.getMainLooper());
    /**
     * View code for matchShare results; it is public so the view can compare against the constant,
     * whereas every other result code in this class is a bare literal.
     */
    public static final int MATCH_SHARE = 100;


    /**
     * Stores the view that receives every result and error code; nothing in this class replaces or
     * releases it afterwards.
     */
    public MatchPresenter(MatchContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void addMatchData(final String fkMobile, String clientToken, String sign) {
        ApiManager instance = ApiManager.getApiInstance();
        // Same pattern as every Rx request below: the service call is built here,
        // subscribeOn(Schedulers.io()) runs the request off the main thread, and observeOn moves
        // both the success and the error callback to the main thread so the view can be touched
        // directly.
        Observable<WaitTimeResultBean> observable = instance.getGankApiService().addMatchData(fkMobile, clientToken, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WaitTimeResultBean>() {
                    @Override
                    public void call(WaitTimeResultBean data) {
                        // Success goes through a private helper that picks the view code, here
                        // code 2 for a WaitTimeResultBean.
                        getWaitingTime(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });
    }

    /**********************************************************************************************
     *
     * 获取等待时间
     *
     **********************************************************************************************/
    private void getWaitingTime(WaitTimeResultBean data) {
        // The view tells payload types apart only by this code, so code 2 must keep carrying a
        // WaitTimeResultBean.
        mView.notifyDataSetChanged(2, data);
    }


    @Override
    public void matchAppUser(String fkMobile, String speed, int circle, String clientToken, String sign) {

        ApiManager instance = ApiManager.getApiInstance();
        // speed and circle are forwarded to the service unchanged, with no range check here; the
        // MatchBean result reaches the view as code 3 through getMatchResult.
        Observable<MatchBean> observable = instance.getGankApiService().matchAppUser(fkMobile, speed, circle, clientToken, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MatchBean>() {
                    @Override
                    public void call(MatchBean data) {
                        getMatchResult(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });


    }


    @Override
    public void setUserDefinedQx(String fkMobile, String tagQx, String sendMeMsgQx, String tzQx, String clientToken) {

    }

    @Override
    public void getAllCustomTag(String fkMobile, String clientToken, String aimAtFkMobile, String sign) {
        ApiManager instance = ApiManager.getApiInstance();
        // Both mobile arguments are forwarded unchanged in the service's argument order; the
        // result reaches the view as code 7.
        Observable<UserCustomTagBean> observable = instance.getGankApiService().getAllCustomTag(fkMobile, clientToken, aimAtFkMobile, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserCustomTagBean>() {
                    @Override
                    public void call(UserCustomTagBean data) {
                        getCustomTagData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });

    }

    private void getCustomTagData(UserCustomTagBean data) {
        // Code 7 carries a UserCustomTagBean.
        mView.notifyDataSetChanged(7, data);
    }

    private void getSetUserDefinedResult(MatchBean data) {
        mView.notifyDataSetChanged(5, data);

    }

    @Override
    public void createChallenge(String fkMobile, String title, int commission, String clientToken, int seeQx, String sign) {
        // Logs before the request is built, so the log line appears even if the request later
        // fails and only loadError runs.
        Log.e(TAG, "创建挑战内容");
        ApiManager instance = ApiManager.getApiInstance();
        Observable<CreateChallengeResultBean> observable = instance.getGankApiService().createChallenge(fkMobile, title, commission, clientToken, seeQx, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CreateChallengeResultBean>() {
                    @Override
                    public void call(CreateChallengeResultBean data) {
                        successSetChallenge(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });
    }

    private void successSetChallenge(CreateChallengeResultBean data) {
        // Logs the server CODE, but the bean is forwarded as code 1 whatever that CODE is; no
        // success check happens here, unlike the friend-list path.
        Log.e(TAG, "设置挑战内容成功!code=" + data.getCODE());
        mView.notifyDataSetChanged(1, data);
    }

    @Override
    public void getMaskList(String fkMobile, String clientToken, String sign) {
        // Logged on every call, before any network work starts.
        Log.e(TAG, "获取面具");
        ApiManager instance = ApiManager.getApiInstance();
        Observable<MaskListBean> observable = instance.getGankApiService().getMaskList(fkMobile, clientToken, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MaskListBean>() {
                    @Override
                    public void call(MaskListBean data) {
                        getMaskListData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });
    }

    private void getMaskListData(MaskListBean data) {
        Log.e(TAG, "获取面具成功");
        // Code 6 carries a MaskListBean.
        mView.notifyDataSetChanged(6, data);
    }

    private void getMatchResult(MatchBean data) {

        // Code 3 carries a MatchBean from matchAppUser.
        mView.notifyDataSetChanged(3, data);
    }


    @Override
    public void getReceivedTagByReceivedCount(String fkMobile, String receivedCount, String rows, String maxId, String clientToken, String aimAtFkMobile, String sign) {

        ApiManager instance = ApiManager.getApiInstance();
        // receivedCount, rows and maxId are passed through as strings exactly as given; nothing
        // here parses or validates them.
        Observable<HisTagBeanResult> observable = instance.getGankApiService().getReceivedTagByReceivedCount(fkMobile, receivedCount, rows, maxId, clientToken, aimAtFkMobile, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HisTagBeanResult>() {
                    @Override
                    public void call(HisTagBeanResult data) {
                        getReceivedTagData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });
    }

    private void getReceivedTagData(HisTagBeanResult data) {
        // Code 8 carries a HisTagBeanResult.
        mView.notifyDataSetChanged(8, data);
    }

    @Override
    public void saveCustomTag(String fkMobile, String tagName, String clientToken, String sign) {

        ApiManager instance = ApiManager.getApiInstance();
        Observable<BaseResultBean> observable = instance.getGankApiService().saveCustomTag(fkMobile, tagName, clientToken, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResultBean>() {
                    @Override
                    public void call(BaseResultBean data) {
                        // The BaseResultBean is forwarded whatever its content, so the view must
                        // check any status it carries itself.
                        saveCustomTagData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });


    }

    private void saveCustomTagData(BaseResultBean data) {
        // Code 9 carries a BaseResultBean from saveCustomTag.
        mView.notifyDataSetChanged(9, data);
    }

    @Override
    public void getMyChallenge(String fkMobile, String clientToken, String sign) {
        Log.e(TAG, "获取我的挑战内容");
        ApiManager instance = ApiManager.getApiInstance();
        Observable<MyChallengeBean> observable = instance.getGankApiService().getMyChallenge(fkMobile, clientToken, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyChallengeBean>() {
                    @Override
                    public void call(MyChallengeBean data) {
                        getMyChallengeData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });
    }

    private void getMyChallengeData(MyChallengeBean data) {
        Log.e(TAG, "获取我的挑战内容成功!");
        // Code 10 carries a MyChallengeBean.
        mView.notifyDataSetChanged(10, data);
    }

    /**
     * 获取用户的好友列表
     *
     * @param fkMobile
     * @param clientToken
     * @param sign
     */
    @Override
    public void getMyFriendList(String fkMobile, String clientToken, String sign) {

        ApiManager instance = ApiManager.getApiInstance();
        Observable<MyFriendListResult> observable = instance.getGankApiService().getMyFriendList(fkMobile, clientToken, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyFriendListResult>() {
                    @Override
                    public void call(MyFriendListResult data) {
                        getMyFriendListData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });
    }

    private void getMyFriendListData(MyFriendListResult data) {

        Log.e(TAG, "好友列表请求成功" + data.getCODE());
        // Only CODE 0 reaches the view, as code 11; for any other CODE the value is logged above
        // and the view gets no callback at all, and loadError is not involved because the request
        // itself succeeded.
        if (data.getCODE() == 0) {
            mView.notifyDataSetChanged(11, data);
        }


    }

    @Override
    public void matchAppUser_2(String fkMobile, String clientToken, String sign) {

        Log.e(TAG, "-------配对请求------");
        // LinkedHashMap keeps insertion order, so the form fields are written as fkMobile,
        // clientToken, sign; for example fkMobile=1, clientToken=t, sign=s is sent as
        // fkMobile=1&clientToken=t&sign=s.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fkMobile", fkMobile);
        params.put("clientToken", clientToken);
        params.put("sign", sign);

        // A new client is made per call, so no connection pool or configuration is shared with the
        // other OkHttp requests in this class.
        OkHttpClient client = new OkHttpClient();

        //Request
        FormBody.Builder formBody = new FormBody.Builder();
        //遍历集合，从params中取出参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();//键
            String value = entry.getValue();//值
            formBody.add(key, value);
        }

        FormBody body = formBody.build();
        Request request = new Request.Builder()
                .url("https://www.server.example/app/app_match/matchAppUser_2")
                .post(body)
                .build();

        //发起异步请求
        Call call = client.newCall(request);
        // enqueue returns at once; OkHttp runs the request on its own thread and invokes these
        // callbacks there, not on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //处理返回失败逻辑
                Log.e(TAG, "请求失败:" + e);
                // Code -1 here carries the IOException itself as the payload.
                mView.notifyDataSetChanged(-1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //处理返回成功逻辑
                //得到返回数据，通过Handler更新UI
                final String jsonData = response.body().string();
                Log.e(TAG, "请求成功: " + jsonData);
                //数据解析
                Gson gson = new Gson();
                // parseBean turns a JsonParseException into null, so a malformed body does not
                // throw out of this callback.
                final MatchDataBean matchDataBean = parseBean(gson, jsonData, MatchDataBean.class);
                // A body that does not parse, or parses with no MSG value, is reported as code -1
                // with an empty-string payload; for example a body that is not JSON makes
                // parseBean return null and the view receives -1.
                if (matchDataBean == null || matchDataBean.getMSG() == null) {
                    // Posted through the main-looper handler because this callback runs on an
                    // OkHttp thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.notifyDataSetChanged(-1, "");
                        }
                    }, 0);

                } else {

                    // matchAppUser_2Data posts to the handler itself, so no thread switch is
                    // needed before this call.
                    matchAppUser_2Data(matchDataBean);
                }

            }
        });
    }

    public void matchShare(String fkMobile, String tagIdList, String clientToken, String tagNameList, String sign) {


        ApiManager instance = ApiManager.getApiInstance();
        // The tag id and tag name lists are forwarded as single strings unchanged; the MatchShare
        // result reaches the view through matchShareHelpData.
        Observable<MatchShare> observable = instance.getGankApiService().matchShare(fkMobile, tagIdList, clientToken, tagNameList, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MatchShare>() {
                    @Override
                    public void call(MatchShare data) {
                        matchShareHelpData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });

    }

    public void matchSeekHelp(String fkMobile, String tagIdList, String clientToken, String tagNameList, String sign) {
    }

    /**
     * Called from the OkHttp thread after a successful parse; the post moves delivery of code 12
     * onto the main thread.
     */
    private void matchAppUser_2Data(MatchDataBean matchDataBean) {
        Log.e(TAG, "配对数据返回");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.notifyDataSetChanged(12, matchDataBean);
            }
        }, 0);
    }

    private void matchShareHelpData(MatchShare data) {
        Log.e(TAG, "分享或求助");
        // Uses the MATCH_SHARE constant (100) as the view code instead of a literal.
        mView.notifyDataSetChanged(MATCH_SHARE, data);
    }

    @Override
    public void leaveMatch(String fkMobile, String clientToken, String schoolCode, String sign) {


        Log.e(TAG, "离开配对leaveMatch请求");
        ApiManager instance = ApiManager.getApiInstance();
        // schoolCode is forwarded unchanged; the ClearMatchingDataBean result reaches the view as
        // code 13.
        Observable<ClearMatchingDataBean> observable = instance.getGankApiService().leaveMatch(fkMobile, clientToken, schoolCode, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClearMatchingDataBean>() {
                    @Override
                    public void call(ClearMatchingDataBean data) {
                        leaveMatchData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });


    }

    private void leaveMatchData(ClearMatchingDataBean data) {
        // Code 13 carries a ClearMatchingDataBean.
        mView.notifyDataSetChanged(13, data);

    }

    @Override
    public void getMaskListWithMaskType(String fkUuid, String clientToken, String sign) {
        ApiManager instance = ApiManager.getApiInstance();
        // Takes fkUuid where the other requests take fkMobile and passes it as the first service
        // argument; the result reaches the view as code 14.
        Observable<MaskListNotificationBean> observable = instance.getGankApiService().getMaskListWithMaskType(fkUuid, clientToken, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MaskListNotificationBean>() {
                    @Override
                    public void call(MaskListNotificationBean data) {
                        getMaskListWithMaskTypeData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });
    }

    private void getMaskListWithMaskTypeData(MaskListNotificationBean data) {
        mView.notifyDataSetChanged(14, data);
    }

    @Override
    public void MatchOurSchool(String fkMobile, String clientToken, String schoolCode, String sign) {
        // Same form-POST flow as matchAppUser_2, with schoolCode inserted between clientToken and
        // sign in the form body.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fkMobile", fkMobile);
        params.put("clientToken", clientToken);
        params.put("schoolCode", schoolCode);
        params.put("sign", sign);

        // Again a fresh client for this single call.
        OkHttpClient client = new OkHttpClient();

        //Request
        FormBody.Builder formBody = new FormBody.Builder();
        //遍历集合，从params中取出参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();//键
            String value = entry.getValue();//值
            formBody.add(key, value);
        }

        FormBody body = formBody.build();
        Request request = new Request.Builder()
                .url("https://www.server.example/app/app_match/MatchOurSchool")
                .post(body)
                .build();

        //发起异步请求
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //处理返回失败逻辑
                Log.e(TAG, "配对本校,请求失败:" + e);
                // The IOException is posted to the main thread as the payload for code -1, while
                // the parse-failure branch below sends -1 with an empty string, so the view cannot
                // assume one payload type for -1.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.notifyDataSetChanged(-1, e);
                    }
                }, 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //处理返回成功逻辑
                //得到返回数据，通过Handler更新UI
                final String jsonData = response.body().string();
                Log.e(TAG, "配对本校,请求成功: " + jsonData);
                //数据解析
                Gson gson = new Gson();
                final MatchSchoolBean matchSchoolBean = parseBean(gson, jsonData, MatchSchoolBean.class);
                // Same acceptance rule as matchAppUser_2: a null bean or a null MSG becomes code
                // -1 with an empty string.
                if (matchSchoolBean == null || matchSchoolBean.getMSG() == null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.notifyDataSetChanged(-1, "");
                        }
                    }, 0);

                } else {

                    // Only a bean with a non-null MSG gets here; MatchOurSchoolData handles the
                    // switch to the main thread.
                    MatchOurSchoolData(matchSchoolBean);
                }


            }
        });
    }

    /**
     * The parameter is final so the Runnable can capture it; the bean reaches the view as code 15.
     */
    private void MatchOurSchoolData(final MatchSchoolBean matchSchoolBean) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.notifyDataSetChanged(15, matchSchoolBean);
            }
        }, 0);


    }

    @Override
    public void MatchOtherSchool(String fkMobile, String clientToken, String schoolCode, String sign) {

        // Identical to MatchOurSchool apart from the endpoint, the log text and result code 16, so
        // any change to the shared form flow has to be repeated in all three form-POST methods.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fkMobile", fkMobile);
        params.put("clientToken", clientToken);
        params.put("schoolCode", schoolCode);
        params.put("sign", sign);

        OkHttpClient client = new OkHttpClient();

        //Request
        FormBody.Builder formBody = new FormBody.Builder();
        //遍历集合，从params中取出参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();//键
            String value = entry.getValue();//值
            formBody.add(key, value);
        }

        FormBody body = formBody.build();
        Request request = new Request.Builder()
                .url("https://www.server.example/app/app_match/MatchOtherSchool")
                .post(body)
                .build();

        //发起异步请求
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //处理返回失败逻辑
                Log.e(TAG, "配对外校,请求失败:" + e);
                // Posted to the main thread; the payload for -1 is the IOException.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.notifyDataSetChanged(-1, e);
                    }
                }, 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //处理返回成功逻辑
                //得到返回数据，通过Handler更新UI
                final String jsonData = response.body().string();
                Log.e(TAG, "配对外校,请求成功: " + jsonData);
                //数据解析
                Gson gson = new Gson();
                final MatchSchoolBean matchSchoolBean = parseBean(gson, jsonData, MatchSchoolBean.class);
                // Null bean or null MSG is reported as -1 with an empty string, the same rule as
                // the other form-POST paths.
                if (matchSchoolBean == null || matchSchoolBean.getMSG() == null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.notifyDataSetChanged(-1, "");
                        }
                    }, 0);

                } else {

                    MatchOtherSchoolData(matchSchoolBean);
                }
            }
        });
    }

    private void MatchOtherSchoolData(final MatchSchoolBean matchSchoolBean) {

        // Moves delivery to the main thread; code 16 distinguishes this result from the same bean
        // type sent as code 15.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.notifyDataSetChanged(16, matchSchoolBean);
            }
        }, 0);
    }

    @Override
    public void getLatestAppVersion(String fkMobile, String mobilePlatform, String clientToken, String sign) {
        ApiManager instance = ApiManager.getApiInstance();
        // The VersionBean result reaches the view as code 17.
        Observable<VersionBean> observable = instance.getGankApiService().getLatestAppVersion(fkMobile, mobilePlatform, clientToken, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VersionBean>() {
                    @Override
                    public void call(VersionBean data) {
                        getLatestAppVersionData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });
    }

    private void getLatestAppVersionData(VersionBean data) {
        mView.notifyDataSetChanged(17, data);
    }

    /**
     * @param fkMobile 用户手机号
     * @param versionNo 版本号
     * @param mobilePlatform 手机平台
     * @param clientToken 客户端登陆的唯一秘钥
     * @param sign 签名
     */
    @Override
    public void queryUpdatingData(String fkMobile, String versionNo, String mobilePlatform, String clientToken, String sign) {
        ApiManager instance = ApiManager.getApiInstance();
        // All five arguments are forwarded unchanged; the AppVersionBean result reaches the view
        // as code 18.
        Observable<AppVersionBean> observable = instance.getGankApiService().queryUpdatingData(fkMobile, versionNo, mobilePlatform, clientToken, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AppVersionBean>() {
                    @Override
                    public void call(AppVersionBean data) {
                        queryUpdatingResultData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });
    }

    private void queryUpdatingResultData(AppVersionBean data) {
        mView.notifyDataSetChanged(18, data);
    }


    @Override
    public void matchAppUser_3(String fkMobile, String clientToken, String matchType, String sex, String sign) {
        ApiManager instance = ApiManager.getApiInstance();
        // Yields the same MatchDataBean type as matchAppUser_2, but through Rx and reported as
        // code 19 instead of 12, so the view can tell the two match flows apart only by code.
        Observable<MatchDataBean> observable = instance.getGankApiService().matchAppUser_3(fkMobile, clientToken, matchType, sex, sign);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MatchDataBean>() {
                    @Override
                    public void call(MatchDataBean data) {
                     matchAppUser_3Data(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                       loadError(throwable);
                    }
                });
    }

    /**
     * Gson raises malformed JSON and type mismatches as JsonParseException or its subclasses,
     * which are caught and turned into null; any other runtime exception still propagates to the
     * OkHttp callback.
     */
    private <T> T parseBean(Gson gson, String jsonData, Class<T> type) {
        try {
            return gson.fromJson(jsonData, type);
        } catch (JsonParseException e) {
            Log.e(TAG, "解析失败:" + e);
            // A null result is what makes the form-POST callers send code -1.
            return null;
        }
    }

    private void matchAppUser_3Data(MatchDataBean data) {

        // Code 19 carries a MatchDataBean from matchAppUser_3.
        mView.notifyDataSetChanged(19, data);
    }

    /**
     * Error path for every Rx request in this class: it only logs and never calls the view, so for
     * those requests the view receives no code when the network call or decoding fails.
     */
    @Override
    public void loadError(Throwable e) {
        // The null check only guards printStackTrace and the detailed message; the plain message
        // below is logged even for a null throwable, so a non-null error produces two log lines.
        if (e != null) {
            e.printStackTrace();
            Log.e(TAG, "请求失败" + e);
        }
        Log.e(TAG, "请求失败");
    }


}
