/*
 * Sends search and hot-tag requests through ApiManager's service and hands the parsed results to
 * the view. Each request runs on the RxJava io scheduler, and its result is delivered on the
 * Android main thread. A successful reply is cast to its bean and passed on with a state code: 1
 * for a tag search, 2 for hot tags. Any error goes to loadError, which only prints the stack
 * trace, so the view is not told when a request fails.
 */
package com.zalralio.search.presenter;

import android.util.Log;

import com.zalralio.api.ApiManager;
import com.zalralio.search.bean.SearchHotItemBean;
import com.zalralio.search.bean.SearchResultBean;
import com.zalralio.search.contract.SearchContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchPresenter implements SearchContract.Presenter{
    private SearchContract.View mView;
    private String TAG = SearchPresenter.class.getSimpleName();

    /**
     * Both success callbacks read the view kept here, so it must be set before a request finishes.
     */
    public SearchPresenter(SearchContract.View mView) {
        this.mView = mView;
    }


    @Override
    public void searchUserByTag(String fkMobile, String tagNameList, String clientToken, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        // Observing on the main thread lets getData and getHotItemData touch the view directly.
        apiInstance.getGankApiService().searchUserByTag(fkMobile,tagNameList,clientToken,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 gets an Object, so the cast assumes the service emits
                        // SearchResultBean.
                        getData((SearchResultBean) o);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        loadError((Throwable) o);
                    }
                });
    }

    /**
     * 获取热门标签数据
     * @param token
     * @param clientToken
     * @param sign
     */
    @Override
    public void getHotTags(String token, String clientToken, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().getHotTags(token,clientToken,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The cast assumes getHotTags emits SearchHotItemBean.
                        getHotItemData((SearchHotItemBean) o);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        loadError((Throwable) o);
                    }
                });
    }

    /**
     * 获取热门标签数据的回调
     * @param searchHotItemBean
     */
    private void getHotItemData(SearchHotItemBean searchHotItemBean) {
        Log.e(TAG, " 热门标签显示成功!" );
        // State 2 marks hot-tag data, which keeps it apart from search results (state 1) in the
        // view's callback.
        mView.notifyDataSetChanged(2,searchHotItemBean);
    }

    /**
     * 得到搜索后的数据
     * @param bean
     */
    private void getData(SearchResultBean bean) {
        // The log line reads bean.getDATA() before notifying, so it relies on the reply carrying a
        // DATA part.
        Log.e(TAG, " 搜索成功!"+bean.getDATA().getMapData() );
        mView.notifyDataSetChanged(1,bean);
    }

    /**
     * 错误回调
     * @param error
     */
    @Override
    public void loadError(Throwable error) {
        // A null error is skipped, so nothing is printed for it.
        if (error!=null)
        error.printStackTrace();
    }
}
