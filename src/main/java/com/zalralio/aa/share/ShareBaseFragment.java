/*
 * Shows a vertical list of shares for one query type, which comes from the "classes" argument, and
 * plays the video in whichever row is first visible. A pull-down refresh asks the presenter for
 * REQUEST_NUM rows starting from 0. A load-more asks for rows after the adapter's largest id.
 * requestResult hands each answered page to the adapter, with isHeadRefresh telling it which kind
 * of request the page answers. When scrolling brings a new row to the top, its player starts if
 * the app-wide tab position is 1, and its details go to the shared content helper. Adapter clicks
 * open a gift dialog, a share popup or a detail screen.
 */
package com.zalralio.aa.share;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.a_messager.MessageSendGiftFragment;
import com.netease.nim.uikit.a_messager.utils.aUtils.CommonUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.aa.common.beans.QueryShares;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayerStandard;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.recyclerview.SpacesItemDecoration;
import com.zalralio.aa.share.adapter.ShareBaseAdapter;
import com.zalralio.base.MyApplication;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.matching.view.PopShareImageView;

import java.util.ArrayList;
import java.util.List;

public class ShareBaseFragment extends BaseFragment implements FragmentContract.BaseView, ShareBaseAdapter.ItemClickListener {
    private static final String TAG = "ShareBaseFragment";

    /**
     * Page size, kept as a string because queryShareList takes it that way; requestResult parses
     * it back to 10 to tell whether a page came back short.
     */
    private static final String REQUEST_NUM = "10";
    @BindView(R.id.share_refresh_layout)
    SmartRefreshLayout mShareRefreshLayout;
    /**
     * Used by the scroll listener and by startVideo, startToDetailActivity and notifyChange to
     * find the first visible row; it is null until initView runs, which those three callbacks
     * check before using it.
     */
    public LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.share_base_nothing_iv)
    ImageView mShareBaseNothingIv;
    @BindView(R.id.share_recycler_view)
    RecyclerView mShareRecyclerView;
    @BindView(R.id.find_meaterial_header)
    MaterialHeader mFindMeaterialHeader;
    private ShareBaseAdapter mAdapter;
    private FragmentPresenter mFragmentPresenter;
    private String queryType;
    /**
     * True while the pending request is a pull-down refresh and false for load-more; it is set
     * just before each query and read in requestResult.
     */
    private boolean isHeadRefresh = false;
    private PopShareImageView popShareView;
    /**
     * First visible position seen by the previous scroll callback; because it starts at 0,
     * scrolling while row 0 stays first does nothing until another row becomes first.
     */
    private int mLastPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_share, container, false);
        // Binding must finish here, before onViewCreated, because initView uses every bound field.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query type comes from the bundle built by newIntance and is passed unchanged to the
        // adapter and to every share query.
        queryType = getArguments().getString("classes");
        initView();

        // With a network, autoRefresh triggers the refresh listener below, which sends the first
        // query; without one, the refresh is closed as failed and the empty-state image is shown
        // instead.
        if (CommonUtil.isNetworkAvailable(getContext())) {
            mShareRefreshLayout.autoRefresh();
        } else {
            mShareRefreshLayout.finishRefresh(false);
            mShareBaseNothingIv.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {

        // The presenter reports back through this fragment's requestResult and getError.
        mFragmentPresenter = new FragmentPresenter(this);
        mAdapter = new ShareBaseAdapter(getContext(), getActivity(), getFragmentManager(), queryType);
        mAdapter.setItemClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mShareRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Zero spacing plus the PagerSnapHelper below makes each fling settle on one row, which
        // the scroll listener then treats as the current video.
        SpacesItemDecoration decoration=new SpacesItemDecoration(0);
        mShareRecyclerView.addItemDecoration(decoration);
        mShareRecyclerView.setAdapter(mAdapter);
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mShareRecyclerView);

        mFindMeaterialHeader.setColorSchemeColors(Color.parseColor("#454545"));
        mShareRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts paging: load-more is switched back on because a short page
                // may have turned it off, and 0 is passed where load-more passes the adapter's max
                // id.
                isHeadRefresh = true;
                mShareRefreshLayout.setEnableLoadmore(true);
                mFragmentPresenter.queryShareList(REQUEST_NUM, 0, queryType);
            }
        });

        mShareRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more continues after the largest id the adapter holds, so no page number is
                // tracked here.
                isHeadRefresh = false;
                int maxId = mAdapter.getMaxId();
                mFragmentPresenter.queryShareList(REQUEST_NUM, maxId, queryType);
            }
        });

        mShareRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This runs on every scroll step, so the work is gated on the first visible
                // position changing and its view being laid out. Example: moving from row 2 to row
                // 3 finds row 3's view; if it holds a player and the tab position is 1, the video
                // starts and row 3's details are published. Later steps while row 3 stays first
                // return early.
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                View view = mLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                if (view == null || mLastPosition == firstVisibleItemPosition) {
                    mLastPosition = firstVisibleItemPosition;
                    return;
                }
                MyJZVideoPlayerStandard jzVideoPlayerStandard = (MyJZVideoPlayerStandard) view.findViewById(R.id.recommend_item_jz_video_player);
                if (jzVideoPlayerStandard != null) {
                    // The stored tab position is set by ShareFragment on page change, so the
                    // player autostarts only while that position is 1.
                    if (MyApplication.getInstance().mAContentUtils.getCuurFragmentPosition() == 1) {
                        jzVideoPlayerStandard.startVideo();
                    }
                } else {
                    // Rows without a player are recorded as seen but publish no video details.
                    mLastPosition = firstVisibleItemPosition;
                    return;
                }
                if (mAdapter != null) {
                    ResultDataBean resultDataBean = mAdapter.getResultDataBean(firstVisibleItemPosition);
                    if (resultDataBean != null) {
                        setVideoInfo(resultDataBean);
                    }
                }
                mLastPosition = firstVisibleItemPosition;

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged: " + newState );
            }
        });
    }


    /**
     * Passes the row's topic id, title, description and video picture to the shared content
     * helper, with fixed 0 and false for the other two arguments, so readers of that helper see
     * the current row.
     */
    private void setVideoInfo(ResultDataBean resultDataBean) {
        MyApplication.getInstance().mAContentUtils.setVideoInfo(resultDataBean.getTopicId(), resultDataBean.getTopicTitle(), 0, resultDataBean.getShareDescription(), resultDataBean.getVideoPic(), false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    float beginPercent = 0.3f;
    float endValue = 2f;
    /**
     * The only route shown that sets the "classes" argument that onViewCreated reads.
     */
    public static ShareBaseFragment newIntance(String classes) {
        ShareBaseFragment shareBaseFragment = new ShareBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classes", classes);
        shareBaseFragment.setArguments(bundle);
        return shareBaseFragment;
    }


    @Override
    public void requestResult(Object o, int from) {
        // Both indicators are closed whatever the request was. A page of shares goes to the adapter,
        // each row as its answer (its question where it has none): a head refresh replaces the list.
        mShareRefreshLayout.finishRefresh();
        mShareRefreshLayout.finishLoadmore();
        // Only a QueryShares with CODE 0 changes the list; any other object or code leaves the
        // list as it was.
        if (o instanceof QueryShares && ((QueryShares) o).getCODE() == 0) {
            List<ResultDataBean> shares = new ArrayList<>();
            for (QueryShares.DATABean.ResultDataBean row : ((QueryShares) o).getDATA().getResultData()) {
                shares.add(row.getRankedShare());
            }
            mAdapter.setQueryShares(shares, isHeadRefresh);
            // The empty-state image is hidden once any row arrives and is not shown again by this
            // method.
            if (!shares.isEmpty()) {
                mShareBaseNothingIv.setVisibility(View.GONE);
            }
            // A page shorter than REQUEST_NUM means there are no more rows. Example: 10 asked and
            // 7 returned disables load-more until the next pull-down refresh turns it back on.
            if (shares.size() < Integer.parseInt(REQUEST_NUM)) {
                mShareRefreshLayout.setEnableLoadmore(false);
            }
        }
    }


    @Override
    public void getError(int from) {
        // Passing false marks both indicators as failed; the list and the load-more setting stay
        // as they were.
        mShareRefreshLayout.finishRefresh(false);
        mShareRefreshLayout.finishLoadmore(false);
    }


    private long firstTime;

    @Override
    public void costClick(int topicId, String fkMobileReceive) {
        MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
        Bundle bundle = new Bundle();
        messageSendGiftFragment.setGiftFrom("2");
        bundle.putString("shareId", String.valueOf(topicId));
        bundle.putString("fkMobileReceive", fkMobileReceive);
        messageSendGiftFragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        messageSendGiftFragment.show(fragmentManager, "");
        messageSendGiftFragment.setGiftButtonClick(new MessageSendGiftFragment.GiftButtonClick() {
            @Override
            public void onClick(String giftName, String giftPrice, int giftId, String totalMoney, String imageStr) {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void shareClick(String mFkMobile, String shareId, String clientToken, String title) {
        Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, getContext());
        PopShareView popShareView = null;
        if (popShareView == null) {
            Bundle bundle = new Bundle();
            bundle.putString("fkMobile", mFkMobile);
            bundle.putString("sharesId", shareId);
            bundle.putString("clientToken", clientToken);
            bundle.putString("title", title);

            mFragmentPresenter.plusOneFxCount(shareId);
            popShareView = new PopShareView(getContext(), mTencent, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                }

                @Override
                public void onError(UiError uiError) {
                }

                @Override
                public void onCancel() {
                }
            }, bundle);
        }
        if (popShareView != null && !popShareView.isShowing()) {
            popShareView.show();
        }


    }

    /**
     * ShareFragment forwards results here when this page is current; the adapter handles them.
     */
    public void onResult(Intent data, int i) {
        mAdapter.setOnResult(data,i);
    }

    @Override
    public void startVideo() {
        if (mLinearLayoutManager!=null){
            JZVideoPlayerStandard.releaseAllVideos();
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            View view = mLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
            if (view != null) {
                MyJZVideoPlayerStandard jzVideoPlayerStandard = (MyJZVideoPlayerStandard) view.findViewById(R.id.recommend_item_jz_video_player);
                if (jzVideoPlayerStandard != null) {
                    jzVideoPlayerStandard.startVideo();
                }
            }
        }

    }

    @Override
    public void startToDetailActivity() {
        if (mLinearLayoutManager!=null){
            JZVideoPlayerStandard.releaseAllVideos();
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

            if (mAdapter != null && firstVisibleItemPosition >= 0) {
                String topicId = mAdapter.getResultDataId(firstVisibleItemPosition);
                FindDetailActivity.launch(topicId, getActivity());
            }
        }

    }

    @Override
    public void notifyChange() {
        if (mLinearLayoutManager != null) {
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            if (mAdapter != null && firstVisibleItemPosition >= 0) {
                ResultDataBean resultDataBean = mAdapter.getResultDataBean(firstVisibleItemPosition);
                if (resultDataBean != null) {
                    setVideoInfo(resultDataBean);
                }
            }
        }
    }
}
