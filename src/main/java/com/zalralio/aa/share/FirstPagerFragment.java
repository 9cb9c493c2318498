/*
 * Shows a vertical, page-snapping list of shared items fetched through FragmentPresenter in pages
 * of ten. Pull-to-refresh reloads page 1, and pull-up loads the next page from the cursor the
 * adapter reports. Replies arrive through requestResult or getError, which reopen the request
 * gate, and a successful load posts a delayed message that calls startVideo. startVideo finds the
 * first fully visible page and starts the video of the first visible item in that page's inner
 * list. It also publishes that inner position on the shared mCommonObject bus and records the
 * page's topic in mAContentUtils. The observer registered in initListener listens on the same bus
 * to swap the Q/A label images, and onDestroyView unregisters it.
 */
package com.zalralio.aa.share;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.aa.aObserver.base.IObserver;
import com.zalralio.aa.common.CommonMethods;
import com.zalralio.aa.common.beans.QueryShares;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.share.adapter.FirstPagerAdapter;
import com.zalralio.aa.share.helper.ARecyclerView;
import com.zalralio.base.MyApplication;

import java.lang.ref.WeakReference;
import java.util.List;

@Instrumented
public class FirstPagerFragment extends Fragment implements FragmentContract.BaseView {
    @BindView(R.id.first_rv)
    ARecyclerView mFirstRv;
    @BindView(R.id.q_iv)
    ImageView mQIv;
    @BindView(R.id.a_iv)
    ImageView mAIv;
    @BindView(R.id.first_refresh_layout)
    SmartRefreshLayout mFirstRefreshLayout;
    /**
     * A refresh sets this to 1, and each load-more increments it before sending. After a refresh,
     * the next load-more requests page "2", as it does after the first load (page "1").
     */
    private int mPager = 1;
    private FragmentPresenter mFragmentPresenter;
    public FirstPagerAdapter mFirstPagerAdapter;
    /**
     * True makes the next result replace the list in addList, and false appends it. It starts
     * true, so the first load from initData replaces the list.
     */
    private boolean isRefresh = true;//上拉或下拉
    /**
     * Request gate. Refresh clears it, and so does load-more when it sends a query; any result or
     * error sets it again. While it is false, no new query is sent.
     */
    private boolean isRequestSuccess = true;
    /**
     * Null until initView runs; startVideo checks it, so a call made before the view exists does
     * nothing.
     */
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * Outer page last handled by startVideo; -1 means none, so the next call processes whichever
     * page is fully visible.
     */
    private int mLastVisiblePosition = -1;
    /**
     * Last label position applied by the observer; -1 makes the first update always set the
     * images.
     */
    private int mLastPosition = -1;
    private MyHandler mMyHandler = new MyHandler(this);
    /**
     * Passed to addList with every result; set by callers through setCuurFragmentPosition.
     */
    private int mPosition = 0;
    /**
     * The Q/A label observer, registered with the shared bus while the view exists.
     */
    private IObserver mObserver;

    public void setCuurFragmentPosition(int position) {
        mPosition = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_pager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Once a caller has set setNeedStartVideo(true), each resume restarts the current page's
        // video, with the last-seen page reset so it runs even if the page has not changed.
        if (mIsNeedStartVideo){
            startVideo(false, true);
        }
    }

    public void changeStartVideo(){
        // Same as the resume path, but unconditional; the inner list keeps its scroll position
        // because isNeedScrollZero is false.
        startVideo(false, true);
    }

    public void setNeedStartVideo(boolean isNeedStartVideo){
        mIsNeedStartVideo = isNeedStartVideo;
    }


    private void initListener() {
        // mObserver is assigned in the same expression so that onDestroyView can unregister this
        // exact instance.
        MyApplication.getInstance().mAContentUtils.mCommonObject.register(mObserver = new IObserver() {
            @Override
            public void update(boolean isNeedScrool, int position) {
                // Reacts only to a change of inner position. 0 enlarges the question label and 1
                // the ask label; any other position leaves the images alone but is still recorded,
                // so a later return to 0 or 1 repaints them.
                if (position != mLastPosition) {
                    if (position == 0) {
                        mQIv.setImageResource(R.drawable.bigquestion_label);
                        mAIv.setImageResource(R.drawable.smallask_label);
                    } else if (position == 1) {
                        mQIv.setImageResource(R.drawable.smallquestion_label);
                        mAIv.setImageResource(R.drawable.bigask_label);
                    }
                    mLastPosition = position;
                }
            }
        });
    }

    private void initData() {
        mFragmentPresenter = new FragmentPresenter(this);
        // Arguments follow the load-more call's order: page size 10, empty updateTimeLike,
        // likeCount 0, sort field, page 1 and isOrderByRankData 1.
        mFragmentPresenter.querySharesByHot2("10", "", "0", "likeCount", "1", "1");
    }

    private void initView() {
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mFirstPagerAdapter = new FirstPagerAdapter(getContext(), getActivity(), getFragmentManager());
        mFirstRv.setLayoutManager(mLinearLayoutManager);
        mFirstRv.setAdapter(mFirstPagerAdapter);

        // Snaps the outer list one page at a time, so once a fling settles a single page is fully
        // visible for startVideo to find.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mFirstRv);

        mFirstRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Called on every scroll step; startVideo skips the work until a different page
                // becomes fully visible, and then scrolls that page's inner list back to its first
                // item.
                startVideo(true, false);
            }
        });

        mFirstRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 3000 ms even if no reply arrives;
                // requestResult closes it sooner.
                mFirstRefreshLayout.finishRefresh(3000);
                // While a request is pending no query is sent and the flags stay as they are, so
                // that request's result is applied as what it asked for.
                if (isRequestSuccess) {
                    mPager = 1;
                    mFragmentPresenter.querySharesByHot2("10", "", "0", "likeCount", "1", "1");
                    isRefresh = true;
                    isRequestSuccess = false;
                }
                // Runs whether or not a query was sent, re-enabling the pull-up that an earlier
                // short page had turned off.
                mFirstRefreshLayout.setLoadmoreFinished(false);
            }
        });

        mFirstRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (isRequestSuccess) {
                    // Called only while the gate is open; otherwise the pending request's
                    // requestResult closes the indicator.
                    mFirstRefreshLayout.finishLoadmore(3000);
                    Bundle info = mFirstPagerAdapter.getInfo();
                    // With no cursor from the adapter nothing is sent, mPager and the flags stay
                    // unchanged, and the indicator closes after 3000 ms.
                    if (info != null) {
                        String updateTimeLike = info.getString("updateTimeLike");
                        int likeCount = info.getInt("likeCount");
                        int isOrderByRankData = info.getInt("isOrderByRankData");
                        // Example: after the first load mPager is 1, so this pull-up sends page
                        // "2"; if it fails, getError brings mPager back to 1.
                        mPager++;
                        mFragmentPresenter.querySharesByHot2("10", updateTimeLike, String.valueOf(likeCount), "likeCount", String.valueOf(mPager), String.valueOf(isOrderByRankData));
                        isRefresh = false;
                        isRequestSuccess = false;
                    }
                }
            }
        });
    }

    private boolean mIsNeedStartVideo = false;

    public void startVideo(boolean isNeedScrollZero, boolean needInitialization) {
        if (needInitialization) {
            // -1 matches no position, which forces the check below to pass for the current page.
            mLastVisiblePosition = -1;
        }
        if (mLinearLayoutManager != null) {
            int firstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            // Skips when no page is fully visible (-1 mid-scroll) or when this page was already
            // handled.
            if (firstCompletelyVisibleItemPosition >= 0 && firstCompletelyVisibleItemPosition != mLastVisiblePosition) {
                View view = mLinearLayoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
                if (view != null) {
                    RecyclerView recyclerView = view.findViewById(R.id.first_pager_item_rv);
                    if (isNeedScrollZero) {
                        // Restarts the newly shown page's inner list from its first item before
                        // the video is picked.
                        recyclerView.scrollToPosition(0);
                    }
                    LinearLayoutManager recyclerViewLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (recyclerViewLayoutManager != null) {
                        int firstVisibleItemPosition = recyclerViewLayoutManager.findFirstVisibleItemPosition();
                        View itemChildView = recyclerViewLayoutManager.findViewByPosition(firstVisibleItemPosition);
                        if (itemChildView != null) {
                            MyJZVideoPlayerStandard jzVideoPlayerStandard = itemChildView.findViewById(R.id.recommend_item_jz_video_player);
                            final int lastItemPosition = recyclerViewLayoutManager.getItemCount() - 1;
                            // The last inner item starts on its own. Any other item starts with a
                            // finish callback that passes the inner list, player, item view and
                            // position to CommonMethods.starVideo.
                            if (firstVisibleItemPosition == lastItemPosition) {
                                jzVideoPlayerStandard.startVideo();
                            } else {
                                final View finalItemChildView = itemChildView;
                                final int finalFirstVisibleItemPosition = firstVisibleItemPosition;
                                jzVideoPlayerStandard.startVideo(false, new MyJZVideoPlayerStandard.IPlayFinish() {
                                    @Override
                                    public void playfinish() {
                                        CommonMethods.starVideo(recyclerView, jzVideoPlayerStandard, finalItemChildView, finalFirstVisibleItemPosition);
                                    }
                                });
                            }
                        }
                        // Publishes the inner position on the shared bus, with the first flag true
                        // only for position 1; the label observer from initListener reacts to it.
                        if (firstVisibleItemPosition == 1) {
                            MyApplication.getInstance().mAContentUtils.mCommonObject.update(true, firstVisibleItemPosition);
                        } else {
                            MyApplication.getInstance().mAContentUtils.mCommonObject.update(false, firstVisibleItemPosition);
                        }

                        // Looks up the topic by outer page position, not inner, and stores it with
                        // that position; nothing is stored when the adapter has no entry.
                        ResultDataBean askResultDataBean = mFirstPagerAdapter.getAskResultDataBean(firstCompletelyVisibleItemPosition);
                        if (askResultDataBean != null) {
                            MyApplication.getInstance().mAContentUtils.setVideoInfo(askResultDataBean.getTopicId(), askResultDataBean.getTopicTitle(), firstCompletelyVisibleItemPosition);
                        }
                    }
                }
                // Recorded even when the page's view was not found, so that page is not retried
                // until it changes or a caller resets the value.
                mLastVisiblePosition = firstCompletelyVisibleItemPosition;
            }
        }
    }

    @Override
    public void getError(int requestCode) {
        // A failed load-more gives back the page it asked for, so the next pull-up requests it again.
        if (!isRefresh && requestCode == 16 && mPager > 1) {
            mPager--;
        }
        isRequestSuccess = true;
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // Both indicators are closed for any reply, whichever pull started the request.
        mFirstRefreshLayout.finishRefresh();
        mFirstRefreshLayout.finishLoadmore();

        switch (requestCode) {
            case 16:
                if (object instanceof QueryShares) {
                    QueryShares queryShares = (QueryShares) object;
                    if (queryShares.getCODE() == 0) {
                        List<QueryShares.DATABean.ResultDataBean> resultDataBeans = queryShares.getDATA().getResultData();
                        mFirstPagerAdapter.addList(resultDataBeans, isRefresh, mPosition);
                        if (resultDataBeans != null) {
                            // A page shorter than the requested 10 ends pull-up; a null list
                            // leaves pull-up enabled.
                            if (resultDataBeans.size() < Integer.parseInt("10")) {
                                mFirstRefreshLayout.setLoadmoreFinished(true);
                            }
                        }
                        // Message 1 reaches MyHandler about 100 ms later and calls
                        // startVideo(true, true), so the first visible page is processed anew
                        // after the list has changed.
                        mMyHandler.sendEmptyMessageDelayed(1, 100);
                    }
                }
                break;
        }
        // Reopens the gate after any reply, including other request codes and non-zero CODE
        // values.
        isRequestSuccess = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initListener, which runs once for each created view.
        MyApplication.getInstance().mAContentUtils.mCommonObject.unregister(mObserver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * 使用静态 handler类，避免内存泄露
     */
    private static class MyHandler extends Handler {
        private WeakReference<FirstPagerFragment> mFirstPagerFragmentWeakReference;

        public MyHandler(FirstPagerFragment fragment) {
            mFirstPagerFragmentWeakReference = new WeakReference<FirstPagerFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the fragment has been collected, in which case the message is dropped.
            FirstPagerFragment fragment = mFirstPagerFragmentWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Only what 1, sent by requestResult, is handled.
                    case 1:
                        fragment.startVideo(true, true);
                        break;
                }
            }
        }
    }

}
