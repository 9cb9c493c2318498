/*
 * Shows share search results in a one-column list with load-more paging and inline video, and
 * opens gift and share dialogs for items. A host calls initGetData with a query, keyword and page.
 * FragmentPresenter.searchByCondition then calls back requestResult or getError, which close the
 * refresh indicators and hand the page to ShareBaseAdapter. mPager, mQuery, mKeyWord and
 * isHeadRefresh are shared by these calls and the load-more listener, so a load-more repeats the
 * last query with the next page. Lifecycle and visibility changes are also reported to the
 * GrowingIO VdsAgent.
 */
package com.zalralio.aa.searchView.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.widget.PopupMenu;
import android.widget.Toast;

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
import com.zalralio.aa.common.beans.SearchByConditionShare;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayerManager;
import com.zalralio.aa.share.adapter.ShareBaseAdapter;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.matching.view.PopShareImageView;

/**
 * Acts as the presenter's view and as the adapter's item click listener, so both presenter results
 * and item taps land in this fragment.
 */
@Instrumented
public class SearchShareBaseFragment extends Fragment implements FragmentContract.BaseView, ShareBaseAdapter.ItemClickListener {

    private static final String TAG = "ShareBaseFragment";

    @BindView(R.id.search_share_refresh_layout)
    SmartRefreshLayout mShareRefreshLayout;
    @BindView(R.id.search_share_base_nothing_iv)
    ImageView mShareBaseNothingIv;

    @BindView(R.id.search_share_recycler_view)
    RecyclerView mShareRecyclerView;
    private FragmentPresenter mFragmentPresenter;

    private ShareBaseAdapter mAdapter;

    /**
     * Value of the "classes" argument; when it equals "0" the first refresh is not started
     * automatically.
     */
    private String queryType;

    private String[] mStrings = {
            "http://jzvd.nathen.cn/c494b340ff704015bb6682ffde3cd302/64929c369124497593205a4190d7d128-5287d2089db37e62345123a1be272f8b.mp4",
    };
    private long firstTime;

    private PopShareImageView popShareView;

    /**
     * True while the pending request is for page 0. requestResult passes it to the adapter, and
     * getError uses it to tell a first-page failure from a load-more failure.
     */
    private boolean isHeadRefresh = false;

    /**
     * Last page number requested, counted from 0; load-more adds 1 and a failed load-more takes 1
     * back.
     */
    private int mPager = 0;

    private static final String REQUEST_NUM = "10";

    private String mKeyWord;
    /**
     * Query type reused by load-more; "0" is used until initGetData stores the caller's value.
     */
    private String mQuery = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is non-null only when the fragment was built by newIntance or given
        // arguments another way. Without a "classes" entry, queryType stays null and the equals
        // check below throws.
        queryType = getArguments().getString("classes");
        initView();
        // 判断网络时候存在，加载数据
        if (CommonUtil.isNetworkAvailable(getContext())) {
            if (!queryType.equals("0")) {
                mShareRefreshLayout.autoRefresh();
            }
        } else {
            // With no network the header is closed as failed and the empty placeholder image is
            // shown instead of a list.
            mShareRefreshLayout.finishRefresh(false);
            mShareBaseNothingIv.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mFragmentPresenter = new FragmentPresenter(this);

        mAdapter = new ShareBaseAdapter(getContext(), getActivity(), getFragmentManager());
        mAdapter.setItemClickListener(this);

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Every item spans both of the two columns, so the grid lays out one item per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        mShareRecyclerView.setLayoutManager(layoutManager);
        mShareRecyclerView.setAdapter(mAdapter);

        // When a row leaves the window while a video player is current,
        // JZVideoPlayer.onScrollReleaseAllVideos is given the first and last visible positions and
        // the player's currentScreen value.
        mShareRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = JZVideoPlayerManager.getCurrentJzvd();
                if (jzVideoPlayer != null) {
                    int currentScreen = jzVideoPlayer.currentScreen;
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    JZVideoPlayer.onScrollReleaseAllVideos(firstVisiblePosition, lastItemPosition, currentScreen);
                }
            }
        });

        // Load-more repeats the last query and keyword with the next page, always asking for 5
        // rows. It clears isHeadRefresh so the result reaches the adapter as not a head refresh.
        mShareRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isHeadRefresh = false;
                mPager = mPager + 1;
                initGetData(mQuery, mKeyWord, mPager, "5");
            }
        });
        // Pull-to-refresh only closes the header; it does not call initGetData.
        mShareRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mShareRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Stores the query state for later load-more calls and starts the request. Page 0 marks a head
     * refresh; other pages leave isHeadRefresh as it was. Example: initGetData("1", "cat", 0,
     * "10") sets isHeadRefresh true and asks for page "0" with size "10".
     */
    public void initGetData(String query, String keyWord, int pager, String page_size) {
        this.mPager = pager;
        this.mQuery = query;
        this.mKeyWord = keyWord;
        if (pager == 0) {
            isHeadRefresh = true;
        }
        mFragmentPresenter.searchByCondition(query, keyWord, String.valueOf(pager), page_size);
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
    }

    /**
     * Stores classes in the arguments Bundle under "classes", which onViewCreated reads; creating
     * the fragment with the plain constructor leaves getArguments() null.
     */
    public static SearchShareBaseFragment newIntance(String classes) {
        SearchShareBaseFragment fragment = new SearchShareBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classes", classes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // Only request code 9 is handled; any other code is ignored.
        switch (requestCode) {
            case 9:
                // Both header and footer are closed, whichever one started the request, so neither
                // keeps spinning on success or on a non-zero CODE.
                mShareRefreshLayout.finishRefresh();
                mShareRefreshLayout.finishLoadmore();
                if (object instanceof SearchByConditionShare) {
                    SearchByConditionShare bean = (SearchByConditionShare) object;
                    // CODE 0 hands the page's list to the adapter together with isHeadRefresh. Any
                    // other CODE goes through getError, which also rolls back the page counter.
                    if (bean.getCODE() == 0) {
                        mAdapter.setQueryShares(((SearchByConditionShare) object).getDATA().getPageInfo().getList(), isHeadRefresh);
                    } else {
                        getError(requestCode);
                    }
                }
                // The placeholder is hidden on every code-9 result, including a non-zero CODE or
                // an object of another type.
                mShareBaseNothingIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void getError(int requestCode) {
        // A failed load-more page is requested again on the next load-more.
        if (!isHeadRefresh && mPager > 0) {
            mPager = mPager - 1;
        }
        // Both indicators are closed as failed, since either may have started the request.
        mShareRefreshLayout.finishRefresh(false);
        mShareRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void costClick(final int shareId, final String fkMobileReceiver) {
        MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
        Bundle bundle = new Bundle();
        messageSendGiftFragment.setGiftFrom("2");
        bundle.putString("shareId", String.valueOf(shareId));
        bundle.putString("fkMobileReceive", fkMobileReceiver);
        messageSendGiftFragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        messageSendGiftFragment.show(fragmentManager, "");
        // The show is reported to VdsAgent only when the class check confirms that
        // MessageSendGiftFragment.show is the DialogFragment method.
        if (VdsAgent.isRightClass("com/netease/nim/uikit/a_messager/MessageSendGiftFragment", "show",
                "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                "android/support/v4/app/DialogFragment")) {
            VdsAgent.showDialogFragment((DialogFragment) messageSendGiftFragment, fragmentManager, "");
        }
        messageSendGiftFragment.setGiftButtonClick(new MessageSendGiftFragment.GiftButtonClick() {
            @Override
            public void onClick(String message, String price, int giftCode, String giftCount, String fromGift) {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void shareClick(String mobile, String shareId, String clientToken, String title) {
        Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, getContext());
        // A new PopShareView is built on every call.
        PopShareView popShareView = null;

        if (popShareView == null) {
            Bundle params = new Bundle();
            params.putString("fkMobile", mobile);
            params.putString("sharesId", shareId);
            params.putString("clientToken", clientToken);
            params.putString("title", title);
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
            }, params);
        }
        if (popShareView != null && !popShareView.isShowing()) {
            popShareView.show();
            // Analytics hook: report the shown window according to its actual type
            boolean reported = false;
            if (VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) (Object) popShareView);
                reported = true;
            }
            // Each check runs only if no earlier one matched, so at most one report is sent per
            // show.
            if (!reported && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) popShareView);
                reported = true;
            }
            if (!reported && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) popShareView);
                reported = true;
            }
            if (!reported && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) popShareView);
            }
        }
    }

    /**
     * Passes a returned Intent to the adapter with 0 as the second argument; mAdapter exists only
     * after onViewCreated has run.
     */
    public void onResult(Intent data) {
        mAdapter.setOnResult(data, 0);
    }

    /**
     * Hidden-state and user-visibility changes are reported to VdsAgent after the framework
     * handles them.
     */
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
