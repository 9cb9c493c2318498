/*
 * Sends a signed tag-matching request for the user and retries it until a reply with code 0
 * arrives, then hands that reply to the SocketPresenter. A fresh matchSeek stores the tags,
 * signature and start time. Each failure, including a nonzero code, reissues the same request and
 * now and then reports match_fail. isPause gates both retries and delivery, isDestory gates
 * delivery only, and isGetData lets only the first good reply per request through.
 */
package com.zalralio.ahelpshare.common.model;

import android.content.Context;

import com.zalralio.ahelpshare.common.beans.MatchHelp;
import com.zalralio.ahelpshare.common.beans.MatchShare;
import com.zalralio.ahelpshare.common.contract.SocketContract;
import com.zalralio.ahelpshare.common.enums.NetResultType;
import com.zalralio.ahelpshare.common.presenter.SocketPresenter;
import com.zalralio.api.ApiManager;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SocketModel implements SocketContract.Model {
    private SocketPresenter mSocketPresenter;
    private String fkMobile;
    private String clientToken;
    /**
     * Key handed with the parameters to SignUtils.getSign to build sign.
     */
    private String nakupenda;
    private String sign;
    private boolean isHelp;
    private String tagIdList;
    private String tagNameList;
    private boolean isPause = false;
    private boolean isDestory = false;
    /**
     * Set once a good reply has been passed on; it stops further retries and deliveries until the
     * next fresh matchSeek or onPause.
     */
    private boolean isGetData = false;
    private long lastTime = 0;
    private long starTime = 0;
    private boolean isRepeat = false;
    private Context context;
    private int mErrorShowTime = 5;

    public SocketModel(SocketPresenter socketPresenter, Context context) {
        this.mSocketPresenter = socketPresenter;
        // User values are read only here, so later changes in MyApplication are not seen by this
        // model.
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        this.context = context;
    }

    @Override
    public void matchSeek(String tagIdList, String tagNameList, boolean isHelp, boolean isComplete) {
        // A fresh request (isComplete false) rebuilds sign over the four parameters in insertion
        // order and saves them for retries; retries pass true and reuse the saved sign.
        if (!isComplete) {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("fkMobile", fkMobile);
            linkedHashMap.put("tagIdList", tagIdList);
            linkedHashMap.put("clientToken", clientToken);
            linkedHashMap.put("tagNameList", tagNameList);
            sign = SignUtils.getSign(nakupenda, linkedHashMap);
            this.isHelp = isHelp;
            this.tagIdList = tagIdList;
            this.tagNameList = tagNameList;
            isGetData = false;
            lastTime = System.currentTimeMillis();
            this.isRepeat = isComplete;
        }
        // isHelp false calls matchSeekHelp and reports match_help; isHelp true calls matchShare
        // and reports match_seek. Both results are handled on the main thread.
        if (!isHelp) {
            ApiManager.getApiInstance().getGankApiService().matchSeekHelp(
                    fkMobile, tagIdList, clientToken, tagNameList, sign)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            matchHelp -> getResult(matchHelp, NetResultType.match_help),
                            throwable -> loadError(NetResultType.match_fail)
                    );
        } else {
            ApiManager.getApiInstance().getGankApiService().matchShare(
                    fkMobile, tagIdList, clientToken, tagNameList, sign)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            matchShare -> getResult(matchShare, NetResultType.match_seek),
                            throwable -> loadError(NetResultType.match_fail)
                    );
        }
    }

    private void loadError(NetResultType type) {
        switch (type) {
            case match_fail:
                if (!isPause && !isGetData) {
                    // Reissues the stored request at once, so failures keep producing new requests
                    // until one is accepted or onPause sets isPause.
                    matchSeek(this.tagIdList, this.tagNameList, this.isHelp, true);
                    starTime = System.currentTimeMillis();
                    long elapsed = (starTime - lastTime);
                    if (!isRepeat) {
                        mErrorShowTime = 6;
                    } else {
                        mErrorShowTime = 4;
                    }
                    // Integer seconds: with a limit of 6, 6999 ms gives 6 and waits, while 7000 ms
                    // gives 7, reports match_fail and restarts the window from now, so failure is
                    // reported about once every 7 s while retries go on.
                    if (elapsed / 1000 > mErrorShowTime) {
                        mSocketPresenter.result(NetResultType.match_fail, null);
                        lastTime = starTime;
                    }
                }
                break;
        }
    }

    private void getResult(Object o, NetResultType type) {
        // Replies that arrive after onPause or onDestory are dropped with no retry. A later good
        // reply after isGetData is set goes to loadError, which ignores it.
        if (!isPause && !isDestory) {
            switch (type) {
                case match_seek:
                    if (((MatchShare) o).getCODE() == 0 && !isGetData) {
                        lastTime = System.currentTimeMillis();
                        isGetData = true;
                        mSocketPresenter.result(NetResultType.match_seek, o);
                    } else {
                        loadError(NetResultType.match_fail);
                    }
                    break;
                case match_help:
                    if (((MatchHelp) o).getCODE() == 0 && !isGetData) {
                        lastTime = System.currentTimeMillis();
                        isGetData = true;
                        mSocketPresenter.result(NetResultType.match_help, o);
                    } else {
                        loadError(NetResultType.match_fail);
                    }
                    break;
            }
        }
    }

    public void onPause() {
        isPause = true;
        // Clearing isGetData lets a request after restart deliver a new result.
        isGetData = false;
    }

    public void onRestart(NetResultType type) {
        isPause = false;
        // Only match_seek reissues the stored request; other types just clear the pause flag.
        switch (type) {
            case match_seek:
                matchSeek(this.tagIdList, this.tagNameList, this.isHelp, true);
                break;
        }
    }

    public void onDestory() {
        isDestory = true;
    }
}
