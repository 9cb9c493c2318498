/*
 * Shows a two-tab screen: a question page and a share page, paged by a ViewPager and linked to a
 * ViewPagerIndicator2 tab strip. setUpView builds both fragments and adds them to mContents in tab
 * order. The inner MyAdapter serves pages straight from that list, so mContents and mTitles must
 * stay in the same order. The back label closes the activity, and page-change events are received
 * but not acted on.
 */
package com.zalralio.personal.activity;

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
import com.zalralio.personal.adapter.ConnectionAdapter;
import com.zalralio.personal.bean.ConnectionBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.fragment.FragmentConnectQuestion;
import com.zalralio.personal.fragment.FragmentConnectShare;
import com.zalralio.personal.view.ViewPagerIndicator2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyConnectionActivity extends BaseActivity implements UserCenterContract.View {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.vp_view)
    public ViewPager mViewPager;
    @BindView(R.id.vpi_page)
    public ViewPagerIndicator2 mIndicator;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    private String TAG = MyConnectionActivity.class.getSimpleName();

    private List<ConnectionBean> connectionBeanList = new ArrayList<ConnectionBean>();
    private ConnectionAdapter connectionAdapter;

    /**
     * Backing list for MyAdapter. getCount returns its size, so only fragments added here before
     * the adapter is set become pages.
     */
    private List<Fragment> mContents = new ArrayList<Fragment>();
    private MyAdapter mAdapter;
    private FragmentConnectQuestion fragmentConnectQuestion;
    private FragmentConnectShare fragmentConnectShare;
    /**
     * Tab titles ("Questions", "Share"). Title i labels the fragment at position i of mContents.
     */
    private final static List<String> mTitles = Arrays.asList("问题", "分享");


    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar_blue;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_connection;
    }

    @Override
    protected void setUpView() {
        fragmentConnectQuestion = new FragmentConnectQuestion();
        fragmentConnectShare = new FragmentConnectShare();


        // The add order fixes page order: position 0 is the question page and position 1 is the
        // share page.
        mContents.add(fragmentConnectQuestion);
        mContents.add(fragmentConnectShare);
        // Two visible tabs, one for each title and fragment.
        mIndicator.setmTabVisibleCount(2);
        mIndicator.setTabItemTitles(mTitles);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Links the indicator only after the pager has its adapter, and selects page 0, the
        // question page.
        mIndicator.setViewPager(mViewPager, 0);

        // 页面切换监听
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
        connectionAdapter = new ConnectionAdapter(this, connectionBeanList);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick({R.id.tv_back, R.id.right_opt})
    public void onViewClicked(View view) {
        // The back label finishes the activity; a click on right_opt is received but does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.right_opt:
                break;
        }
    }

    @Override
    public void notifyDataSetChanged(int type, Object object) {
    }

    /**
     * Reads the outer mContents on each call. FragmentPagerAdapter asks getItem only for positions
     * it has no fragment for yet.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position is in the range 0 to getCount()-1, which matches an index of mContents.
            return mContents.get(position);
        }

        @Override
        public int getCount() {
            return mContents.size();
        }
    }
}
