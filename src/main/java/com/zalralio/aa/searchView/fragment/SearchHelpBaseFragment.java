/*
 * Lists searched help posts in a refreshable list that has one item per row and plays video
 * inline. newIntance stores a category under "classes", and onViewCreated reads it back, builds
 * the presenter, adapter and listeners, and shows a placeholder image when there is no network.
 * Callers start a search through initGetData, which records the query, keyword and page so that
 * pulling up can repeat the search with the next page number. The presenter replies through
 * requestResult or getError. Item taps from the adapter open a gift dialog or a share popup, and
 * onResult passes play and collect state back to the adapter.
 */
package com.zalralio.aa.searchView.fragment;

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
import com.zalralio.aa.common.beans.SearchByConditionHelp;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayerManager;
import com.zalralio.aa.help.adapter.HelpBaseAdapter;
import com.zalralio.matching.view.PopShareImageView;

@Instrumented
public class SearchHelpBaseFragment extends Fragment implements FragmentContract.BaseView, HelpBaseAdapter.ItemClickListener {
    @BindView(R.id.search_help_refresh_layout)
    SmartRefreshLayout mHelpRefreshLayout;
    @BindView(R.id.search_help_base_recycler_view)
    RecyclerView mHelpBaseRecyclerView;
    @BindView(R.id.search_help_base_nothing_iv)
    ImageView mHelpBaseNothingIv;
    private static final String TAG = "ShareBaseFragment";
    private HelpBaseAdapter mAdapter;
    private FragmentPresenter mFragmentPresenter;
    /**
     * Fixed list of video addresses, of which shareClick uses only the entry at index 2.
     */
    private String[] mStrings = {"http://jzvd.nathen.cn/c494b340ff704015bb6682ffde3cd302/64929c369124497593205a4190d7d128-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/63f3f73712544394be981d9e4f56b612/69c5767bb9e54156b5b60a1b6edeb3b5-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/b201be3093814908bf987320361c5a73/2f6d913ea25941ffa78cc53a59025383-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/d2438fd1c37c4618a704513ad38d68c5/68626a9d53ca421c896ac8010f172b68-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/25a8d119cfa94b49a7a4117257d8ebd7/f733e65a22394abeab963908f3c336db-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/7512edd1ad834d40bb5b978402274b1a/9691c7f2d7b74b5e811965350a0e5772-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4"};

    /**
     * True once a request for page 0 has been made, until the next load-more clears it. It is sent
     * to the adapter with each result, and it stops getError from rolling the page back.
     */
    private boolean isHeadRefresh = false;
    private static final String REQUEST_NUM = "5";//每页请求的条数
    /**
     * Page number of the latest request, starting at 0. Load-more adds one to it before asking.
     */
    private int mPager = 0;
    /**
     * Until initGetData runs, a load-more sends this "0" together with a null keyword.
     */
    private String mQuery = "0";//请求的类型
    private String mKeyWord;
    /**
     * Created on the first share tap and reused for every later tap.
     */
    private PopShareImageView popShareView;
    private String queryType;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.search_help_base_fragment, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments such as those newIntance sets, since getArguments() is read without a
        // null check.
        queryType = getArguments().getString("classes");
        initView();
        // The placeholder appears only if the network is down when the view is created; a code-4
        // reply hides it again.
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            mHelpBaseNothingIv.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mFragmentPresenter = new FragmentPresenter(this);
        mAdapter = new HelpBaseAdapter(getContext(), getActivity());
        mAdapter.setItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Every position spans both columns, so the two-column grid shows one item per row.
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
                // When a row leaves the window while a player is active, the visible range and the
                // player's screen mode go to onScrollReleaseAllVideos.
                JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                // With no current player there is nothing to release.
                if (currentJzvd != null) {
                    int currentScreen = currentJzvd.currentScreen;
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    JZVideoPlayer.onScrollReleaseAllVideos(firstVisibleItemPosition, lastVisibleItemPosition, currentScreen);
                }
            }
        });

        mHelpRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mHelpRefreshLayout.finishRefresh();//下拉刷新直接结束
            }
        });
        mHelpRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //加载更多时追加到列表末尾
                isHeadRefresh = false;
                // Example: after a search for page 0, the first pull-up asks for page 1 with the
                // saved query and keyword and five rows.
                mPager += 1;
                initGetData(mQuery, mKeyWord, mPager, REQUEST_NUM);
            }
        });
    }

    /**
     * Each call overwrites the saved query, keyword and page, so a later pull-up continues this
     * search. Only page 0 sets isHeadRefresh; other pages leave the flag as load-more set it.
     */
    public void initGetData(String queryType, String keyWord, int pager, String rows) {
        this.mPager = pager;
        this.mQuery = queryType;
        this.mKeyWord = keyWord;
        if (pager == 0) {
            isHeadRefresh = true;
        }
        // The page goes to the presenter as a string, so 0 becomes "0".
        mFragmentPresenter.searchByCondition(queryType, keyWord, String.valueOf(pager), rows);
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
     * Factory that stores the category under "classes", the key that onViewCreated reads back.
     */
    public static SearchHelpBaseFragment newIntance(String classes) {
        SearchHelpBaseFragment fragment = new SearchHelpBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classes", classes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // Both indicators stop for any reply, whatever its code.
        mHelpRefreshLayout.finishRefresh();
        mHelpRefreshLayout.finishLoadmore();
        switch (requestCode) {
            // Code 4 expects QueryHelpByCondition and code 9 expects SearchByConditionHelp; a
            // result of any other type passes the instanceof checks by and changes nothing.
            case 4:
                if (object instanceof QueryHelpByCondition) {
                    if (((QueryHelpByCondition) object).getCODE() == 0) {
                        // isHeadRefresh goes with the data so the adapter can tell a first page
                        // from a later one.
                        mAdapter.setQueryShares(((QueryHelpByCondition) object).getDATA().getResultData(), isHeadRefresh);
                    } else {
                        // A non-zero CODE is handled like a failed request, which during a code-9
                        // load-more moves the page number back by one.
                        getError(requestCode);
                    }
                }
                mHelpBaseNothingIv.setVisibility(View.GONE);//收到结果就隐藏。
                break;
            case 9:
                if (object instanceof SearchByConditionHelp) {
                    if (((SearchByConditionHelp) object).getCODE() == 0) {
                        mAdapter.setQueryShares(((SearchByConditionHelp) object).getDATA().getPageInfo().getList(), isHeadRefresh);
                    } else {
                        getError(requestCode);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getError(int requestCode) {
        // A failed load-more gives back the page it asked for, so the next pull-up requests it again.
        if (!isHeadRefresh && requestCode == 9) {
            mPager--;
        }
        // Stopping both indicators lets the user pull again after the failure.
        mHelpRefreshLayout.finishRefresh();
        mHelpRefreshLayout.finishLoadmore();
    }

    @Override
    public void costClick(int shareId, String fkMobileReceiver) {
        MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
        Bundle bundle = new Bundle();
        messageSendGiftFragment.setGiftFrom("2");//2显示礼物在分享
        bundle.putString("shareId", String.valueOf(shareId));
        bundle.putString("fkMobileReceive", fkMobileReceiver);
        messageSendGiftFragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        messageSendGiftFragment.show(fragmentManager, "");
        // After the normal show, VdsAgent is also told about the dialog when its class check
        // matches the DialogFragment show signature.
        if (VdsAgent.isRightClass("com/netease/nim/uikit/a_messager/MessageSendGiftFragment", "show",
                "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                "android/support/v4/app/DialogFragment")) {
            VdsAgent.showDialogFragment((DialogFragment) messageSendGiftFragment, fragmentManager, "");
        }
        // The listener is set after the dialog has been shown, and both of its callbacks do
        // nothing here.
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
    public void shareClick() {
        // A new Tencent instance is made on every tap, but only the first one reaches the popup,
        // because popShareView is reused afterwards.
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
            popShareView.show(mStrings[2]);
        }
    }

    public void onResult(Intent data) {
        // A missing "isPlay" extra counts as false and a missing "isCollected" extra counts as 0.
        boolean isPlay = data.getBooleanExtra("isPlay", false);//这个传回的play的状态
        int isCollected = data.getIntExtra("isCollected", 0);//这个传回的是收藏的状态
        mAdapter.setOnResult(isPlay, isCollected);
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
