/*
 * Shows the shares of the current topic in a three-column grid and lets the user answer the topic
 * or go back. When the view is created, it registers with the application's common observer and
 * reads the current topic title and id from the application. It then asks an ActivityPresenter for
 * the topic's shares and builds the grid adapter. The presenter reports back through
 * requestResult, which appends results to a running list and hands that list to the adapter.
 * switchPager either repeats that setup or restarts the first video, onPause stops all videos, and
 * onDestroyView unregisters the observer.
 */
package com.zalralio.aa.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.aObserver.base.IObserver;
import com.zalralio.aa.common.beans.GetTopicByTopicId;
import com.zalralio.aa.common.beans.QuerySharesByCondition;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.VideoInfoJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.recyclerview.SpacesItemDecoration;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.find.adapter.FindDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 视频详情
 */
@Instrumented
public class VideoInfoFragment extends Fragment implements ActivityContract.View, IObserver {

    private static final String TAG = "VideoInfoFragment";
    /**
     * Bound by ButterKnife in onCreateView, so it is null before that call.
     */
    @BindView(R.id.video_info_recycler_view)
    RecyclerView mVideoInfoRecyclerView;

    private FindDetailAdapter findDetailAdapter;
    private Activity mActivity;
    private Context mContext;
    /**
     * Filled from the application in initialization. The title may be replaced by the first
     * result's title, and both values are sent to the answer screen.
     */
    private String mTopicId = "";
    private String mTopicTitle = "";
    private String mUpdateTimeLike = "";
    private int likeCount = 0;
    /**
     * Grows with every successful share reply and is passed whole to the adapter; switchPager with
     * a refresh empties it.
     */
    private List<ResultDataBean> mReusltDatas = new ArrayList<>();
    /**
     * Created anew in initialization, so each refresh makes a fresh presenter for this view.
     */
    public ActivityPresenter mActivityPresenter;
    //各种Listener
    private IBackListener mIBackListener;
    @BindView(R.id.video_info_item_answer_item)
    TextView mFindDetailItemAnswerItemTv;
    private GridLayoutManager mGridLayoutManager;

    private List<ResultDataBean> mFirstResultDataBeen = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_info2, container, false);
        // Binding has to happen here, before onViewCreated reads the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVideoInfoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        mVideoInfoRecyclerView.addItemDecoration(decoration);
        // From this point, update calls reach this fragment until onDestroyView unregisters it.
        MyApplication.getInstance().mAContentUtils.mCommonObject.register(this);
        // Order matters: initialization creates the presenter and topic id that initGetData uses,
        // and initView creates the adapter that requestResult fills.
        initialization();
        initGetData();
        initView();
    }

    @Override
    public void onPause() {
        // VdsAgent receives the pause event; onResume, onHiddenChanged and setUserVisibleHint
        // forward their events the same way.
        VdsAgent.onFragmentPause(this);
        super.onPause();
        // Stops every video player so playback does not go on after the fragment is paused.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated so the shared observer stops calling
        // update once the view is gone.
        MyApplication.getInstance().mAContentUtils.mCommonObject.unregister(this);
    }

    /**
     * 切换时重新加载，否则播放首项视频
     */
    public void switchPager(boolean needRefresh) {
        // A refresh rereads the topic, queries it again and rebuilds the adapter and layout
        // manager. It then empties the running list so later replies are not added to the earlier
        // topic's items.
        if (needRefresh) {
            initialization();
            initGetData();
            initView();
            mReusltDatas.clear();
        } else if (mGridLayoutManager != null) {
            int first = mGridLayoutManager.findFirstVisibleItemPosition();
            if (first == 0) {
                View child = mGridLayoutManager.findViewByPosition(first);
                if (child != null) {
                    VideoInfoJZVideoPlayerStandard videoPlayerStandard = (VideoInfoJZVideoPlayerStandard) child.findViewById(R.id.find_head_item_surface_view);
                    if (videoPlayerStandard != null) {
                        videoPlayerStandard.startVideo();
                    }
                }
            }
        }
    }

    /**
     * 初始化
     */
    private void initialization() {
        mContext = getContext();
        mActivity = getActivity();
        mActivityPresenter = new ActivityPresenter(this);
        mTopicTitle = MyApplication.getInstance().mAContentUtils.getCuurTopicTitle();
        mTopicId = MyApplication.getInstance().mAContentUtils.getCuurTopicId();
        // The answer button starts hidden because the grid starts at position 0; the scroll
        // listener shows it again.
        mFindDetailItemAnswerItemTv.setVisibility(View.GONE);
    }

    /**
     * 获取数据
     */
    private void initGetData() {
        // No query is sent when the application has no current topic id, so the grid stays empty.
        if (!TextUtils.isEmpty(mTopicId)) {
            initGetData(mTopicId);
        }
    }

    /**
     * 获取数据
     */
    private void initGetData(String topicId) {
        mTopicId = topicId;
        // requestResult handles a QuerySharesByCondition reply in its 109 branch.
        mActivityPresenter.querySharesByCondition("20", "askDatas", topicId, mUpdateTimeLike, likeCount);
    }

    /**
     * 初始化View
     */
    private void initView() {
        findDetailAdapter = new FindDetailAdapter(mContext,mActivity);
        // Three columns per row, with each item's width taken from the span lookup below.
        mGridLayoutManager = new GridLayoutManager(mContext, 3);
        //按item类型设置所占列数
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //根据item的索引，返回每个item所占的比例
                return findDetailAdapter.getItemViewTypeSpanSize(position);
            }
        });
        mVideoInfoRecyclerView.setLayoutManager(mGridLayoutManager);
        mVideoInfoRecyclerView.setAdapter(findDetailAdapter);
        mVideoInfoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on each scroll-state change, so first = 0 hides the answer button and first
                // = 4 shows it.
                int first = mGridLayoutManager.findFirstVisibleItemPosition();
                if (first == 0) {
                    mFindDetailItemAnswerItemTv.setVisibility(View.GONE);
                } else {
                    mFindDetailItemAnswerItemTv.setVisibility(View.VISIBLE);
                }
                Log.e(TAG, "onScrollSt ateChanged: " + first);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        findDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestResult(Object result, int requestCode) {
        switch (requestCode) {
            case 109:
                if (result instanceof QuerySharesByCondition) {
                    // Only a reply with CODE 0 is used; other codes and other result types are
                    // ignored.
                    if (((QuerySharesByCondition) result).getCODE() == 0) {
                        List<ResultDataBean> resultDataBeen = ((QuerySharesByCondition) result).getDATA().getResultData();
                        // The first result's topic title replaces the stored one when present,
                        // while an empty list or an empty title keeps the previous value.
                        if (resultDataBeen.size() > 0 && !TextUtils.isEmpty(resultDataBeen.get(0).getTopicTitle())) {
                            mTopicTitle = resultDataBeen.get(0).getTopicTitle();
                        }
                        // Results build up across replies, and the adapter gets the whole running
                        // list each time rather than only the new page.
                        mReusltDatas.addAll(resultDataBeen);
                        findDetailAdapter.addListData(mReusltDatas);
                    }
                }
                break;
            case 110:
                if (result instanceof GetTopicByTopicId) {
                    if (((GetTopicByTopicId) result).getCODE() == 0) {
                    }
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void loadError(int requestCode) {

    }

    @OnClick({R.id.video_info_back_iv, R.id.video_info_item_answer_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_info_back_iv:
                // Back is handed to the host, and without a listener the click is ignored.
                if (mIBackListener != null) {
                    mIBackListener.back();
                }
                break;
            case R.id.video_info_item_answer_item:
                //解答
                Bundle bundle = new Bundle();
                // The answer screen receives the current topic id and title plus an is_answer flag
                // of 1 in the launch bundle.
                bundle.putString("topicId", mTopicId);
                bundle.putString("topic_title", mTopicTitle);
                bundle.putInt("is_answer", 1);
                VideoRecordActivity.launch(getActivity(), bundle);
                break;
            default:
                break;
        }
    }

    public void setIBackListener(IBackListener IBackListener) {
        mIBackListener = IBackListener;
    }

    @Override
    public void update(boolean boo, int index) {
        // update can arrive before initView creates the adapter, which the null check allows for;
        // both arguments are ignored.
        if (findDetailAdapter != null) {
            findDetailAdapter.clearMsg();
        }
    }

    /**
     * Implemented by the host to handle the back button.
     */
    public interface IBackListener {
        void back();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
