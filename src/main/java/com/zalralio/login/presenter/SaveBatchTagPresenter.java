package com.zalralio.login.presenter;

import android.util.Log;

import com.zalralio.api.ApiManager;
import com.zalralio.login.bean.SaveTagBatchBean;
import com.zalralio.login.contract.LoginContract;
import com.zalralio.login.contract.SaveBatchTagContract;
import com.zalralio.search.bean.SearchHotItemBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * description:批量保存标签
 */

@SuppressWarnings("unchecked")
public class SaveBatchTagPresenter implements SaveBatchTagContract.Presenter<LoginContract.View> {
    private SaveBatchTagContract.View mView;
    private String TAG = SaveBatchTagPresenter.class.getSimpleName();

    public SaveBatchTagPresenter(SaveBatchTagContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadError(Throwable throwable) {
        // The guard only affects the first log line. The failure message below is logged even when
        // the throwable is null.
        if (throwable != null) {
            Log.e(TAG, "异常:" + throwable);
        }
        // Shared by both requests, so a hot-tag failure logs this same save-failure text. The view
        // is never notified of either failure.
        Log.e(TAG, "批量保存标签失败");
    }

    @Override
    public void saveCustomTagByBatch(String fk_mobile, String clientToken, String tag_name_list, String sign) {
        // Runs on the io scheduler and delivers on the main thread, so getData can call the view.
        ApiManager.getApiInstance().getGankApiService().saveCustomTagByBatch(fk_mobile, clientToken, tag_name_list, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(saveTagBatchBean -> getData(saveTagBatchBean), throwable -> loadError(throwable));
    }

    private void getData(SaveTagBatchBean saveTagBatchBean) {
        // Throws if the response object is null, before the view is notified.
        Log.e(TAG, "数据:" + saveTagBatchBean.getSTATUE());
        // Flag 1 carries a SaveTagBatchBean, while flag 2 carries a SearchHotItemBean. The view
        // must cast its Object by flag.
        mView.notifyDataSetChanged(1, saveTagBatchBean);
    }

    @Override
    public void getHotTags(String fk_mobile, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().getHotTags(fk_mobile, clientToken, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(searchHotItemBean -> getHotTagsData(searchHotItemBean), throwable -> loadError(throwable));
    }

    private void getHotTagsData(SearchHotItemBean searchHotItemBean) {
        // Flag 2 marks the hot-tag result. The response is passed on without inspection.
        mView.notifyDataSetChanged(2, searchHotItemBean);
    }
}
