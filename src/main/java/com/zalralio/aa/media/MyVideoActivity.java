/*
 * Shows the user's videos as a full-screen vertical list that snaps one item at a time and plays
 * the first visible item. onCreate reads the list, start position and origin from the launch
 * bundle, creates the presenter and adapter, and scrolls to the start item. Scrolling, onResume
 * and a delayed handler message all call startVideo. It starts the player in the first visible row
 * only when that position differs from lastCompletePosition. On reaching the last item it requests
 * the next page of 10, and requestResult appends that page. onPause releases all players, and back
 * returns the adapter's list with result code 403.
 */
package com.zalralio.aa.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.media.adapter.MyVideoAdapter;
import com.zalralio.personal.bean.HisShareResultBean;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 我的视频页面.
 */
public class MyVideoActivity extends AppCompatActivity implements FragmentContract.BaseView {

    /**
     * 数据集合
     */
    public List<ResultDataBean> mDataBeanList;
    /**
     * 网络请求Presenter
     */
    public FragmentPresenter mFragmentPresenter;
    /**
     * 布局管理器
     */
    public LinearLayoutManager mLinearLayoutManager;
    public MyVideoAdapter mMyVideoAdapter;
    @BindView(R.id.my_video_rv)
    RecyclerView mMyVideoRv;
    @BindView(R.id.my_video_already_bottom_tv)
    TextView mMyVideoAlreadyBottomTv;
    /**
     * -1 means no position has been handled, so setting it back to -1 makes the next startVideo
     * replay the current item.
     */
    private int lastCompletePosition = -1;
    /**
     * Starts true, so the first paging request can be made when the end of the list is reached.
     */
    private boolean isLoadingSucceed = true;
    /**
     * Stays true unless initGetData finds a whole number of pages, and becomes true again once a
     * page returns fewer than 10 items.
     */
    private boolean isNoMoreData = true;
    private int mComingPositiong;
    private String mQueryType;
    /**
     * Next page number to request, raised by one after each successful page.
     */
    private int mPager;
    /**
     * The handler keeps only a weak reference to the activity, so a pending delayed message does
     * not hold the activity in memory.
     */
    private MyHandler mMyHandler = new MyHandler(this);
    /**
     * Only 7 (answer page) and 8 (ask page) lead loadingMoreData to send a request.
     */
    private int mComeFrom;
    private boolean mIsAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why all window setup comes
        // first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_video2);
        // Binding must precede initView, which uses mMyVideoRv.
        ButterKnife.bind(this);
        // initGetData runs before initView because the adapter is built from mDataBeanList and
        // mIsAnswer.
        initGetData();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen replays the current video even though its position has not
        // changed.
        lastCompletePosition = -1;
        startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player so nothing keeps playing while the screen is hidden.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyVideoAdapter != null) mMyVideoAdapter.release();
    }

    private void initGetData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Without a bundle the list stays null and the other fields keep their defaults.
        if (bundle != null) {
            mDataBeanList = (List<ResultDataBean>) bundle.getSerializable("data_bean_list");
            mComingPositiong = bundle.getInt("position", 0);
            mQueryType = bundle.getString("query_type", "hot");
            mPager = bundle.getInt("mPager", 1);
            mComeFrom = bundle.getInt("come_from", 1);
            if (mComeFrom == 8) {//提问页面
                mIsAnswer = true;
            } else {
                mIsAnswer = false;
            }
            // Derives the next page from items already loaded at page size 10 (pages count from 1),
            // e.g. 20 items gives page 3 and clears isNoMoreData, while 25 items leaves it true.
            mPager = mDataBeanList.size() / Integer.parseInt("10") + 1;
            if (mDataBeanList.size() % Integer.parseInt("10") == 0) {
                isNoMoreData = false;
            }
        }
        mFragmentPresenter = new FragmentPresenter(this);
    }

    private void initGetData(String topicId) {
        mFragmentPresenter.querySharesDetails(topicId);
    }

    private void initView() {
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // After a removal the adapter triggers a message 500 ms later. The handler resets
        // lastCompletePosition, so whichever item is now first visible starts playing even if its
        // position number matches the old one.
        mMyVideoAdapter = new MyVideoAdapter(MyVideoActivity.this, MyVideoActivity.this,
                mDataBeanList, getSupportFragmentManager(), mIsAnswer, new MyVideoAdapter.IRemoveListener() {

            @Override
            public void removeFinsish(int position) {
                mMyHandler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onBackPress() {
                onBackPressed();
            }

        });
        mMyVideoRv.setLayoutManager(mLinearLayoutManager);
        mMyVideoRv.setAdapter(mMyVideoAdapter);
        // Snapping leaves one item filling the list after each fling, so the first visible
        // position is the item being watched.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mMyVideoRv);
        mMyVideoRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // onScrolled fires many times during one scroll, and startVideo's position check
                // makes only a change of item act.
                startVideo();
            }
        });
        mMyVideoRv.scrollToPosition(mComingPositiong);
    }

    private void startVideo() {
        // The layout manager gives -1 for an empty list. That equals lastCompletePosition's reset
        // value, so nothing runs then.
        int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition != lastCompletePosition) {
            View firstVisiableChildView = mLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
            if (firstVisiableChildView != null) {
                MyJZVideoPlayerStandard jzVideoPlayerStandard = (MyJZVideoPlayerStandard)
                        firstVisiableChildView.findViewById(R.id.recommend_item_jz_video_player);
                if (jzVideoPlayerStandard != null) {
                    jzVideoPlayerStandard.startVideo();
                }
            }
            if (isLoadingSucceed) {
                // Loading starts only once the final item is the first visible, e.g. position 19
                // of 20 items.
                if (firstVisibleItemPosition == mMyVideoAdapter.getItemCount() - 1) {
                    if (!isNoMoreData) {//有更多数据
                        // Clearing the flag blocks further requests until requestResult or
                        // getError sets it again.
                        isLoadingSucceed = false;
                        loadingMoreData();
                    } else {
                        showNoMoreData();
                    }
                }
            }
            // Recorded even when no player was found, so the same position is not handled twice.
            lastCompletePosition = firstVisibleItemPosition;
        }
    }

    /**
     * 加载没有更多数据  执行动画
     */
    private void showNoMoreData() {
        mMyVideoAlreadyBottomTv.setVisibility(View.VISIBLE);
        // Moves the notice along translationY by 0, then 1, then 0 pixels over two seconds. The
        // end listener then hides it again.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mMyVideoAlreadyBottomTv, "translationY", 0f, 1f, 0f);
        alpha.setDuration(2 * 1000);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mMyVideoAlreadyBottomTv.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });
        alpha.start();
    }

    /**
     * 加载更多数据
     */
    private void loadingMoreData() {
        // Any other origin sends no request, so no callback comes to set isLoadingSucceed back to
        // true.
        switch (mComeFrom) {
            case 7://回答页面
                // The server takes the page size and page number as strings, with 10 matching the
                // page size used in initGetData.
                mFragmentPresenter.queryShareByMobile("10", mPager + "", "answer");
                break;
            case 8://提问页面
                mFragmentPresenter.queryShareByMobile("10", mPager + "", "ask");
                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen with request code 400. The caller receives result code 403 from
     * onBackPressed.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, MyVideoActivity.class);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 400);
    }

    @Override
    public void onBackPressed() {

        Intent intent = getIntent();
        if (mMyVideoAdapter != null) {
            // The adapter's list reflects any items removed on this screen.
            mDataBeanList = mMyVideoAdapter.getResultDataBeanList();
        }
        // The list goes back as a top-level extra under the same key it was read from inside the
        // bundle.
        intent.putExtra("data_bean_list", (Serializable) mDataBeanList);
        // The result must be set before super.onBackPressed finishes the activity.
        setResult(403, intent);
        super.onBackPressed();

    }

    @Override
    public void getError(int requestId) {
        // Reopens loading, so the next arrival at the last item can retry.
        isLoadingSucceed = true;
    }

    @Override
    public void requestResult(Object data, int requestId) {
        // Set before the switch, so a response of any request id reopens loading.
        isLoadingSucceed = true;
        switch (requestId) {
            case 18://加载更多
                if (data instanceof HisShareResultBean) {
                    if (((HisShareResultBean) data).getCODE() == 0) {
                        // The page number advances only for a response with CODE 0.
                        mPager++;
                        if (mMyVideoAdapter != null) {
                            HisShareResultBean.DATABean.PageInfoBean pageInfo = ((HisShareResultBean) data)
                                    .getDATA().getPageInfo();
                            if (pageInfo != null) {
                                List<ResultDataBean> resultDataBeans = pageInfo.getList();
                                mDataBeanList.addAll(resultDataBeans);
                                mMyVideoAdapter.setResultData(mDataBeanList);
                                // A short page marks the end, e.g. 7 items sets isNoMoreData, so
                                // the next arrival at the last item shows the notice instead of
                                // loading.
                                if (resultDataBeans.size() < Integer.parseInt("10")) {
                                    isNoMoreData = true;
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delayed messages from the remove callback end here and restart playback only while the
     * activity is still reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MyVideoActivity> mMyVideoActivityWeakReference;

        public MyHandler(MyVideoActivity myVideoActivityWeakReference) {
            mMyVideoActivityWeakReference = new WeakReference<>(myVideoActivityWeakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyVideoActivity myVideoActivity = mMyVideoActivityWeakReference.get();
            if (myVideoActivity != null) {
                myVideoActivity.lastCompletePosition = -1;
                myVideoActivity.startVideo();
            }
        }
    }
}
