/*
 * Shows help entries from the user's school for the category passed as "classes", with paging and
 * refresh worked the same way as in HelpBaseFragment. The main difference is in the empty layout,
 * a text plus a bind button. A CODE of 1 shows a prompt with the button, and the button opens
 * SearchSchoolActivity. refreshSchoolStute then hides the layout and starts a refresh, which sends
 * a new query from id "0". The isHeadRefresh field tells requestResult whether the last request
 * was a refresh or a load-more. Rows also carry gift and share actions, and lifecycle events are
 * passed on to VdsAgent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zalralio.aa.help.adapter.HelpBaseAdapter;
import com.zalralio.aa.searchView.SearchSchoolActivity;
import com.zalralio.matching.view.PopShareImageView;

@Instrumented
public class HelpBaseSchoolFragment extends Fragment implements FragmentContract.BaseView, HelpBaseAdapter.ItemClickListener {

    @BindView(R.id.help_school_refresh_layout)
    SmartRefreshLayout mHelpRefreshLayout;
    @BindView(R.id.help_school_base_recycler_view)
    RecyclerView mHelpBaseRecyclerView;
    /**
     * Empty layout that holds the content text and the bind button; each outcome sets its text and
     * its visibility.
     */
    @BindView(R.id.help_school_base_nothing_ll)
    LinearLayout mHelpBaseNothingLl;
    @BindView(R.id.help_school_content_tv)
    TextView mHelpSchoolContentTv;
    /**
     * The bind button is visible only after a CODE 1 result; it is hidden when there is no network
     * and on CODE 0.
     */
    @BindView(R.id.help_school_bound_tv)
    TextView mHelpSchoolBoundTv;

    /**
     * The presenter, adapter and page size work as in HelpBaseFragment, with five rows per query.
     */
    private static final String TAG = "ShareBaseFragment";
    private String queryType;
    private static final String REQUEST_NUM = "5";
    private FragmentPresenter mFragmentPresenter;
    private HelpBaseAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_base_school_fragment, container, false);
        // Fills all five bound fields, which initView and the empty layout code need.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be built through newIntance; without its arguments getArguments() is
        // null and this call fails.
        queryType = getArguments().getString("classes");
        initView();

        // With no network no query is sent: the layout shows a message and no bind button, until a
        // pull-down sends a query.
        if(CommonUtil.isNetworkAvailable(getContext())){
            initGetData();
        }else{
            mHelpSchoolContentTv.setText("没网罗！请稍后再试");
            mHelpSchoolBoundTv.setVisibility(View.GONE);
            mHelpBaseNothingLl.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Results come back to requestResult, or to getError on failure.
        mFragmentPresenter = new FragmentPresenter(this);
        //第一页获取最新参数为0
        mAdapter = new HelpBaseAdapter(getContext(), getActivity());
        mAdapter.setItemClickListener(this);
        // Two spans, but every position takes both, so the list shows one item per row.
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
                // With no current player a detach does nothing.
                JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
                if (player != null) {
                    int currentScreen = player.currentScreen;
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // The visible range and the player's screen state are passed on so that a
                    // video that has scrolled out can be released.
                    JZVideoPlayer.onScrollReleaseAllVideos(firstVisibleItemPosition, lastVisibleItemPosition, currentScreen);
                }
            }
        });

        mHelpRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag is set before the query so that requestResult knows this was a refresh
                // from id "0".
                isHeadRefresh = true;
                mFragmentPresenter.queryHelpByCondition(REQUEST_NUM, "0", queryType);
            }
        });
        mHelpRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isHeadRefresh = false;
                // The adapter's max id is the cursor: a max id of "57" sends ("5", "57",
                // queryType).
                String maxId = mAdapter.getMaxId();
                mFragmentPresenter.queryHelpByCondition(REQUEST_NUM, maxId, queryType);
            }
        });
    }

    private void initGetData() {
        // The first load keeps isHeadRefresh false, so its rows reach the adapter flagged the same
        // way as a load-more.
        mFragmentPresenter.queryHelpByCondition(REQUEST_NUM, "0", queryType);
    }

    @Override
    public void onResume() {
        // VdsAgent is told about resume and pause before the superclass call.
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
        // The category goes in the arguments so that it survives when the framework rebuilds the
        // fragment.
        Fragment fragmentBase = new HelpBaseSchoolFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classes", classes);
        fragmentBase.setArguments(bundle);
        return fragmentBase;
    }

    /**
     * Written by the refresh and load-more listeners and read when a result arrives; only the
     * latest kind is held.
     */
    private boolean isHeadRefresh = false;

    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode){
            // Only request code 41 is handled; other codes leave the indicators running.
            case 41:
                mHelpRefreshLayout.finishRefresh();
                mHelpRefreshLayout.finishLoadmore();
                // An object of any other type only stops the indicators; the adapter and the empty
                // layout are left as they were.
                if (object instanceof QueryHelpByCondition) {
                    if (((QueryHelpByCondition) object).getCODE() == 0) {
                        mAdapter.setQueryShares(((QueryHelpByCondition) object).getDATA().getResultData(), isHeadRefresh);
                        // On a CODE of 0 the empty layout shows its own text, without the bind
                        // button, while the list has no rows, and is hidden otherwise.
                        mHelpSchoolContentTv.setText("暂无同校的求助");
                        mHelpSchoolBoundTv.setVisibility(View.GONE);
                        mHelpBaseNothingLl.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }else if(((QueryHelpByCondition) object).getCODE() == 1){
                        mHelpSchoolContentTv.setText("你还没有绑定学校哦！");
                        mHelpSchoolBoundTv.setVisibility(View.VISIBLE);
                        mHelpBaseNothingLl.setVisibility(View.VISIBLE);
                    } else {
                        // Only the text changes here; the layout's visibility is not touched, so
                        // the message shows only if the layout is already visible.
                        mHelpSchoolContentTv.setText("网络请求状态不佳，请稍后再试……");
                        getError(requestCode);
                    }
                }
                break;
        }
    }

    @Override
    public void getError(int requestCode) {
        // Only stops both indicators; it shows no message and does not change the empty layout.
        mHelpRefreshLayout.finishRefresh();
        mHelpRefreshLayout.finishLoadmore();
    }

    @Override
    public void costClick(int shareId, String fkMobileReceiver) {
        // Same dialog as in HelpBaseFragment, but no gift source is set before it is shown.
        MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shareId",String.valueOf(shareId));
        bundle.putString("fkMobileReceive",fkMobileReceiver);
        messageSendGiftFragment.setArguments(bundle);  //设置参数
        FragmentManager fragmentManager = getFragmentManager();
        messageSendGiftFragment.show(fragmentManager,"");
        // VdsAgent is also told about the dialog when it confirms that this call matches
        // DialogFragment.show.
        if (VdsAgent.isRightClass("com/netease/nim/uikit/a_messager/MessageSendGiftFragment", "show",
                "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                "android/support/v4/app/DialogFragment")) {
            VdsAgent.showDialogFragment((DialogFragment) messageSendGiftFragment, fragmentManager, "");
        }

        // Both callbacks are empty, so a gift choice or closing the dialog does nothing here.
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
     * Seven video addresses; shareClick uses only the one at index 2.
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
     * Built on the first share tap and reused afterwards.
     */
    private PopShareImageView popShareView;
    @Override
    public void shareClick() {
        // A Tencent instance is made on every tap, but only the first one is kept inside the
        // popup.
        Tencent mTencent= Tencent.createInstance(TencentConstants.APP_ID,getContext());
        if(popShareView==null) {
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
        // While the popup is showing, further taps are ignored.
        if(!popShareView.isShowing())
        {
            String videoUrl = mStrings[2];
            popShareView.show(videoUrl);
        }
    }

    public void onResult(Intent intent) {
        // The defaults false and 0 apply when the intent has no such extras.
        boolean isPlay = intent.getBooleanExtra("isPlay",false);
        int isCollected = intent.getIntExtra("isCollected",0);
        mAdapter.setOnResult(isPlay,isCollected);
    }

    /**
     * Reached from the bind button, which is shown only for a CODE 1 result.
     */
    @OnClick(R.id.help_school_bound_tv)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SearchSchoolActivity.class);
        // Started through the fragment, so the result is delivered to this fragment under request
        // code 402.
        startActivityForResult(intent,402);
    }

    public void refreshSchoolStute() {
        // The empty layout is hidden first, and autoRefresh then runs the refresh listener, which
        // sets isHeadRefresh to true and queries from id "0".
        mHelpBaseNothingLl.setVisibility(View.GONE);
        mHelpRefreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // VdsAgent is told after the superclass has handled the change, and setUserVisibleHint
        // follows the same order.
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
