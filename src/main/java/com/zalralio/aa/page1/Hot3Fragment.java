/*
 * Shows hot content in a two-column staggered grid. onCreateView inflates the layout and binds
 * mContentRecyclerView through Butter Knife. onViewCreated then builds the adapter, the layout
 * manager and the spacing, and attaches them to that recycler view. The remaining overrides pass
 * hide, pause, resume and visibility-hint changes to VdsAgent after the superclass call.
 */
package com.zalralio.aa.page1;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.ui.recyclerview.SpacesItemDecoration;
import com.zalralio.aa.page1.adapter.HotContentAdapter;

@Instrumented
public class Hot3Fragment extends Fragment {
    @BindView(R.id.content_recycler_view)
    RecyclerView mContentRecyclerView;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private HotContentAdapter mHotContentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hot3, container, false);
        // Binding has to happen here, before onViewCreated calls initContent, or
        // mContentRecyclerView would still be null when initContent configures it.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContent();
    }


    /**
     * 初始化内容模块
     */
    private void initContent() {
        // The adapter gets both the context and the hosting activity. Both are non-null here
        // because the fragment is attached while its view is being created.
        mHotContentAdapter = new HotContentAdapter(getContext(), getActivity());
        // Two spans in vertical orientation: items fill two columns whose cells can differ in
        // height, and the list scrolls from top to bottom.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mContentRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        // initContent runs on each onViewCreated, and each view creation inflates a new
        // RecyclerView. Each call therefore adds one fresh decoration to a new view, so
        // decorations do not pile up on one view.
        SpacesItemDecoration decoration = new SpacesItemDecoration(8);
        mContentRecyclerView.addItemDecoration(decoration);
        mContentRecyclerView.setAdapter(mHotContentAdapter);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The superclass updates its hidden state first, and VdsAgent is notified afterwards, as
        // in the other lifecycle overrides below.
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
