/*
 * Shows discovery items in a two-column staggered grid, loaded page by page through
 * FragmentPresenter. After ButterKnife binds the views, onViewCreated creates the presenter and
 * runs initView, which builds the adapter and starts a refresh. Pull-to-refresh resets paging and
 * load-more takes the next cursor from the adapter's bundle; both then call initGetData. The
 * answer comes back in requestResult, which feeds the adapter, stores isOrderByRankData and
 * advances page.
 */
package com.zalralio.aa.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.a_messager.utils.aUtils.CommonUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.aa.common.StaticFinalValues;
import com.zalralio.aa.common.beans.Discovery;
import com.zalralio.aa.common.beans.DiscoveryNewBean;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.beans.Talent;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.find.adapter.FindNewAdapter;
import com.zalralio.aa.searchView.SearchActivity;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.personal.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class FindFragment extends Fragment implements FragmentContract.BaseView {
    @BindView(R.id.find_base_search_iv)
    ImageView mShareBaseSearchIv;
    /**
     * Cursor sent with each request: empty after a refresh, otherwise the UPDATETIME held in the
     * adapter's bundle at the last load-more.
     */
    private String updateTime = "";
    /**
     * Sent as a string. It is set only at load-more, from the bundle's joinCount (0 if absent),
     * and is kept across refreshes.
     */
    private int mJoinCount = 0;
    public FindNewAdapter findNewAdapter;
    @BindView(R.id.find_recycler_view)
    RecyclerView mFindRecyclerView;
    public FragmentPresenter mFragmentPresenter;
    @BindView(R.id.find_smart_refresh_layout)
    SmartRefreshLayout mFindSmartRefreshLayout;
    @BindView(R.id.find_base_jump_record)
    ImageView mFindBaseJumpRecord;
    @BindView(R.id.no_content_ll)
    LinearLayout mNoContentLl;
    /**
     * Page the next request asks for: reset to 1 on refresh and raised by one after each
     * successful result.
     */
    private int page = 1;
    private List<DiscoveryNewBean.DATABean.ResultDataBean> resultDataBeans = new ArrayList<>();
    /**
     * Reset to "1" on refresh, then replaced by the value each successful response carries and
     * sent back with the next request.
     */
    private String isOrderByRankData = "1";
    @BindView(R.id.find_meaterial_header)
    MaterialHeader mFindMeaterialHeader;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The lists are cleared and then nulled, so nothing may touch them after onDestroy.
        mShareListBean.clear();
        mShareListBean = null;
        mTopicList.clear();
        mTopicList = null;
        mFindRecyclerView = null;
        mFragmentPresenter = null;
        if (findNewAdapter != null) findNewAdapter.release();
        findNewAdapter = null;
        mShareBaseSearchIv = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before initView, because the refresh that initView starts ends in
        // initGetData, which calls the presenter.
        mFragmentPresenter = new FragmentPresenter(this);
        initView();
    }

    private void initGetData() {
        Log.e("FindFragment", "请求数据：updateTime=" + updateTime + ",mJoinCount=" + mJoinCount);
        // Every argument goes as a string. The first refresh sends the rows from
        // StaticFinalValues, updateTime "", joinCount "0", page "1" and isOrderByRankData "1". A
        // later refresh resets only page, updateTime and isOrderByRankData, so joinCount keeps the
        // value read at the last load-more.
        mFragmentPresenter.discoveryNew_2(String.valueOf(StaticFinalValues.FIND_FRAGMENT_ROWS), updateTime, mJoinCount + "", page + "", isOrderByRankData);
    }

    private void initView() {
        // onViewCreated runs again when the view is recreated for a kept fragment, so an existing
        // adapter is released before a new one replaces it.
        if (findNewAdapter != null) findNewAdapter.release();
        findNewAdapter = new FindNewAdapter(getActivity(), getContext(), resultDataBeans);
        mFindRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mFindRecyclerView.setAdapter(findNewAdapter);
        SpacesItemDecoration decoration = new SpacesItemDecoration(8);
        mFindRecyclerView.addItemDecoration(decoration);
        // No request is sent here; the first load is sent by the onRefresh listener set below when
        // this refresh runs.
        mFindSmartRefreshLayout.autoRefresh();
        mFindMeaterialHeader.setColorSchemeColors(Color.parseColor("#454545"));

        mFindSmartRefreshLayout.setReboundDuration(30);
        mFindSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                updateTime = "";
                isOrderByRankData = "1";
                // Ends the refresh animation after 6000 ms at the latest; requestResult and
                // getError end it sooner.
                refreshLayout.finishRefresh(6000);
                // Offline, only the empty view is shown and no request is sent; page stays reset
                // to 1.
                if (CommonUtil.isNetworkAvailable(getContext())) {
                    mNoContentLl.setVisibility(View.GONE);
                    initGetData();
                } else
                    mNoContentLl.setVisibility(View.VISIBLE);
            }
        });
        mFindSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The cursor for the next page comes from the adapter. page is not reset here, so
                // the request asks for the page after the last success.
                Bundle bundle = findNewAdapter.getBundle();
                refreshLayout.finishLoadmore(6000);
                mJoinCount = bundle.getInt("joinCount", 0);
                updateTime = bundle.getString("UPDATETIME", "");
                Log.e("FindFragment", "mJoinCount:" + mJoinCount + ",updateTime=" + updateTime);
                initGetData();
            }
        });
        mFindBaseJumpRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                VideoRecordActivity.launch(getActivity(), 0);
            }
        });
    }


    @OnClick({R.id.find_serach_iv, R.id.find_base_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_serach_iv:
            case R.id.find_base_search_iv:
                SearchActivity.launch(getActivity(), 0);
                break;
        }
    }

    /**
     * Leaves page and the cursor unchanged, so a retried load-more asks for the same page again.
     */
    @Override
    public void getError(int requestCode) {
        mFindSmartRefreshLayout.finishLoadmore();
        mFindSmartRefreshLayout.finishRefresh();
    }

    List<List<ResultDataBean>> mShareListBean = new ArrayList<>();
    List<Talent> mTalentList = new ArrayList<>();
    List<Discovery.DATABean.TopicListBean> mTopicList = new ArrayList<>();

    @Override
    public void requestResult(Object object, int requestCode) {
        Log.e("FindFragment", "==============requestCode:" + requestCode);
        switch (requestCode) {
            // Only request code 15 is handled; results for any other code are ignored.
            case 15:
                if (object instanceof DiscoveryNewBean) {
                    // A CODE other than 0 changes nothing: page stays put and the spinners end on
                    // their 6000 ms timeout.
                    if (((DiscoveryNewBean) object).getCODE() == 0) {
                        mFindSmartRefreshLayout.finishLoadmore();
                        mFindSmartRefreshLayout.finishRefresh();
                        DiscoveryNewBean discoveryNewBean = (DiscoveryNewBean) object;
                        // refreshData gets true for the first page and false for later pages.
                        if (page == 1)
                            findNewAdapter.refreshData(discoveryNewBean.getDATA().getResultData(), true);
                        else
                            findNewAdapter.refreshData(discoveryNewBean.getDATA().getResultData(), false);
                        isOrderByRankData = discoveryNewBean.getDATA().getIsOrderByRankData();
                        // Example: a refresh sets page to 1, its result is flagged as the first
                        // page, page becomes 2, and the next load-more asks for "2".
                        page++;
                        mFindSmartRefreshLayout.resetNoMoreData();
                    }
                }
                break;
        }
    }

    /**
     * 通知刷新数据
     */
    public void onResult(Intent data, int status) {
        // Null before onViewCreated and after onDestroy, in which case the update is dropped.
        if (findNewAdapter != null) {
            findNewAdapter.setOnResult(data, status);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // The presenter is told first; autoRefresh then reloads from page 1 through the onRefresh
        // listener.
        mFragmentPresenter.refreshData();
        mFindSmartRefreshLayout.autoRefresh();
    }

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
