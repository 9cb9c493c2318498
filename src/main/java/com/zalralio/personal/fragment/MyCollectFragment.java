/*
 * Shows the shares the user has collected in a three-column grid, fetched in batches through
 * UserCenterPresenter using a maxId cursor instead of a page number. initData reads the mobile
 * number and tokens once, builds the grid and asks for the first batch. Each load-more then calls
 * requestData again with the current maxId. notifyDataSetChanged takes the reply, clears the list
 * on the first page, appends the batch, moves maxId to the last item's value and counts the reply
 * in page. onResume starts over from the top after the first load, and onResult swaps in a list
 * handed back from another screen.
 */
package com.zalralio.personal.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.MyCollectAdapter;
import com.zalralio.personal.bean.ConnectionShareResultBean;
import com.zalralio.personal.bean.MyTopicItemBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.SpacesItemDecoration;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyCollectFragment extends BaseFragment implements UserCenterContract.View {
    private static MyCollectFragment instance = null;
    private String TAG = MyCollectFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<MyTopicItemBean> myTopicItemBeans = new ArrayList<>();

    private MyCollectAdapter myConnectAdapter;
    /**
     * These three values are read once in initData and reused by every request.
     */
    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    private int rows = Integer.parseInt("10");
    /**
     * The cursor sent as maxId. 0 asks for the first batch, and after each non-empty batch it
     * holds the last item's getMaxId value.
     */
    private int maxId = 0;
    private UserCenterPresenter userCenterPresenter;
    /**
     * Counts the CODE 0 replies since the last reset. It is never sent to the server and only
     * drives the first-page and limit checks.
     */
    private int page = 1;
    private List<ResultDataBean> mResultDataBean = new ArrayList<>();
    /**
     * Optional; it is told the server total when a first page arrives and the list size after
     * onResult.
     */
    public CollectNumChangeLisenter collectNumChangeLisenter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_topic, null);
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume666666 MyCollectFragment");
        super.onResume();
        // Every later resume restarts at page 1 from the top (maxId 0), so the next CODE 0 response
        // replaces the list. A first-page request still pending from initData is not repeated.
        if (page == 1 && maxId == 0) {
            return;
        }
        page = 1;
        maxId = 0;
        requestData();
    }

    @Override
    protected void initData() {
        myTopicItemBeans = new ArrayList<>();
        userCenterPresenter = new UserCenterPresenter(this);
        // getActivity() must be non-null here; these values are not re-read later, so every
        // request keeps using them.
        fkMobile = ((MyApplication) getActivity().getApplication()).getUserMobile();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();

        myConnectAdapter = new MyCollectAdapter(getContext(), mResultDataBean);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));


        // 创建自定义间隔分割线
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        recyclerView.addItemDecoration(decoration);


        recyclerView.setAdapter(myConnectAdapter);

        // The first request goes out with page 1 and maxId 0, before the load-more listener is
        // set.
        requestData();

        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Closes the load-more footer after 2000 ms, then asks for the batch after the
                // current maxId.
                swipeRefreshLayout.finishLoadmore(2000);
                requestData();
            }
        });
    }


    /**
     * Every call sends the same parameters apart from maxId, so two calls made before a reply
     * arrives ask for the same batch. The mobile number fills both fkMobile and mobile, and
     * LinkedHashMap keeps this insertion order for getSign.
     */
    private void requestData() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("mobile", fkMobile);
        linkedHashMap.put("rows", "" + rows);
        linkedHashMap.put("maxId", "" + maxId);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        userCenterPresenter.queryCollectSharesByCondition(fkMobile, clientToken, fkMobile, "" + rows, "" + maxId, sign);
    }


    @Override
    public void notifyDataSetChanged(int state, Object result) {
        // Only state 37 is handled, and its result must be a ConnectionShareResultBean. A non-zero
        // CODE changes neither page nor maxId.
        switch (state) {
            case 37:
                ConnectionShareResultBean conllectionShareResultBean = (ConnectionShareResultBean) result;
                Log.e(TAG, "收藏分享接口 code: " + conllectionShareResultBean.getCODE());
                if (conllectionShareResultBean.getCODE() == 0) {
                    Log.e(TAG, "收藏分享接口 size: " + conllectionShareResultBean.getDATA().getResultData().size());
                    swipeRefreshLayout.finishRefresh();
                    if (conllectionShareResultBean.getDATA().getTotal() == 0) {
                    }

                    // With total 25 and rows 10 the limit is 25 / 10 + 1 = 3, so the first three
                    // replies are added and later ones only advance page.
                    if (page <= (conllectionShareResultBean.getDATA().getTotal() / rows + 1)) {
                        // The first page replaces the list, and it is the only point where the
                        // total is reported.
                        if (page == 1) {
                            mResultDataBean.clear();
                            if (collectNumChangeLisenter != null) {
                                collectNumChangeLisenter.collectNumChange(conllectionShareResultBean.getDATA().getTotal());
                            }
                        }
                        mResultDataBean.addAll(conllectionShareResultBean.getDATA().getResultData());
                        myConnectAdapter.notifyDataSetChanged();
                        int i = conllectionShareResultBean.getDATA().getResultData().size();
                        // the next page starts after the last item's id
                        if (i > 0) {
                            maxId = conllectionShareResultBean.getDATA().getResultData().get(i - 1).getMaxId();
                        }
                    }
                    // Advances even when the reply was past the limit and nothing was added.
                    page++;
                }
                break;
            default:
                break;
        }
    }

    public interface CollectNumChangeLisenter {
        void collectNumChange(int answerNum);
    }

    public void setCollectNumChangeLisenter(CollectNumChangeLisenter collectNumChangeLisenter) {
        this.collectNumChangeLisenter = collectNumChangeLisenter;
    }


    /**
     * Replaces the list with the "data_bean_list" extra, which must be present, and passes the
     * intent on to the adapter's own onResult. The listener gets the new list's size.
     */
    public void onResult(Intent data) {
        if (myConnectAdapter != null) {
            mResultDataBean.clear();
            mResultDataBean.addAll((List<ResultDataBean>) data.getSerializableExtra("data_bean_list"));
            myConnectAdapter.onResult(data);
        }
        if (collectNumChangeLisenter != null) {
            collectNumChangeLisenter.collectNumChange(((List<ResultDataBean>) data.getSerializableExtra("data_bean_list")).size());
        }
    }

    /**
     * The number of items held; it is 0 before the first batch.
     */
    public int getListSize() {
        return mResultDataBean == null ? 0 : mResultDataBean.size();
    }


}
