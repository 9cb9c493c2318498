/*
 * Hosts a two-tab pager of help lists under a collapsing app bar with a search box and a record
 * button. onCreateView inflates the layout and binds views through ButterKnife, and onViewCreated
 * then builds the pager and wires listeners, so the bound fields are usable only after
 * onCreateView has run. The parent calls onResult and refreshSchoolStute to pass work to whichever
 * page is currently selected. Lifecycle and visibility events are also reported to the GrowingIO
 * VdsAgent.
 */
package com.zalralio.aa.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.AppBarStateChangeListener;
import com.zalralio.aa.common.ui.edittext.SearchView;
import com.zalralio.aa.help.adapter.HelpAdapter;
import com.zalralio.aa.searchView.SearchActivity;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;

import java.util.LinkedHashMap;

@Instrumented
public class HelpFragment extends Fragment {

    private static final String TAG = "HelpFragment";

    @BindView(R.id.help_app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.help_search_view)
    SearchView mSearchView;
    @BindView(R.id.help_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.help_f_tab_layout)
    SlidingTabLayout mTabLayouts;
    @BindView(R.id.help_vp)
    ViewPager mHelpVp;

    private HelpAdapter mAdapter;

    /**
     * Maps tab keys to display titles, and LinkedHashMap keeps the tabs in the order they were
     * put.
     */
    private LinkedHashMap<String, String> mClassesLinkedHashMap = new LinkedHashMap<>();

    public HelpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help_base, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        // Only the COLLAPSED state matters: reaching it closes the soft keyboard and hides the
        // search cursor, and every other state is ignored.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    hideSofeKey();
                }
            }
        });

        // Returning true for every event means the search view never handles touches itself. Only
        // ACTION_UP opens SearchActivity with argument 1, so a tap gives one launch rather than
        // one launch per move event.
        mSearchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SearchActivity.launch(getActivity(), 1);
                }
                return true;
            }
        });
    }

    private void initView() {

        // If the view is created again, these puts replace the values of existing keys without
        // changing their order, so the map still holds exactly two tabs.
        mClassesLinkedHashMap.put("all", "全部");
        mClassesLinkedHashMap.put("sameSchool", "同校");

        mAdapter = new HelpAdapter(getChildFragmentManager(), getContext(), mClassesLinkedHashMap);
        mHelpVp.setAdapter(mAdapter);
        mTabLayouts.setViewPager(mHelpVp);
        mHelpVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void hideSofeKey() {
        // peekDecorView returns null when the window decor does not exist yet. In that case the
        // keyboard step is skipped, but the cursor is still hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard even if it was opened explicitly, not only when it was
            // shown implicitly.
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        mSearchView.setCursorVisible(false);
    }

    /**
     * 刷新数据
     */
    public void onResult(Intent data) {
        // 当前 view pager 的位置
        int currentItem = mHelpVp.getCurrentItem();
        // Only a page whose fragment is a HelpBaseFragment receives the data, and for any other
        // page type the call does nothing.
        if (mAdapter.getItem(currentItem) instanceof HelpBaseFragment) {
            HelpBaseFragment hotFragment = (HelpBaseFragment) mAdapter.getItem(currentItem);
            hotFragment.onResult(data);
        }
    }

    /**
     * 刷新看学校状态
     */
    public void refreshSchoolStute() {
        // 当前 view pager 的位置
        int currentItem = mHelpVp.getCurrentItem();
        // Works like onResult but matches HelpBaseSchoolFragment, so it has an effect only while a
        // page of that type is selected.
        if (mAdapter.getItem(currentItem) instanceof HelpBaseSchoolFragment) {
            HelpBaseSchoolFragment hotFragment = (HelpBaseSchoolFragment) mAdapter.getItem(currentItem);
            hotFragment.refreshSchoolStute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every page change listener from the pager, including the empty one added in
        // initView.
        mHelpVp.clearOnPageChangeListeners();
    }

    @OnClick(R.id.help_tv)
    public void onViewClicked() {
        // Opens the video recording screen with argument 1, the same value the search launch
        // passes.
        VideoRecordActivity.launch(getActivity(), 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This override and the three below call super first and then report the same event to
        // VdsAgent.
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
