/*
 * Hosts the share screen: a search bar, search and record buttons, and a two-page pager whose
 * pages come from ClassAdapter and whose tabs come from the sliding tab strip. Selecting a page
 * tells the adapter, swaps the two label images, notifies an optional outside listener and stores
 * the position in the app-wide content helper, which ShareBaseFragment checks before autoplaying.
 * onResult routes results to whichever page is current, and pausing stops every video player. A
 * menu request is sent at start, and its answer comes back through requestResult.
 */
package com.zalralio.aa.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalralio.R;
import com.zalralio.aa.common.beans.GetMenu;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.AppBarStateChangeListener;
import com.zalralio.aa.common.ui.edittext.SearchView;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.viewpager.customViewPager.SonScrollViewPager;
import com.zalralio.aa.searchView.SearchActivity;
import com.zalralio.aa.share.adapter.ClassAdapter;
import com.zalralio.aa.share.fragments.Share2BaseFragment;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.base.MyApplication;

import java.util.LinkedHashMap;

public class ShareFragment extends Fragment implements FragmentContract.BaseView {
    @BindView(R.id.share_search_view)
    SearchView mSearchView;
    @BindView(R.id.a_iv)
    ImageView mAIv;
    @BindView(R.id.q_iv)
    ImageView mQIv;
    @BindView(R.id.f_tab_layout)
    SlidingTabLayout mTabLayouts;
    @BindView(R.id.shape_vp)
    SonScrollViewPager mShapeVp;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.share_base_search_iv)
    ImageView mShareBaseSearchIv;
    @BindView(R.id.share_base_jump_record)
    ImageView mShareBaseJumpRecord;
    /**
     * Keeps tab keys and titles in insertion order for the adapter; initView adds "hot" first and
     * "attention" second.
     */
    private LinkedHashMap<String, String> mClassesLinkedHashMap = new LinkedHashMap<>();//推荐关注
    private ClassAdapter mAdapter;
    private ViewPagerChangerListener mViewPagerChangerListener;
    /**
     * When false, onResume does not announce the current page to the adapter again; it is set from
     * outside through setOnResume.
     */
    private boolean mISResumeStart = true;
    private boolean isDrag = false;
    private FragmentPresenter mFragmentPresenter;
    private Unbinder mUnbinder;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields when the view goes away; onDestroy later nulls several of
        // them again.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's own cleanup needs mAdapter still set, so it runs before the references are
        // nulled.
        mAdapter.onDestroy();
        mShapeVp = null;
        mClassesLinkedHashMap = null;
        mAdapter = null;
        mSearchView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_share_base, container, false);
        mUnbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The menu request goes out before the views are set up; its answer is handled in
        // requestResult.
        initGetData();
        initView();
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Collapsing the app bar hides the soft keyboard and the search cursor.
                if (state == State.COLLAPSED) {

                    hideSofeKey();
                }
            }
        });
        mShareBaseSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SearchActivity.launch(getActivity(),0);
            }
        });
        mShareBaseJumpRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoRecordActivity.launch(getActivity(),0);
            }
        });
    }

    private void initGetData() {
        mFragmentPresenter = new FragmentPresenter(this);
        mFragmentPresenter.getMenu();
    }

    private void initView() {

        // Both tabs are added before the adapter is built, because the adapter receives this map.
        mClassesLinkedHashMap.put("hot", "推荐");
        mClassesLinkedHashMap.put("attention", "关注");

        mAdapter = new ClassAdapter(getChildFragmentManager(), getContext(), mClassesLinkedHashMap);
        mShapeVp.setAdapter(mAdapter);
        mShapeVp.setScrollable(true);
        mShapeVp.setBackListener(new SonScrollViewPager.ReturnListener() {
            @Override
            public void backToDitail() {
            }
        });
        // The tab strip takes its pages from the pager, so the adapter has to be set on the pager
        // first.
        mTabLayouts.setViewPager(mShapeVp);
        mShapeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("dfa", "onPageScrolled: ");
            }

            @Override
            public void onPageSelected(int position) {
                mAdapter.notifyPosition(position);
                if (mAdapter != null) {
                    mAdapter.notifyChange(position);
                }
                if (mViewPagerChangerListener != null) {
                    mViewPagerChangerListener.changer(position);
                }

                // Position 0 shows the big question label and the small ask label; position 1 does
                // the reverse.
                if (position == 0) {
                    mQIv.setImageResource(R.drawable.bigquestion_label);
                    mAIv.setImageResource(R.drawable.smallask_label);
                } else if (position == 1) {
                    mQIv.setImageResource(R.drawable.smallquestion_label);
                    mAIv.setImageResource(R.drawable.bigask_label);
                }
                // Stored app-wide so the list pages can tell which tab is current;
                // ShareBaseFragment autoplays only when this value is 1.
                MyApplication.getInstance().mAContentUtils.setCuurFragmentPosition(position);

                Log.e("daf", "releaseAllVideos    onPageSelected:  + onPager" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("daf", "onPageScrollStateChanged: ");
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideSofeKey() {
        // peekDecorView gives null when the window has no decor yet; in that case only the search
        // cursor is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        mSearchView.setCursorVisible(false);
    }

    /**
     * Routes by current position: page 0 is cast to Share2BaseFragment and page 1 to
     * ShareBaseFragment, and other positions are ignored. mShapeVp is null after onDestroy, so
     * nothing is routed then.
     */
    public void onResult(Intent data, int i) {
        if (mShapeVp != null){
            int currentItem = mShapeVp.getCurrentItem();
            switch (currentItem){
                case 0:
                    Share2BaseFragment share2BaseFragment = (Share2BaseFragment) mAdapter.getItem(currentItem);
                    share2BaseFragment.onResult(data,i);
                    break;
                case 1:ShareBaseFragment shareBaseFragment = (ShareBaseFragment) mAdapter.getItem(currentItem);
                    shareBaseFragment.onResult(data,i);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isDrag = false;
        // Announces the current page to the adapter again unless setOnResume(false) turned this
        // off.
        if (mAdapter != null && mISResumeStart) {
            mAdapter.notifyPosition(mShapeVp.getCurrentItem());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player whenever this screen pauses, whichever page is showing.
        JZVideoPlayer.releaseAllVideos();
    }


    @OnClick(R.id.share_search_view)
    public void onViewClicked() {
        SearchActivity.launch(getActivity(),0);
    }

    @Override
    public void getError(int from) {

    }

    @Override
    public void requestResult(Object o, int from) {
        // The cast assumes that results with from equal to 8 are GetMenu answers; all other
        // results are ignored.
        switch (from) {
            case 8:
                GetMenu getMenu = (GetMenu) o;
                int menuCode = getMenu.getCODE();
                if (menuCode == 0) {
                    getMenu.getDATA().getMenu();
                }
                break;
            default:
                break;

        }
    }

    public void setOnResume(boolean onResume) {
        mISResumeStart = onResume;
    }

    public void setViewPagerChangerListener(ViewPagerChangerListener viewPagerChangerListener) {
        mViewPagerChangerListener = viewPagerChangerListener;
    }

    /**
     * Lets a host learn of page changes; onPageSelected calls it with the new position after the
     * adapter has been told.
     */
    public interface ViewPagerChangerListener {
        void changer(int position);
    }
}
