/*
 * Hosts a two-tab pager: the topic list first and the collection list second, each in its own
 * fragment. The fragments are created in setUpView, served by position through MyAdapter, and tied
 * to a ViewPagerIndicator2 showing the matching titles. The activity loads no data itself; its
 * only other behavior is closing on the back button.
 */
package com.zalralio.personal.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.personal.fragment.FragmentMyTopic;
import com.zalralio.personal.fragment.MyCollectFragment;
import com.zalralio.personal.view.ViewPagerIndicator2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyVideoActivity extends BaseActivity {
    private String TAG = MyVideoActivity.class.getSimpleName();
    @BindView(R.id.vpi_page)
    public ViewPagerIndicator2 mIndicator;
    @BindView(R.id.vp_view)
    public ViewPager mViewPager;

    /**
     * Titles are matched to fragments by index: 0 is FragmentMyTopic and 1 is MyCollectFragment.
     */
    private static final List<String> mTitles = Arrays.asList("话题", "收藏");
    private MyAdapter mAdapter;
    private List<Fragment> mContents = new ArrayList<>();


    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void setUpView() {
        Bundle arguments = new Bundle();
        arguments.putString("phoneNum", "");
        // The order in which fragments are added decides their pager positions and must follow
        // mTitles.
        mContents.add(new FragmentMyTopic());
        mContents.add(new MyCollectFragment());
        mIndicator.setmTabVisibleCount(2);
        mIndicator.setTabItemTitles(mTitles);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The indicator is given its count and titles before being attached, and it starts on the
        // first tab.
        mIndicator.setViewPager(mViewPager, 0);
        mIndicator.addOnPageChangeListener(new ViewPagerIndicator2.OnPageChangeListener() {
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

    /**
     * Empty: this activity requests nothing itself.
     */
    @Override
    protected void setUpData() {

    }

    /**
     * Bound to the back button only, and finishes the activity.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Returns the fragments prebuilt in mContents. The page count is the list size, which is two
     * here.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mContents.get(position);
        }

        @Override
        public int getCount() {
            return mContents.size();
        }
    }


}
