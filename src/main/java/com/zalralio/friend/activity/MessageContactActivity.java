/*
 * Hosts three swipeable pages of contacts under a tab indicator, with a back button and a search
 * field that opens MessageActivity. setUpView builds the fragments in title order, gives the
 * titles to the indicator, and sets the pager's adapter. Only after that does it link the
 * indicator to the pager, starting on page 0. setUpData has no work to do.
 */
package com.zalralio.friend.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.amessage.activity.MessageActivity;
import com.zalralio.base.BaseActivity;
import com.zalralio.personal.fragment.FragmentHisFans;
import com.zalralio.personal.fragment.FragmentHisWatch;
import com.zalralio.personal.fragment.FragmentMyFriend;
import com.zalralio.personal.view.ViewPagerIndicator2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageContactActivity extends BaseActivity {

    private String TAG = MessageContactActivity.class.getSimpleName();

    @BindView(R.id.vpi_page)
    public ViewPagerIndicator2 mIndicator;
    @BindView(R.id.vp_view)
    public ViewPager mViewPager;

    /**
     * Filled once in setUpView; MyAdapter returns these same instances by index.
     */
    private List<Fragment> mContents = new ArrayList<>();
    /**
     * Three titles, one per fragment added in setUpView; the indicator is also told to show three
     * tabs.
     */
    private static final List<String> mTitles = Arrays.asList("好友", "关注", "粉丝");
    private MyAdapter mAdapter;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_message_contact;
    }

    @Override
    protected void setUpView() {
        // The order must match mTitles index for index. The adapter returns these same instances
        // by position. The follows and fans lists are the signed-in user's own (the pages
        // UserRelationShipActivity shows).
        mContents.add(FragmentMyFriend.newInstance());
        mContents.add(new FragmentHisWatch());
        mContents.add(new FragmentHisFans());
        mIndicator.setmTabVisibleCount(3);
        mIndicator.setTabItemTitles(mTitles);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With three pages and a limit of 2, every page stays alive from any current page, so
        // switching tabs does not rebuild a fragment's view.
        mViewPager.setOffscreenPageLimit(2);
        // Linked after setAdapter so the indicator can work with a pager that already has its
        // pages.
        mIndicator.setViewPager(mViewPager, 0);

        // All three callbacks are empty; page changes trigger nothing extra here.
        mIndicator.addOnPageChangeListener(new ViewPagerIndicator2.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }


    @OnClick({R.id.tv_back, R.id.search_edittext})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            // Tapping the search field opens MessageActivity rather than accepting text input
            // here.
            case R.id.search_edittext://搜索
                intent = new Intent(this, MessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Serves the prebuilt fragments instead of creating new ones. getCount follows mContents, so a
     * new page needs both a fragment there and a title in mTitles.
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
