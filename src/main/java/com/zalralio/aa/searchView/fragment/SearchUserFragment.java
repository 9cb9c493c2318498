/*
 * Shows user search results in a list and forwards search requests to FragmentPresenter.
 * initGetData passes the query, keyword, page and row count through unchanged. requestResult gives
 * each successful page to SearchUserAdapter in place of the previous one. No paging state is kept
 * and failures are ignored.
 */
package com.zalralio.aa.searchView.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.SearchByConditionUser;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.searchView.adapter.SearchTopicAdapter;
import com.zalralio.aa.searchView.adapter.SearchUserAdapter;

@Instrumented
public class SearchUserFragment extends Fragment implements FragmentContract.BaseView {

    @BindView(R.id.search_user_rv)
    RecyclerView mSearchUserRv;

    private FragmentPresenter mFragmentPresenter;
    private SearchUserAdapter mSearchUserAdapter;

    /**
     * Passed to the adapter in initView, so setOnClick must be called before onViewCreated to take
     * effect.
     */
    private SearchTopicAdapter.NoContentClickListener mClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_user, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mFragmentPresenter = new FragmentPresenter(this);
        mSearchUserAdapter = new SearchUserAdapter(getContext(), getActivity());
        mSearchUserAdapter.setNoContentClickListener(mClickListener);
        // With every item spanning both columns, the two-column grid shows one user per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        mSearchUserRv.setLayoutManager(manager);

        mSearchUserRv.setAdapter(mSearchUserAdapter);
    }

    public void setOnClick(SearchTopicAdapter.NoContentClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Does nothing until the view is created, since the presenter is built in initView.
     */
    public void initGetData(String query, String keyWord, String pager, String keyRows) {
        if (mFragmentPresenter != null) {
            mFragmentPresenter.searchByCondition(query, keyWord, pager, keyRows);
        }
    }

    /**
     * Errors leave the current list as it is.
     */
    @Override
    public void getError(int requestCode) {

    }

    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode) {
            case 9:
                // The cast is unchecked, so a code-9 result must be a SearchByConditionUser;
                // results with a non-zero CODE are dropped.
                SearchByConditionUser bean = (SearchByConditionUser) object;
                if (bean.getCODE() == 0) {
                    mSearchUserAdapter.setListBean(bean.getDATA().getPageInfo().getList());
                }
                break;
        }
    }

    /**
     * Visibility and lifecycle changes are reported to VdsAgent after the framework call.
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
