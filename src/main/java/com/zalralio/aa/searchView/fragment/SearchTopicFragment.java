/*
 * Shows topic search results as a vertical list that grows page by page as the user pulls up;
 * pull-to-refresh is turned off. initGetData starts a search and stores the query, keyword, page
 * and row count. The load-more listener reuses them with the next page through FragmentPresenter,
 * whose replies arrive in requestResult or getError. Pages are gathered in mCurrList, which is
 * cleared when page 1 comes back, and the whole list goes to SearchTopicAdapter after each page.
 */
package com.zalralio.aa.searchView.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zalralio.R;
import com.zalralio.aa.common.beans.ListBean;
import com.zalralio.aa.common.beans.SearchByConditionTopic;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.searchView.adapter.SearchTopicAdapter;

import java.util.LinkedList;
import java.util.List;

@Instrumented
public class SearchTopicFragment extends Fragment implements FragmentContract.BaseView {

    @BindView(R.id.search_topic_recycle_view)
    RecyclerView mSearchTopicRecycleView;
    @BindView(R.id.topic_refresh_layout)
    SmartRefreshLayout mTopicRefreshLayout;
    public SearchTopicAdapter mTopicAdapter;

    private FragmentPresenter mFragmentPresenter;
    /**
     * Must be set through setOnClick before onViewCreated, because it reaches the adapter only
     * when the adapter is created there.
     */
    private SearchTopicAdapter.NoContentClickListener mClickListener;
    private int mPager;
    private String mQueryType;
    private String mKeyWord;
    /**
     * Page size as a numeric string; requestResult parses it with Integer.parseInt to detect the
     * last page.
     */
    private String mRows;
    /**
     * Set when page 1 returns fewer rows than mRows. Load-more then ends with no more data and
     * sends no request. initGetData clears it.
     */
    private boolean donAddToList = false;
    List<ListBean> mCurrList = new LinkedList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_topic, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragmentPresenter = new FragmentPresenter(this);
        mTopicAdapter = new SearchTopicAdapter(getContext(), getActivity());
        mTopicAdapter.setNoContentClickListener(mClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mSearchTopicRecycleView.setLayoutManager(layoutManager);
        mSearchTopicRecycleView.setAdapter(mTopicAdapter);
        mTopicRefreshLayout.setEnableRefresh(false);
        mTopicRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!donAddToList) {
                    mPager = mPager + 1;
                    if (mFragmentPresenter != null) {
                        mFragmentPresenter.searchByCondition(mQueryType, mKeyWord, String.valueOf(mPager), mRows);
                    }
                } else {
                    refreshlayout.finishLoadmoreWithNoMoreData();
                }
            }
        });
    }

    public void setOnClick(SearchTopicAdapter.NoContentClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Resets the no-more flag and stores the search state before requesting. If the view is not
     * created yet, the presenter is null and nothing is sent, but the state is kept for a later
     * load-more.
     */
    public void initGetData(String query, String keyWord, int pager, String keyRows) {
        donAddToList = false;
        this.mQueryType = query;
        this.mKeyWord = keyWord;
        this.mPager = pager;
        this.mRows = keyRows;
        if (mFragmentPresenter != null) {
            mFragmentPresenter.searchByCondition(query, keyWord, String.valueOf(pager), keyRows);
        }

    }

    @Override
    public void getError(int requestCode) {
        // A failed load-more gives back the page it asked for and closes the footer, so the next
        // pull-up requests that page again. Page 1 only ever comes from initGetData.
        if (requestCode == 9 && mPager > 1) {
            mPager--;
        }
        mTopicRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode) {
            case 9:
                if (object instanceof SearchByConditionTopic) {
                    SearchByConditionTopic bean = (SearchByConditionTopic) object;
                    if (bean.getCODE() == 0) {
                        // Page 1 starts a new result set, so earlier pages are dropped and the
                        // footer's no-more state is reset.
                        if (mPager == 1) {
                            mCurrList.clear();
                            mTopicRefreshLayout.resetNoMoreData();
                        }
                        // A page shorter than mRows is the last one. Example: with mRows "10",
                        // page 1 returning 4 items sets donAddToList and shows no more data. Page
                        // 3 returning 7 items shows no more data but leaves donAddToList
                        // unchanged.
                        if (mCurrList != null && bean.getDATA().getPageInfo().getList().size() < Integer.parseInt(mRows)) {
                            if (mPager == 1) {
                                donAddToList = true;
                            }
                            mTopicRefreshLayout.finishLoadmoreWithNoMoreData();
                        }
                        // The page is appended even when it is the last, and the adapter receives
                        // the same accumulated list object each time.
                        mCurrList.addAll(bean.getDATA().getPageInfo().getList());
                        mTopicAdapter.setListBean(mCurrList);
                    }
                }
                break;
        }
        // Runs for every request code, after success or a non-zero CODE alike, closing the
        // footer's loading state.
        mTopicRefreshLayout.finishLoadmore();
    }

    /**
     * Lifecycle and visibility changes are reported to VdsAgent after the framework call.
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
