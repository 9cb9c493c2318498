/*
 * Shows a vertical feed of shares, one item per swipe, and plays the video of whichever item snaps
 * to the top. The shares are fetched page by page through FragmentPresenter. Pulling down resets
 * to page 1 and sets isHeadRefresh. Pulling up increments mPager and asks for the next page, using
 * paging keys read from the adapter. Replies arrive at requestResult, which hands the rows to the
 * adapter to replace or append, or at getError, which gives back a page that failed. Item
 * callbacks from Share2BaseAdapter open a gift dialog, a share popup or the detail screen for the
 * top item.
 */
package com.zalralio.aa.share.fragments;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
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
import com.zalralio.aa.share.BaseFragment;
import com.zalralio.aa.share.adapter.Share2BaseAdapter;
import com.zalralio.base.MyApplication;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.matching.view.PopShareImageView;

import java.util.ArrayList;
import java.util.List;

public class Share2BaseFragment extends BaseFragment implements FragmentContract.BaseView,Share2BaseAdapter.ItemClickListener {
    private static final String TAG = "ShareBaseFragment";
    /**
     * Created in initView with this fragment as its view, so query replies return through
     * requestResult and getError; set to null in onDestroy.
     */
    private FragmentPresenter mFragmentPresenter;
    @BindView(R.id.share_refresh_layout)
    SmartRefreshLayout mShareRefreshLayout;
    @BindView(R.id.share_base_nothing_iv)
    ImageView mShareBaseNothingIv;
    @BindView(R.id.share_recycler_view)
    RecyclerView mShareRecyclerView;
    @BindView(R.id.find_meaterial_header)
    MaterialHeader mFindMeaterialHeader;
    private Share2BaseAdapter mAdapter;


    private int pager = 0;
    /**
     * True while the pending request came from a pull-down: requestResult then makes the adapter
     * replace its list, and getError leaves mPager unchanged.
     */
    private boolean isHeadRefresh = false;
    private int mPager = 1;  // 当前请求的页码
    /**
     * First visible position seen by the last scroll event; it starts at 0, so scrolling that
     * leaves item 0 on top starts no video here.
     */
    private int mLastPosition = 0;

    /**
     * Read from the "classes" argument before initView runs, and passed to the adapter there.
     */
    private String queryType;
    public LinearLayoutManager mLinearLayoutManager;

    private PopShareImageView popShareView;
    private long firstTime;
    float beginPercent = 0.3F;
    float endValue = 2.0F;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is told first, then the references are dropped; the scroll listener,
        // startToDetailActivity and notifyChange check mAdapter for null before use.
        mAdapter.onDestroy();
        mFragmentPresenter = null;
        mShareRecyclerView = null;
        mAdapter = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_share, container, false);
        // Fills the @BindView fields through Share2BaseFragment_ViewBinding; they are non-null
        // only after this call.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // queryType must be read before initView, which hands it to the adapter, and initView must
        // run before autoRefresh so the refresh listener is already set.
        queryType = getArguments().getString("classes");
        initView();
        if (CommonUtil.isNetworkAvailable(getContext())) {
            // autoRefresh shows the header and fires the refresh listener set in initView, which
            // loads page 1.
            mShareRefreshLayout.autoRefresh();
        } else {
            // 无网络时显示空白图
            mShareRefreshLayout.finishRefresh(false);
            mShareBaseNothingIv.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mFragmentPresenter = new FragmentPresenter(Share2BaseFragment.this);
        mAdapter = new Share2BaseAdapter(getContext(), getActivity(), getFragmentManager(), queryType);
        mAdapter.setItemClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mShareRecyclerView.setLayoutManager(mLinearLayoutManager);
        mShareRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mShareRecyclerView.setAdapter(mAdapter);
        // The snap helper settles each fling on one item, so the first visible item is the one
        // that the scroll listener, startVideo and startToDetailActivity treat as current.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mShareRecyclerView);
        mFindMeaterialHeader.setColorSchemeColors(Color.parseColor("#454545"));
        /**
         * 刷新动作
         */
        mShareRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page "1" with an empty time key and a like count of "0" asks for the list from
                // its start; "10" is the page size that requestResult compares against to detect
                // the last page.
                isHeadRefresh = true;
                mPager = 1;
                // 从头获取推荐数据
                mFragmentPresenter.querySharesByHot("10", "", "0", "likeCount", "1","1");
            }
        });
        mShareRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isHeadRefresh = false;
                // The paging keys come from the adapter's loaded data: updateTimeLike as the time
                // key, and likeCount and isOrderByRankData from getInfo().
                String updateTimeLike = mAdapter.getUpdateTimeLike();
                mAdapter.getZansCount();
                // 请求加载更多
                Bundle info = mAdapter.getInfo();
                // When getInfo() returns null, no request is sent and mPager stays unchanged.
                if (info != null) {
                    int likeCount = info.getInt("likeCount");  // 点赞
                    int isOrderByRankData = info.getInt("isOrderByRankData"); // isOrderByRankData排序
                    // Incremented before the call; if the call fails, getError decrements it
                    // again.
                    mPager++;
                    mFragmentPresenter.querySharesByHot("10", updateTimeLike, String.valueOf(likeCount), "likeCount",
                            String.valueOf(mPager),String.valueOf(isOrderByRankData));// 表示以后下一页
                }
            }
        });
        /**
         * 添加滑屏动作
         */
        mShareRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 监听滑屏
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                View viewByPosition = mLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                // Acts only when the top item has changed and its view is laid out, so repeated
                // scroll events over the same item do not restart its video.
                if (viewByPosition != null && mLastPosition != firstVisibleItemPosition) {
                    MyJZVideoPlayerStandard jzVideoPlayerStandard = viewByPosition.findViewById(R.id.recommend_item_jz_video_player);
                    if (jzVideoPlayerStandard != null) {
                        // Playback starts only when the shared content state reports fragment
                        // position 0; the video info below is recorded in either case.
                        if (MyApplication.getInstance().mAContentUtils.getCuurFragmentPosition() == 0) {
                            jzVideoPlayerStandard.startVideo();
                        }
                        if (mAdapter != null) {
                            ResultDataBean resultDataBean = mAdapter.getResultDataBean(firstVisibleItemPosition);
                            if (resultDataBean != null) {
                                MyApplication.getInstance().mAContentUtils.setVideoInfo(resultDataBean.getTopicId(), resultDataBean.getTopicTitle(),
                                        firstVisibleItemPosition, resultDataBean.getShareDescription(), resultDataBean.getVideoPic(), true);
                            }
                        }
                    }
                }
                // Updated on every event, even when no view was found, so the next change is
                // measured from the latest top position.
                mLastPosition = firstVisibleItemPosition;
            }


        });

    }

    private void initGetData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stores queryType under "classes", the key that onViewCreated reads back.
     */
    public static BaseFragment newIntance(String queryType) {
        Share2BaseFragment fragment = new Share2BaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classes", queryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 请求接口返回处理结果
     *
     * @param object
     * @param requestCode
     */
    @Override
    public void requestResult(Object object, int requestCode) {
        // The pull-down indicator is closed for every reply, before the reply's code is checked.
        mShareRefreshLayout.finishRefresh();
        switch (requestCode) {
            // Codes 16 and 12 are handled the same way; any other code only closes the refresh
            // indicator.
            case 16:
            case 12:// 获取数据
                if (object instanceof QueryShares) {
                    // A reply with a non-zero CODE or with no DATA goes to getError, and then
                    // still falls through to close the load-more indicator.
                    if (((QueryShares) object).getCODE() == 0 && ((QueryShares) object).getDATA() != null) {
                        // Each row goes to the adapter as its answer (its question where it has none);
                        // a head refresh replaces the list, a load-more appends.
                        List<ResultDataBean> shares = new ArrayList<>();
                        for (QueryShares.DATABean.ResultDataBean row : ((QueryShares) object).getDATA().getResultData()) {
                            shares.add(row.getRankedShare());
                        }
                        mAdapter.setQueryShares(shares, isHeadRefresh, mPager);
                        // Fewer than 10 rows means there is no further page. For example, 7 rows
                        // marks load-more as finished with no more data and breaks before the
                        // plain finishLoadmore below.
                        if (((QueryShares) object).getDATA().getResultData().size() < Integer.parseInt("10")) {
                            mShareRefreshLayout.finishLoadmoreWithNoMoreData();
                            mShareBaseNothingIv.setVisibility(View.GONE);
                            break;
                        }
                    } else {
                        getError(requestCode);
                    }
                }
                mShareRefreshLayout.finishLoadmore();
                // The empty image is hidden whenever a reply of these codes arrives, including one
                // that went to getError.
                mShareBaseNothingIv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void getError(int requestCode) {
        // A failed load-more gives back the page it asked for, so the next pull-up requests it again.
        if (!isHeadRefresh && (requestCode == 12 || requestCode == 16)) {
            // Example: a load-more from page 2 sets mPager to 3; if that request fails, mPager
            // goes back to 2 and the next pull-up asks for 3 again.
            mPager--;
        }
        // Both indicators are closed as failed, whichever one was running.
        mShareRefreshLayout.finishRefresh(false);
        mShareRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void costClick(int shareId, String fkMobileReceiver) {
        // Opens the gift dialog for one share; its button callbacks are set after show and do
        // nothing here.
        MessageSendGiftFragment sendGiftFragment = new MessageSendGiftFragment();
        Bundle bundle = new Bundle();
        sendGiftFragment.setGiftFrom("2");
        bundle.putString("shareId", String.valueOf(shareId));
        bundle.putString("fkMobileReceive", fkMobileReceiver);
        sendGiftFragment.setArguments(bundle);
        FragmentManager manager = getFragmentManager();
        sendGiftFragment.show(manager, "");
        // VdsAgent is told about the dialog only when its class check matches this DialogFragment
        // show signature.
        if (VdsAgent.isRightClass("com/netease/nim/uikit/a_messager/MessageSendGiftFragment", "show",
                "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                "android/support/v4/app/DialogFragment")) {
            VdsAgent.showDialogFragment((DialogFragment) sendGiftFragment, manager, "");
        }
        // 监听回调
        sendGiftFragment.setGiftButtonClick(new MessageSendGiftFragment.GiftButtonClick() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onClick(String giftName, String giftPrice,int giftId,String totalMoney,String imageStr) {

            }
        });

    }

    @Override
    public void shareClick(String fkMobile, String sharesId, String clientToken, String title) {
        Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, getContext());
        PopShareView popShareView = null;
        if (popShareView == null) {
            Bundle mBundle = new Bundle();
            mBundle.putString("fkMobile", fkMobile);
            mBundle.putString("sharesId", sharesId);
            mBundle.putString("clientToken", clientToken);
            mBundle.putString("title", title);
            // The share count is increased through the presenter as soon as the popup is built,
            // before the user picks a target.
            mFragmentPresenter.plusOneFxCount(sharesId);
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
            }, mBundle);
        }
        // The shown flag keeps VdsAgent from being notified more than once: the class checks run
        // in the order Dialog, Toast, TimePickerDialog, PopupMenu, and the first match wins.
        if (popShareView != null && !popShareView.isShowing()) {
            popShareView.show();
            int shown = 0;
            if (VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) (Object) popShareView);
                shown = 1;
            }
            if (shown == 0
                    && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) popShareView);
                shown = 1;
            }
            if (shown == 0 && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) popShareView);
                shown = 1;
            }
            if (shown == 0 && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) popShareView);
            }
        }
    }

    /**
     * Restores the page counter from the returned Intent, using 1 when "mPager" is absent, then
     * lets the adapter apply the result.
     */
    public void onResult(Intent data, int type) {
        mPager = data.getIntExtra("mPager", 1);
        mAdapter.setOnResult(data, type);
    }

    /**
     * Starts the video of the item now at the top, but only if its view is laid out and contains a
     * player.
     */
    @Override
    public void startVideo() {
        if (mLinearLayoutManager != null) {
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            View viewByPosition = mLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
            if (viewByPosition != null) {
                MyJZVideoPlayerStandard jzVideoPlayerStandard = viewByPosition.findViewById(R.id.recommend_item_jz_video_player);
                if (jzVideoPlayerStandard != null) {
                    jzVideoPlayerStandard.startVideo();
                }
            }
        }
    }

    @Override
    public void startToDetailActivity() {
        if (mLinearLayoutManager != null) {
            // All players are released before leaving, so no video keeps playing behind the detail
            // screen.
            JZVideoPlayerStandard.releaseAllVideos();
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 when no item is shown, and this check skips
            // that case.
            if (mAdapter != null && firstVisibleItemPosition >= 0) {
                String id = mAdapter.getResultDataId(firstVisibleItemPosition);
                FindDetailActivity.launch(id, getActivity());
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
                    MyApplication.getInstance().mAContentUtils.setVideoInfo(resultDataBean.getTopicId(), resultDataBean.getTopicTitle(),
                            firstVisibleItemPosition, resultDataBean.getShareDescription(), resultDataBean.getVideoPic(), true);
                }
            }
        }
    }

}
