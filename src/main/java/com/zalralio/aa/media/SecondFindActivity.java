/*
 * Shows a full-screen vertical pager of discovery groups passed in the launch bundle. Each page
 * holds a large inner list with video players and a small inner list. PagerSnapHelper snaps one
 * group at a time. Every scroll, and every resume after the first, goes through startVideo, which
 * plays the first visible video of a newly shown group. When the last group comes fully into view,
 * startVideo asks FragmentPresenter for the next page of eight. requestResult appends the reply to
 * the adapter and advances the paging state it shares with getData: mPager, mLastAskData,
 * isOrderByRankData, isNoMoreData and the isLoadfinish guard.
 */
package com.zalralio.aa.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.R;
import com.zalralio.aa.common.CommonMethods;
import com.zalralio.aa.common.beans.DiscoveryNewBean;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.media.adapter.SecondFindAdapter;
import com.zalralio.aa.media.adapter.SecondFindbigItemAdapter;
import com.zalralio.aa.share.helper.ARecyclerView;
import com.zalralio.utils.HelpUtils;

import java.util.List;

/**
 * Describe:发现2级分类
 */

public class SecondFindActivity extends AppCompatActivity implements FragmentContract.BaseView {

    @BindView(R.id.activity_second_rv)
    ARecyclerView mActivitySecondRv;

    public SecondFindAdapter mSecondFindAdapter;
    public List<List<ResultDataBean>> mListList;
    /**
     * Outer position last handled by startVideo. -1 means none, so the next call treats any
     * visible group as new.
     */
    private int mLastVisiblePosition = -1;
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * Outer position read from the bundle's "position" entry and scrolled to once in initView.
     */
    private int mComeClickPosition = 0;
    /**
     * Set when the data runs short of a full page of eight, which stops startVideo from asking for
     * more.
     */
    private boolean isNoMoreData = false;
    private FragmentPresenter mFragmentPresenter;
    /**
     * Sort flag sent with each page request. It is taken first from the last bundled item, then
     * from each response.
     */
    private String isOrderByRankData = "1";
    /**
     * Item whose update time and join count are sent as the cursor for the next page. It is
     * replaced by the last item of each response that carries ask data.
     */
    public ResultDataBean mLastAskData;
    /**
     * Next page number to request, counted in pages of eight groups.
     */
    private int mPager = 1;
    /**
     * False while a request is in flight, so getData sends at most one at a time. requestResult
     * sets it back to true.
     */
    private boolean isLoadfinish = true;
    private boolean isFristCome=false;//是否第一次进来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second_find);
        HelpUtils.fullScreen(this);
        // Binding must follow setContentView, because it looks up activity_second_rv in the
        // content view.
        ButterKnife.bind(this);
        // Lets the onResume that follows creation skip startVideo, since initView has just set up
        // the list. Later resumes restart playback.
        isFristCome=true;
        initData();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player so nothing keeps playing while the screen is hidden.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!isFristCome){
            // Resets mLastVisiblePosition so the current group counts as new and its video starts
            // again, without rewinding either inner list.
            startVideo(false,true,false);
        }
        isFristCome=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSecondFindAdapter != null) mSecondFindAdapter.release();
    }

    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SecondFindActivity.class);
        // Wraps the bundle under "bundle", the key initData reads back.
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    private void initData() {
        mFragmentPresenter = new FragmentPresenter(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Reads the bundle keys "topic_list_bean", "ask_data" and "position", which callers must
        // supply.
        mListList = (List<List<ResultDataBean>>) bundle.getSerializable("topic_list_bean");
        mLastAskData = (ResultDataBean) bundle.getSerializable("ask_data");
        if (mListList != null) {
            List<ResultDataBean> lastResultDataBean = mListList.get(mListList.size() - 1);
            if (lastResultDataBean != null) {
                ResultDataBean resultDataBean = lastResultDataBean.get(lastResultDataBean.size() - 1);
                if (resultDataBean != null) {
                    // The sort flag comes from the last item of the last group.
                    isOrderByRankData = String.valueOf(resultDataBean.getIsOrderByRankData());
                }
            }
        }
        mComeClickPosition = bundle.getInt("position");
        if (mListList != null) {
            // The bundled groups are treated as full pages of eight. For example, 16 groups give
            // mPager 3, while 13 groups mark the end and no further request is made. An empty list
            // gives mPager 1.
            if (mListList.size() % 8 != 0) {
                isNoMoreData = true;
            } else {
                mPager = mListList.size() / 8;
                mPager++;
            }
        }
    }


    private void getData() {
        // Does nothing without a cursor item or while a request is still pending.
        if (mLastAskData != null && isLoadfinish) {
            isLoadfinish = false;
            // Arguments in order: page size 8, the cursor's update time, its join count, the page
            // number and the sort flag.
            mFragmentPresenter.discoveryNew_2(String.valueOf(8), mLastAskData.getUpdateTimeJoin(),
                    "" + mLastAskData.getJoinCount(),
                    "" + mPager, isOrderByRankData);
        }
    }

    private void initView() {
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSecondFindAdapter = new SecondFindAdapter(this, this, getSupportFragmentManager(), mListList,
                new SecondFindbigItemAdapter.IBackListener() {
                    @Override
                    public void deleteShare(ResultDataBean resultDataBean, int deletePosition) {

                    }

                    @Override
                    public void back() {
                        onBackPressed();
                    }
                });
        mActivitySecondRv.setLayoutManager(mLinearLayoutManager);
        mActivitySecondRv.setAdapter(mSecondFindAdapter);
        // Opens on the tapped group before the snap helper and scroll listener are attached.
        mActivitySecondRv.scrollToPosition(mComeClickPosition);

        //添加滑动效果：翻页效果
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mActivitySecondRv);
        mActivitySecondRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling onto a new group rewinds both its big list and its small list to their
                // first entries before playback starts.
                startVideo(true,false,true);

            }
        });
    }

    /**
     * @param isNeedScrollZero 是否需要滚动到第一条
     * @param needInitialization 是否重置上次可见的位置
     * @param isSmallRvNeedScrollZero 小列表是否需要滚动到第一条
     */
    public void startVideo(boolean isNeedScrollZero, boolean needInitialization, boolean isSmallRvNeedScrollZero) {
        // Forgetting the last position makes the check below treat the current group as new, even
        // if it was handled before.
        if(needInitialization){
            mLastVisiblePosition=-1;
        }
        if (mLinearLayoutManager != null) {
            final int firstVisiblePosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            // On the last group, with more data expected and no request pending, the next page is
            // fetched.
            if (firstVisiblePosition == mLinearLayoutManager.getItemCount() - 1) {
                if (!isNoMoreData&&isLoadfinish) {
                    List<ResultDataBean> listBean = mListList.get(firstVisiblePosition);
                    getData();
                }
            }
            // Runs once per newly settled group. The -1 returned while no group is fully visible,
            // as mid-swipe, is skipped.
            if (firstVisiblePosition >= 0 && firstVisiblePosition != mLastVisiblePosition) {
                View viewByPosition = mLinearLayoutManager.findViewByPosition(firstVisiblePosition);
                if (viewByPosition != null) {
                    final RecyclerView recyclerView = (RecyclerView) viewByPosition.findViewById(R.id.find_item_big_rv);
                    RecyclerView rvSmall = (RecyclerView) viewByPosition.findViewById(R.id.find_item_small_rv);
                    // Rewinds the small list and tells the adapter to reset its remembered item,
                    // so the first entry shows as selected.
                    if (rvSmall != null&&isSmallRvNeedScrollZero) {
                        if(mSecondFindAdapter!=null){
                            mSecondFindAdapter.setInitLastItemPosition();
                        }
                        //默认选中第一个
                        LinearLayoutManager linearLayoutManagerSmall = (LinearLayoutManager) rvSmall.getLayoutManager();
                        linearLayoutManagerSmall.scrollToPositionWithOffset(0, 0);
                    }

                    if (recyclerView != null) {
                        if (isNeedScrollZero) {
                            // Only scroll-driven calls rewind the big list. A resume keeps its
                            // current entry.
                            recyclerView.scrollToPosition(0);
                        }
                        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager != null) {
                            final int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            final View childView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                            if (childView != null) {
                                final MyJZVideoPlayerStandard jzVideoPlayerStandard = (MyJZVideoPlayerStandard) childView.findViewById(R.id.recommend_item_jz_video_player);
                                if (jzVideoPlayerStandard != null) {
                                    // Stops every other player first so only one video plays.
                                    JZVideoPlayer.releaseAllVideos();
                                    int itemCount = linearLayoutManager.getItemCount() - 1;
                                    // The last entry of the inner list plays on its own. Any
                                    // earlier entry plays with a finish callback that hands the
                                    // list, player, row and position to CommonMethods.starVideo.
                                    if (firstVisibleItemPosition == itemCount) {
                                        jzVideoPlayerStandard.startVideo();
                                    } else {
                                        jzVideoPlayerStandard.startVideo(false, new MyJZVideoPlayerStandard.IPlayFinish() {
                                            @Override
                                            public void playfinish() {
                                                CommonMethods.starVideo(recyclerView, jzVideoPlayerStandard, childView, firstVisibleItemPosition, linearLayoutManager);
                                            }
                                        });
                                    }

                                }
                            }
                        }
                    }
                }
                // Recorded even when no view or player was found, so the same group is not
                // processed again until the position changes or is reset.
                mLastVisiblePosition = firstVisiblePosition;
            }

        }
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // Cleared for every request code, so a later scroll can request again.
        isLoadfinish = true;
        switch (requestCode) {
            case 15:
                if (object instanceof DiscoveryNewBean) {
                    DiscoveryNewBean discoveryNewBean = (DiscoveryNewBean) object;
                    if (discoveryNewBean.getCODE() == 0) {
                        List<DiscoveryNewBean.DATABean.ResultDataBean> resultData = discoveryNewBean.getDATA().getResultData();
                        mSecondFindAdapter.addData(resultData);
                        // A short page, for example five groups, ends paging. The page number
                        // still advances.
                        if (resultData.size() < 8) {
                            isNoMoreData = true;
                        }
                        mPager++;
                        isOrderByRankData = discoveryNewBean.getDATA().getIsOrderByRankData();
                        // The last returned group's ask data becomes the cursor for the next
                        // request. An empty page keeps the old cursor.
                        int lastMapPosition = resultData.size() - 1;
                        if (lastMapPosition >= 0 && lastMapPosition < resultData.size()) {
                            DiscoveryNewBean.DATABean.ResultDataBean lastResultDataBean = resultData.get(lastMapPosition);
                            DiscoveryNewBean.DATABean.ResultDataBean.MapDataWenDaBean mapDataWenDaBean = lastResultDataBean.getMapDataWenDa();
                            if (mapDataWenDaBean != null) {
                                mLastAskData = mapDataWenDaBean.getAskData();
                            }
                        }
                    }
                }

                break;

        }

    }

    @Override
    public void getError(int requestCode) {

    }


}
