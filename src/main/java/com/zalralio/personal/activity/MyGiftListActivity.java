/*
 * Shows a two-tab gift list for received and sent gifts, paged by a ViewPager and linked to a
 * ViewPagerIndicator2 tab strip. setUpView creates both fragments and adds them to mContents in
 * tab order. The inner MyAdapter serves pages from that list, so mContents and mTitles must stay
 * in the same order. setUpData does nothing, the back label finishes the activity, and page-change
 * events are received but not acted on.
 */
package com.zalralio.personal.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.personal.fragment.ReceiveGiftFragment;
import com.zalralio.personal.fragment.SendGiftFragment;
import com.zalralio.personal.view.ViewPagerIndicator2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 礼物列表 界面
 */
public class MyGiftListActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.vpi_page)
    public ViewPagerIndicator2 mIndicator;
    @BindView(R.id.vp_view)
    public ViewPager mViewPager;

    private String TAG = MyGiftListActivity.class.getSimpleName();
    /**
     * Backing list for MyAdapter. Its size is the page count, and it is filled before the adapter
     * is attached.
     */
    private List<Fragment> mContents = new ArrayList<Fragment>();
    private MyAdapter mAdapter;
    ReceiveGiftFragment receiveGiftFragment;
    SendGiftFragment sendGiftFragment;
    /**
     * Tab titles ("Received", "Sent"). Title i labels the fragment at position i of mContents.
     */
    private final static List<String> mTitles = Arrays.asList("收到", "送出");

    private int floatViewState = 1;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_gift_list;
    }

    @Override
    protected void setUpView() {
        // Argument bundle with a "phoneNum" entry, attached below to receiveGiftFragment.
        Bundle bundle =  new Bundle();
         bundle.putString("phoneNum","");

        receiveGiftFragment = new ReceiveGiftFragment();
        sendGiftFragment = new SendGiftFragment();
        receiveGiftFragment.setArguments(bundle);
        receiveGiftFragment.setArguments(bundle);

        // The add order fixes page order: position 0 shows received gifts and position 1 shows
        // sent gifts.
        mContents.add(receiveGiftFragment);
        mContents.add(sendGiftFragment);
        // Two visible tabs, matching the two titles and fragments.
        mIndicator.setmTabVisibleCount(2);
        mIndicator.setTabItemTitles(mTitles);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Links the indicator only after the pager has its adapter, and starts on page 0, the
        // received tab.
        mIndicator.setViewPager(mViewPager, 0);

        // All callbacks are empty, so switching tabs needs no extra handling here.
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

    @Override
    protected void setUpData() {
    }


    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    /**
     * Serves pages from the outer mContents. FragmentPagerAdapter asks getItem only for positions
     * it has no fragment for yet.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position ranges from 0 to getCount()-1, which matches an index of mContents.
            return mContents.get(position);
        }

        @Override
        public int getCount() {
            return mContents.size();
        }
    }
}
