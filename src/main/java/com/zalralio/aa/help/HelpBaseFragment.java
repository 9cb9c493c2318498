/*
 * Shows a paged list of help entries for the category string passed as the "classes" argument,
 * loaded through FragmentPresenter five rows at a time. A pull-down refresh asks from id "0", and
 * a load-more asks from the adapter's max id. The isHeadRefresh field records which of the two was
 * asked last, and requestResult reads it when handing the rows to HelpBaseAdapter. Row taps come
 * back through HelpBaseAdapter.ItemClickListener: costClick opens a gift dialog and shareClick
 * opens a share popup. A playing video is checked for release whenever a row leaves the window,
 * and lifecycle events are passed on to VdsAgent.
 */
package com.zalralio.aa.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.a_messager.MessageSendGiftFragment;
import com.netease.nim.uikit.a_messager.utils.aUtils.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.aa.common.beans.QueryHelpByCondition;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayerManager;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.help.adapter.HelpBaseAdapter;
import com.zalralio.matching.view.PopShareImageView;

@Instrumented
public class HelpBaseFragment extends Fragment implements FragmentContract.BaseView, HelpBaseAdapter.ItemClickListener {

    /**
     * Bound by ButterKnife.bind in onCreateView, so these views are null until that call has run.
     */
    @BindView(R.id.help_refresh_layout)
    SmartRefreshLayout mHelpRefreshLayout;
    @BindView(R.id.help_base_recycler_view)
    RecyclerView mHelpBaseRecyclerView;
    /**
     * Image shown when there is no network or when the list has no rows.
     */
    @BindView(R.id.help_base_nothing_iv)
    ImageView mHelpBaseNothingIv;

    private static final String TAG = "ShareBaseFragment";
    /**
     * Read from the arguments in onViewCreated and sent as the third argument of every query.
     */
    private String queryType;
    /**
     * Page size, sent as a string in every query.
     */
    private static final String REQUEST_NUM = "5";
    private FragmentPresenter mFragmentPresenter;
    private HelpBaseAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.help_base_fragment, container, false);
        // Must run before initView, which uses all three bound views.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be built through newIntance, which is what sets the "classes"
        // argument.
        queryType = getArguments().getString("classes");
        // Comes before initGetData because it creates the presenter that initGetData calls.
        initView();

        // With no network no query is sent at all, but a later pull-down still sends one through
        // the refresh listener.
        if (CommonUtil.isNetworkAvailable(getContext())) {
            initGetData();
        } else {
            //显示无网络
            mHelpBaseNothingIv.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The presenter reports back through requestResult or getError on this fragment.
        mFragmentPresenter = new FragmentPresenter(this);
        //第一页获取最新参数为0
        mAdapter = new HelpBaseAdapter(getContext(), getActivity());
        mAdapter.setItemClickListener(this);
        // The grid has two spans, but the lookup below gives every position both spans, so each
        // row fills the full width.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });

        mHelpBaseRecyclerView.setLayoutManager(layoutManager);
        mHelpBaseRecyclerView.setAdapter(mAdapter);

        mHelpBaseRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The current player is null when no video is registered, and then the detach is
                // ignored.
                JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
                if (player != null) {
                    int currentScreen = player.currentScreen;
                    // The visible range is read at the moment of the detach, so it already leaves
                    // out the row that just went off screen.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // The visible range and the player's screen state go together to
                    // onScrollReleaseAllVideos.
                    JZVideoPlayer.onScrollReleaseAllVideos(firstVisibleItemPosition, lastVisibleItemPosition, currentScreen);
                }
            }
        });

        mHelpRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag is set before the query so that the result which answers it can read
                // it.
                isHeadRefresh = true;
                mFragmentPresenter.queryHelpByCondition(REQUEST_NUM, "0", queryType);
            }
        });
        mHelpRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isHeadRefresh = false;
                // The adapter's max id is the cursor for the next page. For example, a max id of
                // "120" sends ("5", "120", queryType), while a refresh always sends ("5", "0",
                // queryType).
                String maxId = mAdapter.getMaxId();
                mFragmentPresenter.queryHelpByCondition(REQUEST_NUM, maxId, queryType);
            }
        });
    }

    private void initGetData() {
        // The first load leaves isHeadRefresh at its false default, so its rows reach the adapter
        // with the same flag as a load-more.
        mFragmentPresenter.queryHelpByCondition(REQUEST_NUM, "0", queryType);
    }

    @Override
    public void onResume() {
        // VdsAgent is told about the resume before the superclass runs, and the same order is kept
        // in onPause.
        VdsAgent.onFragmentResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
    }

    /**
     * 获得fragment实例
     */
    public static Fragment newIntance(String classes) {
        // Putting the category in the arguments bundle keeps it when the framework rebuilds the
        // fragment.
        Fragment fragmentBase = new HelpBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classes", classes);
        fragmentBase.setArguments(bundle);
        return fragmentBase;
    }

    /**
     * Written by the refresh and load-more listeners and read in requestResult; it holds only the
     * kind of the most recent request.
     */
    private boolean isHeadRefresh = false;

    @Override
    public void requestResult(Object object, int requestCode) {
        // Only request code 4 is handled, and results with any other code are ignored.
        switch (requestCode) {
            case 4:
                // Both indicators are stopped, so whichever one was running ends no matter what
                // the outcome is.
                mHelpRefreshLayout.finishRefresh();
                mHelpRefreshLayout.finishLoadmore();
                // Any other object type skips the adapter update, but the empty-image check below
                // still runs.
                if (object instanceof QueryHelpByCondition) {
                    // A CODE of 0 passes the result rows on together with the refresh flag; any
                    // other code goes to getError.
                    if (((QueryHelpByCondition) object).getCODE() == 0) {
                        mAdapter.setQueryShares(((QueryHelpByCondition) object).getDATA().getResultData(), isHeadRefresh);
                    } else {
                        getError(requestCode);
                    }
                }
                // Shown for every tag-4 response while the list has no rows, hidden otherwise.
                mHelpBaseNothingIv.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void getError(int requestCode) {
        // Stops both indicators and shows a message at the top, and leaves the list and the empty
        // image as they were.
        mHelpRefreshLayout.finishRefresh();
        mHelpRefreshLayout.finishLoadmore();
        UiUtils.showTop(getContext(), "网络连接错误，请稍后再试……");
    }

    @Override
    public void costClick(int shareId, String fkMobileReceiver) {
        // The dialog gets the share id as a string and the receiver under the key
        // "fkMobileReceive", and its gift source is set to "2".
        MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
        Bundle bundle = new Bundle();
        messageSendGiftFragment.setGiftFrom("2");
        bundle.putString("shareId", String.valueOf(shareId));
        bundle.putString("fkMobileReceive", fkMobileReceiver);
        messageSendGiftFragment.setArguments(bundle);  //设置参数
        FragmentManager fragmentManager = getFragmentManager();
        // The dialog is shown with an empty tag.
        messageSendGiftFragment.show(fragmentManager, "");
        // VdsAgent is also told about the dialog only when it confirms that this call matches
        // DialogFragment.show.
        if (VdsAgent.isRightClass("com/netease/nim/uikit/a_messager/MessageSendGiftFragment", "show",
                "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                "android/support/v4/app/DialogFragment")) {
            VdsAgent.showDialogFragment((DialogFragment) messageSendGiftFragment, fragmentManager, "");
        }

        // Both callbacks are empty, so choosing a gift or closing the dialog has no effect in this
        // fragment.
        messageSendGiftFragment.setGiftButtonClick(new MessageSendGiftFragment.GiftButtonClick() {
            @Override
            public void onClick(String giftName, String giftPrice, int giftId, String totalMoney, String imageStr) {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Seven fixed video addresses, of which shareClick reads only index 2.
     */
    private String[] mStrings = {
            "http://jzvd.nathen.cn/c494b340ff704015bb6682ffde3cd302/64929c369124497593205a4190d7d128-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/63f3f73712544394be981d9e4f56b612/69c5767bb9e54156b5b60a1b6edeb3b5-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/b201be3093814908bf987320361c5a73/2f6d913ea25941ffa78cc53a59025383-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/d2438fd1c37c4618a704513ad38d68c5/68626a9d53ca421c896ac8010f172b68-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/25a8d119cfa94b49a7a4117257d8ebd7/f733e65a22394abeab963908f3c336db-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/7512edd1ad834d40bb5b978402274b1a/9691c7f2d7b74b5e811965350a0e5772-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4"
    };

    /**
     * Created on the first share tap and reused for every later tap.
     */
    private PopShareImageView popShareView;

    @Override
    public void shareClick() {
        // A Tencent instance is made on every tap, but only the first one reaches the popup
        // because the popup is kept.
        Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, getContext());
        if (popShareView == null) {
            popShareView = new PopShareImageView(getContext(), mTencent, new IUiListener() {
                @Override
                public void onComplete(Object o) {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        // A tap while the popup is already showing does nothing.
        if (!popShareView.isShowing()) {
            String videoUrl = mStrings[2];
            popShareView.show(videoUrl);
        }
    }

    public void onResult(Intent intent) {
        // When the intent lacks these extras the defaults false and 0 are passed on.
        boolean isPlay = intent.getBooleanExtra("isPlay", false);
        int isCollected = intent.getIntExtra("isCollected", 0);
        mAdapter.setOnResult(isPlay, isCollected);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // VdsAgent is told after the superclass has handled the change, here and in
        // setUserVisibleHint.
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
