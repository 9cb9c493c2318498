/*
 * Shows the user's collected help questions in a vertical list with pull-to-refresh and load-more.
 * The fragment is its own UserCenterContract.View. requestData signs fkMobile, clientToken, rows
 * and maxId and asks UserCenterPresenter for one page. The answer comes back to
 * notifyDataSetChanged as type 39; its items are copied into BaseHelpResultDataBean objects and
 * added to the adapter's list, and the page and maxId cursor move on. A refresh resets the cursor
 * so that the next response replaces the list.
 */
package com.zalralio.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.aa.common.beans.BaseHelpResultDataBean;
import com.zalralio.aa.help.adapter.HelpBaseAdapter;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.ConnectionRequestResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的问题列表
 */
@Instrumented
public class FragmentConnectQuestion extends Fragment implements UserCenterContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    private String TAG = FragmentConnectQuestion.class.getSimpleName();
    private HelpBaseAdapter helpBaseAdapter;
    private UserCenterPresenter userCenterPresenter;
    /**
     * Read from MyApplication in initData. fkMobile and clientToken go into every request, and
     * nakupenda is the first argument to SignUtils.getSign.
     */
    private String fkMobile, nakupenda, clientToken;
    /**
     * Page size: it is sent as rows and is also the divisor in the last-page check.
     */
    private int rows = 8;
    /**
     * Cursor for the next request: 0 asks for the first page. After each accepted page that is not
     * empty, it becomes the maxId of that page's last item.
     */
    private int maxId = 0;
    /**
     * 1-based number that the next response is taken to be. It advances only when a CODE 0
     * response arrives, never when a request is sent.
     */
    private int page = 1;
    /**
     * Items shown in the list: cleared when page 1 arrives, appended to otherwise, and passed to
     * helpBaseAdapter.setQueryShares after each change.
     */
    private List<BaseHelpResultDataBean> mResultDataBean = new ArrayList<>();
    private View view;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The view is inflated once and then reused, but bind and initData below run on every
        // call. A reused view therefore gets a new presenter and adapter and sends another request
        // with the current page and maxId.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_layout, container, false);
        }
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    private void initData() {
        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = ((MyApplication) getActivity().getApplication()).getUserMobile();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();
        helpBaseAdapter = new HelpBaseAdapter(getContext(), getActivity());
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(helpBaseAdapter);
        helpBaseAdapter.setQueryShares(mResultDataBean);
        requestData();
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both fields makes the next response count as page 1, which clears the
                // list before the new items are added.
                page = 1;
                maxId = 0;
                //刷新时从第一页重新请求
                requestData();
            }
        });
        swipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more resends the current maxId unchanged, because only the response handler
                // moves page and maxId forward.
                requestData();

            }
        });
    }

    /**
     * 用于请求网络数据
     */
    private void requestData() {
        // A LinkedHashMap keeps insertion order, so SignUtils.getSign always sees fkMobile,
        // clientToken, rows, maxId in that order.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("fkMobile", fkMobile);
        param.put("clientToken", clientToken);
        param.put("rows", rows + "");
        param.put("maxId", maxId + "");
        String sign = SignUtils.getSign(nakupenda, param);
        userCenterPresenter.queryCollectHelpByCondition(fkMobile, clientToken, rows + "", maxId + "", sign);
    }

    @Override
    public void notifyDataSetChanged(int type, Object data) {
        switch (type) {
            // A failure only stops the indicators. The list, page and maxId stay as they were, so
            // the next load-more repeats the same request.
            case -1://request failed
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                break;
            case 39://查询我的求助（收藏）
                ConnectionRequestResultBean connectionRequestResultBean = (ConnectionRequestResultBean) data;
                Log.e(TAG, "我的收藏问题 code: " + connectionRequestResultBean.getCODE());
                // The refresh and load-more indicators are finished on every response. On a
                // nonzero CODE nothing else happens, and page does not advance.
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                if (connectionRequestResultBean.getCODE() == 0) {
                    // Integer division gives the last page accepted. With rows 8 and total 20, 20
                    // / 8 + 1 = 3, so pages 1 to 3 are added and page 4 is dropped. With total 16
                    // the limit is still 3.
                    if (page > connectionRequestResultBean.getDATA().getTotal() / rows + 1) {
                        //如果page数没有超过最大页数则执行数据的添加，超过了就不执行添加数据的操作
                    } else {
                        if (page == 1) {
                            mResultDataBean.clear();
                        }
                        // Each server item is copied into a BaseHelpResultDataBean, the item type
                        // HelpBaseAdapter is fed, so only the fields set here reach the list.
                        for (ConnectionRequestResultBean.DATABean.ResultDataBean resultDataBean : connectionRequestResultBean.getDATA().getResultData()) {
                            BaseHelpResultDataBean helpResultDataBean = new BaseHelpResultDataBean();
                            helpResultDataBean.setId(resultDataBean.getId());
                            helpResultDataBean.setFkMobile(resultDataBean.getFkMobile());
                            helpResultDataBean.setQuestion(resultDataBean.getQuestion());//问题标题
                            helpResultDataBean.setQState(resultDataBean.getQState());//问题状态
                            helpResultDataBean.setCreateTime(resultDataBean.getCreateTime());//发布时间
                            helpResultDataBean.setRewardCoin(resultDataBean.getRewardCoin());
                            helpResultDataBean.setVideoUrl(resultDataBean.getVideoUrl());
                            helpResultDataBean.setVideoPic(resultDataBean.getVideoPic());//视频封面图
                            helpResultDataBean.setVsize(resultDataBean.getVsize());
                            helpResultDataBean.setLabelArrayChinese(resultDataBean.getLabelArrayChinese());//标签
                            helpResultDataBean.setHeadImgUrlSmall(resultDataBean.getHeadImgUrlSmall());//发布者头像
                            helpResultDataBean.setUserName(resultDataBean.getUserName());
                            helpResultDataBean.setSex(resultDataBean.getSex());
                            helpResultDataBean.setLevel(resultDataBean.getLevel());
                            helpResultDataBean.setVTotalTime(resultDataBean.getVTotalTime());
                            helpResultDataBean.setCollectCount(resultDataBean.getCollectCount());
                            helpResultDataBean.setMaxId(resultDataBean.getMaxId());
                            helpResultDataBean.setIsAmICollect(resultDataBean.getIsAmICollect());
                            helpResultDataBean.setRows(resultDataBean.getRows());
                            mResultDataBean.add(helpResultDataBean);
                        }
                        helpBaseAdapter.setQueryShares(mResultDataBean);
                        int nums = connectionRequestResultBean.getDATA().getResultData().size();
                        // An empty page keeps the old maxId, so the next request asks for the same
                        // cursor again.
                        if (nums > 0) {
                            maxId = connectionRequestResultBean.getDATA().getResultData().get(nums - 1).getMaxId();
                        }
                    }
                    // This runs even for pages dropped as past the last one, so page keeps growing
                    // while load-more continues.
                    page++;
                }

                break;
        }
    }

    /**
     * Each lifecycle and visibility override calls super first and then reports the same event to
     * VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
