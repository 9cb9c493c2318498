/*
 * Shows friend search results in a list with one item per row. The view is inflated and bound,
 * then initView builds the presenter and the adapter, and callers start a search through
 * initGetData. The presenter answers through requestResult, which gives the result list to the
 * adapter when request code 9 reports success. Lifecycle and visibility callbacks go to VdsAgent
 * after their super calls.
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
import com.zalralio.aa.common.beans.SearchByConditionFriend;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.searchView.adapter.SearchFriendAdapter;

import java.util.List;

@Instrumented
public class SearchFriendFragment extends Fragment implements FragmentContract.BaseView{
    /**
     * ButterKnife.bind in onCreateView fills this field, so it is null until the view has been
     * inflated.
     */
    @BindView(R.id.search_friend_rv)
    RecyclerView mSearchFriendRv;
    private FragmentPresenter mFragmentPresenter;
    private SearchFriendAdapter mSearchFriendAdapter;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_search_friend, container, false);
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter and adapter are created only here, so initGetData must not run before the
        // view exists, or mFragmentPresenter is still null.
        initView();
    }

    private void initView() {
        mFragmentPresenter = new FragmentPresenter(this);
        mSearchFriendAdapter = new SearchFriendAdapter(getContext());
        // Each position takes both of the two spans, so every item fills a whole row: position 5,
        // for example, returns 2 of 2 spans and sits alone.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        mSearchFriendRv.setLayoutManager(gridLayoutManager);
        mSearchFriendRv.setAdapter(mSearchFriendAdapter);
    }

    /**
     * All four values go to the presenter unchanged as strings, and the answer comes back later
     * through requestResult rather than as a return value.
     */
    public void initGetData(String queryType, String keyWord, String pager, String rows) {
        mFragmentPresenter.searchByCondition(queryType, keyWord, pager, rows);
    }

    @Override
    public void getError(int requestCode) {

    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // Only request code 9 is handled, and the cast assumes that a code-9 result is a
        // SearchByConditionFriend.
        switch (requestCode) {
            case 9:
                // A CODE other than 0 leaves the adapter's current list as it was.
                if (((SearchByConditionFriend) object).getCODE() == 0) {
                    List<SearchByConditionFriend.DATABean.PageInfoBean.ListBean> listBeen =
                            ((SearchByConditionFriend) object).getDATA().getPageInfo().getList();
                    // The list of the returned page goes to the adapter as a whole.
                    mSearchFriendAdapter.setBeanList(listBeen);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each of these callbacks reports the change to VdsAgent after the framework has handled
        // it.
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
