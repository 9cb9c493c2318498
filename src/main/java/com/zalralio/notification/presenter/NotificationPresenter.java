/*
 * Loads pages of notices from the API service and hands each result to the view. Each public fetch
 * method runs its request on the io scheduler, switches to the Android main thread, and passes the
 * bean to a private handler that calls notifyDataSetChanged with a fixed code: 1 for the
 * lastId-based list, 2 for the page/rows list, 3 for the getNoticeGfByPage list. Failures from all
 * three requests go to loadError, which only logs, so the view gets no callback on error.
 */
package com.zalralio.notification.presenter;

import android.util.Log;

import com.zalralio.api.ApiManager;
import com.zalralio.notification.bean.NotificationNewResultBean;
import com.zalralio.notification.bean.NotificationResultBean;
import com.zalralio.notification.bean.OfficalNotificationListBean;
import com.zalralio.notification.contract.NotificationContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationPresenter implements NotificationContract.Presenter {

    private String TAG = NotificationPresenter.class.getSimpleName();
    /**
     * Set once in the constructor; every success handler writes to it.
     */
    private NotificationContract.View mView;

    public NotificationPresenter(NotificationContract.View view) {
        this.mView = view;
    }

    @Override
    public void getNoticeByPage(String uuid,String clientToken,String lastId, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        // subscribeOn io keeps the network call off the UI thread, and observeOn main thread is
        // needed because the handler touches the view.
        apiInstance.getGankApiService().getNoticeByPage(uuid,clientToken,lastId,sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notificationResultBean -> getNoticeByPageData(notificationResultBean),
                        throwable -> loadError(throwable));
    }

    private void getNoticeByPageData(NotificationResultBean notificationResultBean) {
        // Code 1 lets the view cast object back to NotificationResultBean.
        mView.notifyDataSetChanged(1,notificationResultBean);
    }

    @Override
    public void getNoticeByPageNew(String uuid, String clientToken,int page, int rows, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        // Pages by page number and rows per page instead of by a last id.
        apiInstance.getGankApiService().getNoticeByPageNew(uuid,clientToken,page,rows,sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notificationNewResultBean -> getNoticeByPageNewData(notificationNewResultBean),
                        throwable -> loadError(throwable));
    }

    private void getNoticeByPageNewData(NotificationNewResultBean notificationNewResultBean) {
        // Code 2 marks the payload as a NotificationNewResultBean.
        mView.notifyDataSetChanged(2,notificationNewResultBean);
    }


    @Override
    public void getNoticeGfByPage(String uuid, String clientToken,int page, int rows, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().getNoticeGfByPage(uuid,clientToken,page,rows,sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(officalNotificationListBean -> getNoticeGfByPageData(officalNotificationListBean),
                        throwable -> loadError(throwable));

    }

    private void getNoticeGfByPageData(OfficalNotificationListBean officalNotificationListBean) {
        // Code 3 marks the payload as an OfficalNotificationListBean.
        mView.notifyDataSetChanged(3,officalNotificationListBean);
    }

    @Override
    public void loadError(Throwable throwable) {
        // A null throwable is skipped; otherwise the error is only logged.
        if (throwable != null){
            Log.e(TAG, "异常:" + throwable);
        }
    }
}
