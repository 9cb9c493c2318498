/*
 * Sends the fields read from a scanned QR code to a remote service and passes the reply to the
 * view. dealQrCodeInfo builds the request through ApiManager and runs it off the main thread. A
 * success goes to dealQrCodeInfoData and a failure goes to loadError.
 */
package com.zalralio.zxing.presenter;

import android.util.Log;

import com.zalralio.api.ApiManager;
import com.zalralio.zxing.bean.CaptureResultBean;
import com.zalralio.zxing.contract.CaptureContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CapturePresenter implements CaptureContract.Presenter {
    private String TAG = CapturePresenter.class.getSimpleName();
    private CaptureContract.View mView;

    public CapturePresenter(CaptureContract.View mView) {
        this.mView = mView;
    }


    /**
     * 处理二维码的内容
     *
     * @param fkMobile       手机号
     * @param fkMobileFriend 对方手机号
     * @param sign           签名
     */
    @Override
    public void dealQrCodeInfo(String fkMobile, String fkMobileFriend, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        Observable<CaptureResultBean> observable = apiInstance.getGankApiService().
                dealQrCodeInfo(fkMobile, fkMobileFriend, sign);
        // The request runs on the IO scheduler, and results are delivered on the Android main
        // thread so the view callback runs on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(captureResultBean -> dealQrCodeInfoData(captureResultBean)
                        , throwable -> loadError(throwable));
    }

    private void dealQrCodeInfoData(CaptureResultBean bean) {
        // Tag 1 tells the view this object is a QR processing result.
        mView.notifyDataSetChanged(1, bean);
    }


    @Override
    public void loadError(Throwable throwable) {
        // Failures are only logged, and the view receives no callback for them.
        if (throwable != null) {
            Log.e(TAG, "异常:" + throwable);
            throwable.printStackTrace();
        }
    }
}
