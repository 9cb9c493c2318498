/*
 * Hosts a two-page pager: page 0 is a DoudleFragment and page 1 a VideoInfoFragment. The activity
 * relays lifecycle, page changes, back presses and activity results to them. setUpView builds the
 * pager, then registers the activity as an observer on a shared application object, whose update
 * calls turn pager swiping on or off; onDestroy unregisters. The first fragment also locks swiping
 * whenever it reports a position other than 0. Back on page 1 returns to page 0, and on page 0 two
 * presses within 1500 ms are needed to leave.
 */
package com.zalralio.homepage.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zalralio.R;
import com.zalralio.aa.aObserver.base.IObserver;
import com.zalralio.aa.common.ui.adapter.ContentPagerAdapter;
import com.zalralio.aa.common.ui.viewpager.customViewPager.ChilderScrollViewPager;
import com.zalralio.aa.share.VideoInfoFragment;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.homepage.fragment.DoudleFragment;
import com.zalralio.login.activity.MultipleLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class MainFrameActivity extends BaseActivity implements IObserver {
    private String TAG = MainFrameActivity.class.getSimpleName();
    @BindView(R.id.unScroll_view_pager)
    ChilderScrollViewPager mUnScrollViewPager;

    /**
     * Page 0, created in initFragments. The pager, back and result handlers reach it through this
     * field.
     */
    private DoudleFragment doudleFragment;
    public VideoInfoFragment mVideoInfoFragment;
    public ContentPagerAdapter mAdapter;

    public int mLastCuurFragmentPosition = -1;
    public int mLastVideoPosition = -1;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast, because the current time minus 0 is far over 1500.
     */
    private long firstTime = 0;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_main_frame;
    }

    @Override
    protected void setUpView() {
        initViewPager();
        // Matched by unregister in onDestroy, so the shared object does not keep calling update on
        // a destroyed activity.
        MyApplication.getInstance().mAContentUtils.mCommonObject.register(this);
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUnScrollViewPager != null) {
            // Item 1 means the video page is showing. The video fragment is switched in and the
            // first fragment is told it is not resumed; on any other item the first fragment is
            // told it is resumed.
            if (mUnScrollViewPager.getCurrentItem() == 1) {
                mVideoInfoFragment.switchPager(true);
                doudleFragment.setOnResume(false);
            } else {
                doudleFragment.setOnResume(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().mAContentUtils.mCommonObject.unregister(this);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    private void initViewPager() {
        List<Fragment> fragments = initFragments();
        // With only two pages, a limit of 2 keeps both fragments alive, so paging between them
        // does not recreate either.
        mUnScrollViewPager.setOffscreenPageLimit(2);
        mAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments);
        mUnScrollViewPager.setAdapter(mAdapter);
        mUnScrollViewPager.setCurrentItem(0);
        mUnScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 1 switches the video fragment in. Selecting page 0, or page 1
                // while the video fragment is null, calls startVideo on the first fragment.
                if (position == 1 && mVideoInfoFragment != null) {
                    mVideoInfoFragment.switchPager(true);
                } else if (doudleFragment != null) {
                    doudleFragment.startVideo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private List<Fragment> initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        doudleFragment = new DoudleFragment();
        doudleFragment.setDoudleFragmentBackListener(new DoudleFragment.DoudleFragmentBackListener() {
            @Override
            public void backCuurPosition(int cuurPosition) {
                // Only position 0 in the first fragment leaves the pager swipeable. Any other
                // position locks the pager on its current page.
                if (cuurPosition == 0) {
                    mUnScrollViewPager.setScrollable(true);
                } else {
                    mUnScrollViewPager.setScrollable(false);
                }
            }
        });
        mVideoInfoFragment = new VideoInfoFragment();
        mVideoInfoFragment.setIBackListener(new VideoInfoFragment.IBackListener() {
            @Override
            public void back() {
                // Delegates to onBackPressed, which moves the pager from page 1 back to page 0.
                onBackPressed();
            }
        });
        // The order of these adds sets the page indexes 0 and 1 that onResume, onPageSelected and
        // onBackPressed test.
        fragments.add(doudleFragment);
        fragments.add(mVideoInfoFragment);
        return fragments;
    }

    @Override
    public void onBackPressed() {
        if (mUnScrollViewPager.getCurrentItem() == 1) {
            mUnScrollViewPager.setCurrentItem(0);
        } else {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and sets firstTime to 10000. A press at
            // 11000 has a gap of 1000, which is not over 1500, so the activity exits. A press at
            // 12000 instead has a gap of 2000 and shows the toast again.
            if (secondTime - firstTime > 1500) {
                Toast toast = Toast.makeText(MyApplication.getContext(), "再按一次退出", Toast.LENGTH_LONG);
                toast.show();
                // When the VdsAgent class check passes, the toast is also passed to
                // VdsAgent.showToast after the normal show.
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast(toast);
                }
                firstTime = secondTime;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void update(boolean isNeedScrool, int cuurPosition) {
        if (mUnScrollViewPager != null) {
            mUnScrollViewPager.setScrollable(isNeedScrool);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the first fragment first, whatever the request code.
        if (doudleFragment !=null) {
            doudleFragment.onActivityResult(requestCode,resultCode,data);
        }
        // Only the login screen's result code is inspected. A missing status extra reads as false,
        // so only an explicit true refreshes the first fragment.
        if (resultCode == MultipleLoginActivity.RESULTCODE) {
            boolean status = data.getBooleanExtra("status", false);
            Log.e(TAG, "status:" + status);
            if (status) {
                if (doudleFragment!=null) {
                    doudleFragment.refreshAllData();  //登录成功刷新
                }
            }
        }
    }
}
