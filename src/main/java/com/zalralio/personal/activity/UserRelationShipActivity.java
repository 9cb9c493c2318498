/*
 * Shows three tabbed lists, friends, following and fans, in a ViewPager driven by a custom
 * indicator. launch passes a starting tab index through the "position" extra. onCreate then sets
 * the layout, binds views with ButterKnife and calls initView. initView builds the three fragments
 * and wires the adapter and the indicator. A back button closes the screen and an add button opens
 * the add-friend screen.
 */
package com.zalralio.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.amessage.activity.AddFriendActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.fragment.FragmentHisFans;
import com.zalralio.personal.fragment.FragmentHisFriend;
import com.zalralio.personal.fragment.FragmentHisWatch;
import com.zalralio.personal.view.ViewPagerIndicator2;
import com.zalralio.utils.HelpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserRelationShipActivity extends FragmentActivity {

    private String TAG = UserRelationShipActivity.class.getSimpleName();
    /*导航栏*/
    @BindView(R.id.vpi_page)
    public ViewPagerIndicator2 mIndicator;
    @BindView(R.id.vp_view)
    public ViewPager mViewPager;
    /*数据源*/
    private static final List<String> mTitles = Arrays.asList("好友", "关注", "粉丝");
    /**
     * Filled once in initView and read by the adapter; its size sets the page count, which is
     * three here.
     */
    private List<Fragment> mContents = new ArrayList<>();
    private FragmentHisFriend fragmentHisFriend;
    private FragmentHisWatch fragmentHisWatch;
    private FragmentHisFans fragmentHisFans;
    /*adapter*/
    private MyAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The activity is registered with the application first. setContentView must precede
        // ButterKnife.bind, which must precede initView, since initView uses the bound indicator
        // and pager.
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addDestoryActivity(TAG, this);
        setContentView(R.layout.activity_user_relation_ship);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The position is a tab index from 0 to 2 into the title and fragment lists; 1, for example,
     * opens the following tab.
     */
    public static void launch(Activity activity, int position) {
        Intent intent = new Intent(activity, UserRelationShipActivity.class);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    private void initView() {
        HelpUtils.setWhiteStatusBar(this);

        fragmentHisFriend = new FragmentHisFriend();
        fragmentHisWatch = new FragmentHisWatch();
        fragmentHisFans = new FragmentHisFans();
        mContents.add(fragmentHisFriend);
        mContents.add(fragmentHisWatch);
        mContents.add(fragmentHisFans);

        //title的宽度
        mIndicator.setmTabVisibleCount(3);
        // 设置Tab标题
        mIndicator.setTabItemTitles(mTitles);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps both other pages alive from any selected page, so
        // none of the three fragments is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(2);
        // Defaults to the first tab when the caller gave no position.
        int position = getIntent().getIntExtra("position",0);
        // The indicator attaches to the pager after the adapter is set, so the starting page
        // already exists when it is selected.
        mIndicator.setViewPager(mViewPager, position);
        // The listener's callbacks are all empty, so page changes have no extra effect here.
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
    @OnClick({R.id.tv_back, R.id.message_addnew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.message_addnew:
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
        }
    }

    /*viewPager适配器*/
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the page, so positions 0, 1 and 2 map to friend,
            // watch and fans in insertion order.
            return mContents.get(position);
        }

        @Override
        public int getCount() {
            return mContents.size();
        }
    }
}
