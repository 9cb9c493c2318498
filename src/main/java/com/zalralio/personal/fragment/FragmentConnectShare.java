/*
 * Shows the user's collected shares in a three-column grid with pull-to-refresh and load-more,
 * using cursor paging. requestData signs fkMobile, clientToken, rows and maxId and calls
 * queryCollectSharesByCondition with an empty share type. The answer comes back to
 * notifyDataSetChanged as type 37, where the items are copied into new ResultDataBean objects and
 * handed to ShareBaseAdapter. initView supplies the layout. initData needs the bound views,
 * because it wires the presenter, adapter and listeners and sends the first request.
 */
package com.zalralio.personal.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.share.adapter.ShareBaseAdapter;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.ConnectionShareResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的分享列表
 */

public class FragmentConnectShare extends BaseFragment implements UserCenterContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    private String TAG = FragmentConnectShare.class.getSimpleName();
    private ShareBaseAdapter shareBaseAdapter;
    /**
     * newInstance returns a new instance each time, so page, maxId and the item list start fresh.
     */
    public static FragmentConnectShare newInstance() {
        return new FragmentConnectShare();
    }

    private UserCenterPresenter userCenterPresenter;
    private String fkMobile, nakupenda, clientToken;
    /**
     * Page size: it is sent as rows and is also the divisor when finding the last page.
     */
    private int rows = 8;
    /**
     * Cursor: 0 for the first page, then the maxId of the last item of the latest non-empty
     * accepted page.
     */
    private int maxId = 0;
    /**
     * 1-based number that the next response is taken to be; only a CODE 0 response advances it.
     */
    private int page = 1;
    /**
     * Items shown in the grid: cleared on page 1, appended to otherwise, and passed to
     * shareBaseAdapter.setQueryShares after each change.
     */
    private List<ResultDataBean> mResultDataBean = new ArrayList<>();
    private View view;

    @Override
    protected View initView() {
        // With a null parent, the layout's root layout params are not resolved against any
        // container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_layout, null);
    }

    @Override
    protected void initData() {
        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = ((MyApplication) getActivity().getApplication()).getUserMobile();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();
        shareBaseAdapter = new ShareBaseAdapter(getContext(), getActivity(), getFragmentManager());
        // 设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(shareBaseAdapter);
        requestData();
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With page back at 1, the next response clears the list instead of appending to
                // it.
                page = 1;
                maxId = 0;
                //刷新时从第一页重新请求
                requestData();
            }
        });
        swipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Sends the current maxId again. Only the response handler moves the cursor
                // forward.
                requestData();

            }
        });

    }

    /**
     * 用于请求网络数据
     */
    private void requestData() {
        // Insertion order is kept, so the signed values always reach SignUtils.getSign in the
        // order fkMobile, clientToken, rows, maxId.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("fkMobile", fkMobile);
        param.put("clientToken", clientToken);
        param.put("rows", rows + "");
        param.put("maxId", maxId + "");
        String sign = SignUtils.getSign(nakupenda, param);
        userCenterPresenter.queryCollectSharesByCondition(fkMobile, clientToken, "", rows + "", maxId + "", sign);
    }

    @Override
    public void notifyDataSetChanged(int type, Object data) {
        switch (type) {
            // The list, page and maxId are left unchanged, so a retry repeats the same request.
            case -1://request failed
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                break;
            case 37://收藏分享
                ConnectionShareResultBean connectionShareResultBean = (ConnectionShareResultBean) data;
                Log.e(TAG, "收藏分享接口 code: " + connectionShareResultBean.getCODE());
                // On a nonzero CODE page does not advance.
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                if (connectionShareResultBean.getCODE() == 0) {
                    // With rows 8 and total 7, 7 / 8 + 1 = 1, so only page 1 is added. With total
                    // 20 the limit is 3.
                    if (page > connectionShareResultBean.getDATA().getTotal() / rows + 1) {
                        //如果page数没有超过最大页数则执行数据的添加，超过了就不执行添加数据的操作
                    } else {
                        // Page 1 is the first load or the load after a refresh, and it replaces
                        // the whole list.
                        if (page == 1) {
                            mResultDataBean.clear();
                        }
                        // Copies each item field by field into a new ResultDataBean; the copy's
                        // fkMobile is filled from the item's fkUuid.
                        for (ResultDataBean resultDataBean : connectionShareResultBean.getDATA().getResultData()) {
                            ResultDataBean shareResultDataBean = new ResultDataBean();
                            shareResultDataBean.setMaxId(resultDataBean.getMaxId());
                            shareResultDataBean.setId(resultDataBean.getId());
                            shareResultDataBean.setFkMobile(resultDataBean.getFkUuid());
                            shareResultDataBean.setShareDescription(resultDataBean.getShareDescription());
                            shareResultDataBean.setTopicTitle(resultDataBean.getTopicTitle());
                            shareResultDataBean.setTopicId(resultDataBean.getTopicId());
                            shareResultDataBean.setLabelArrayChinese(resultDataBean.getLabelArrayChinese());//标签
                            shareResultDataBean.setCreateTime(resultDataBean.getCreateTime());//发布时间
                            shareResultDataBean.setWatchCoin(resultDataBean.getWatchCoin());
                            shareResultDataBean.setVideoUrl(resultDataBean.getVideoUrl());
                            shareResultDataBean.setVideoPic(resultDataBean.getVideoPic());//视频封面图
                            shareResultDataBean.setVsize(resultDataBean.getVsize());
                            shareResultDataBean.setZansCount(resultDataBean.getZansCount());
                            shareResultDataBean.setCommentCount(resultDataBean.getCommentCount());
                            shareResultDataBean.setFxCount(resultDataBean.getFxCount());
                            shareResultDataBean.setHeadImgUrlSmall(resultDataBean.getHeadImgUrlSmall());//发布者头像
                            shareResultDataBean.setUserName(resultDataBean.getUserName());
                            shareResultDataBean.setSex(resultDataBean.getSex());
                            shareResultDataBean.setLevel(resultDataBean.getLevel());
                            shareResultDataBean.setVTotalTime(resultDataBean.getVTotalTime());
                            shareResultDataBean.setCollectCount(resultDataBean.getCollectCount());
                            shareResultDataBean.setIsAmICollect(resultDataBean.getIsAmICollect());
                            shareResultDataBean.setIsAmIPay(resultDataBean.getIsAmIPay());
                            shareResultDataBean.setRows(resultDataBean.getRows());
                            mResultDataBean.add(shareResultDataBean);
                        }
                        shareBaseAdapter.setQueryShares(mResultDataBean);
                        int nums = connectionShareResultBean.getDATA().getResultData().size();
                        // An empty page leaves maxId unchanged, so load-more asks for the same
                        // cursor again.
                        if (nums > 0) {
                            maxId = connectionShareResultBean.getDATA().getResultData().get(nums - 1).getMaxId();
                        }
                    }
                    // This also runs when the page was dropped as past the last one.
                    page++;
                }
                break;
        }
    }
}
