/*
 * Shows a two-tab income/expense screen. setUpView creates one receive-energy fragment and one
 * send-energy fragment and stores them in mContents in tab order. It gives the titles to the
 * indicator and the fragments to the ViewPager through the inner adapter, which reads mContents
 * directly, so the list must be filled before setAdapter. setUpData sets the screen title, and the
 * back arrow closes the activity.
 */
package com.zalralio.personal.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.personal.fragment.FragmentRecieveEnergy;
import com.zalralio.personal.fragment.FragmentSendEnergy;
import com.zalralio.personal.view.ViewPagerIndicator2;
import com.zalralio.utils.HelpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EarnRecordListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView tvBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.vp_view)
    public ViewPager mViewPager;

    @BindView(R.id.vpi_page)
    public ViewPagerIndicator2 mIndicator;
    private MyAdapter mAdapter;
    private FragmentRecieveEnergy fragmentRecieveEnergy;
    private FragmentSendEnergy fragmentSendEnergy;

    /**
     * Titles are matched to pages by index: entry 0 labels the receive fragment and entry 1 the
     * send fragment, so this list and mContents must keep the same order and length.
     */
    private static final List<String> mTitles = Arrays.asList("收入", "支出");
    private List<Fragment> mContents = new ArrayList<>();
    private String TAG = EarnRecordListActivity.class.getSimpleName();


    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_earn_record_list;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        fragmentRecieveEnergy = new FragmentRecieveEnergy();
        fragmentSendEnergy = new FragmentSendEnergy();
        // The insertion order fixes page positions: receive is page 0 and send is page 1.
        mContents.add(fragmentRecieveEnergy);
        mContents.add(fragmentSendEnergy);

        // 数据
        mIndicator.setmTabVisibleCount(2);
        mIndicator.setTabItemTitles(mTitles);
        // Built only after mContents is filled, because getItem and getCount read that list on
        // every call.
        mAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Called after the pager has its adapter; the 0 passed as the position matches the receive
        // page's index.
        mIndicator.setViewPager(mViewPager, 0);
        // 监听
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
        title.setText("账单");
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * right_opt is bound here but has no case in the switch, so a tap on it does nothing; only
     * iv_back finishes the activity.
     */
    @OnClick({R.id.iv_back, R.id.right_opt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * getCount returns the size of mContents, so the pager asks only for positions 0 and 1, and
     * getItem returns the same fragment instance for a position every time.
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
