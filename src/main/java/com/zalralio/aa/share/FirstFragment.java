/*
 * Shows a two-page pager whose first page is a ShareFragment and whose second is a
 * VideoInfoFragment, built in onViewCreated and handed to FirstAdapter on the child fragment
 * manager. Callers reach the share page through onResult and setOnResume, which do nothing until
 * the view has been created. Hide, pause, resume and visibility changes are also passed on to
 * VdsAgent.
 */
package com.zalralio.aa.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.ui.UnScrollViewPager;
import com.zalralio.aa.share.adapter.FirstAdapter;

@Instrumented
public class FirstFragment extends Fragment {
    @BindView(R.id.first_view_pager)
    UnScrollViewPager mFirstViewPager;
    public FirstAdapter mFirstAdapter;
    public ShareFragment mShareFragment;
    public VideoInfoFragment mVideoInfoFragment;
    /**
     * Filled by initData and read by initView, so slot order here is the page order in the pager.
     */
    private Fragment[] mFragments = new Fragment[2];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because initView hands mFragments to the adapter and would
        // otherwise pass empty slots.
        initData();
        initView();
    }

    private void initData() {
        mFirstViewPager.setScrollable(true);
        mShareFragment = new ShareFragment();
        mVideoInfoFragment = new VideoInfoFragment();
        mFragments[0] = mShareFragment;
        mFragments[1] = mVideoInfoFragment;
    }

    private void initView() {
        // The child fragment manager ties both pages to this fragment's lifecycle rather than to
        // the activity's.
        mFirstAdapter = new FirstAdapter(getChildFragmentManager(), mFragments);
        mFirstViewPager.setAdapter(mFirstAdapter);
    }

    public void onResult(Intent data, int requestCode) {
        // Null until onViewCreated runs, so a result that arrives earlier is dropped.
        if (mShareFragment != null) {
            mShareFragment.onResult(data, requestCode);
        }
    }

    public void setOnResume(boolean isResume) {
        if (mShareFragment!=null){
            mShareFragment.setOnResume(isResume);
        }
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
