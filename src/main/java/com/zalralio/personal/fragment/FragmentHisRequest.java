/*
 * Shows a paged list of help requests for the phone number passed in the fragment arguments, with
 * pull-to-refresh and load-more. initData builds a signed parameter map from values held by the
 * application and asks UserCenterPresenter for a page. The presenter answers through
 * notifyDataSetChanged, which converts each item into a BaseHelpResultDataBean, adds it to one
 * shared list and passes that list to HelpBaseAdapter. initView runs in onViewCreated, before
 * initData runs in onActivityCreated, so the refresh layout and adapter exist before any response
 * arrives. Adapter clicks open a gift dialog or a share popup, and several lifecycle callbacks are
 * forwarded to the GrowingIO VdsAgent.
 */
package com.zalralio.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.a_messager.MessageSendGiftFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.aa.common.beans.BaseHelpResultDataBean;
import com.zalralio.aa.help.adapter.HelpBaseAdapter;
import com.zalralio.base.MyApplication;
import com.zalralio.matching.view.PopShareImageView;
import com.zalralio.personal.bean.RequestHelpDataBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@Instrumented
public class FragmentHisRequest extends Fragment implements UserCenterContract.View,HelpBaseAdapter.ItemClickListener{
    /**
     * Created in initData. It delivers its results back through notifyDataSetChanged on this
     * fragment.
     */
    private UserCenterPresenter userCenterPresenter;
    private String TAG = FragmentHisRequest.class.getSimpleName();
    /**
     * Shared by newInstance. It is cleared in onDestroy, but only when it still points at the
     * object being destroyed.
     */
    private static FragmentHisRequest instance = null;
    /**
     * Cached root view. Because the instance is reused, later onCreateView calls return this same
     * view, and initView finds its widgets through it.
     */
    private View view;
    private RecyclerView mRecyclerView;
    private PopShareImageView popShareView;
    /**
     * One-based number of the next page to request. Refresh and onDestroy reset it to 1. It
     * advances only in notifyDataSetChanged after a CODE 0 response.
     */
    private int page = 1;
    /**
     * Page size, sent as "rows". It is also the divisor in the last-page check in
     * notifyDataSetChanged.
     */
    private int rows = 8;
    /**
     * Filled in initData: phoneNum from the arguments, and fkMobile, clientToken and nakupenda
     * from MyApplication. nakupenda is passed only to SignUtils.getSign.
     */
    private String fkMobile,clientToken,nakupenda,qState,phoneNum;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Items gathered across pages. Each update hands this same list object to the adapter.
     */
    private List<BaseHelpResultDataBean> baseHelpResultDataBeans = new ArrayList< >();
    private HelpBaseAdapter helpBaseAdapter;

    /**
     * Every call returns the same static fragment until it is destroyed. Its fields, such as page, the list and the
     * cached view, carry over between uses.
     */
    public static FragmentHisRequest newInstance() {

        if (instance == null) {
            instance = new FragmentHisRequest();
        }
        return instance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then reused. attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_layout, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated=== : ");
        // Arguments holding a "phoneNum" string must be set before this point. Without any
        // arguments, getArguments() returns null and initData throws.
        initData();
    }

    private void initData() {
        userCenterPresenter = new UserCenterPresenter(this);
        phoneNum = getArguments().getString("phoneNum");
        fkMobile = ((MyApplication) getActivity().getApplication()).getUserMobile();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();
        qState = "0";
        // The map keeps insertion order, so SignUtils.getSign sees the keys in this order. The
        // refresh and load-more listeners build the same keys in the same order, with the same
        // values passed to queryHelpByMobile.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("mobile", phoneNum);
        linkedHashMap.put("rows", rows + "");
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("qState", qState);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        Log.e(TAG, "我的求助请求参数: fkMobile=" + fkMobile + ",mobile=" + phoneNum + ",rows=" + rows + ",page=" + page + ",sign=" + sign);
        userCenterPresenter.queryHelpByMobile(fkMobile, clientToken, phoneNum,rows+"", page+"",qState, sign);
    }

    private void initView() {
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        // A vertical, non-reversed list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        helpBaseAdapter = new HelpBaseAdapter(getContext(),getActivity(), true);
        mRecyclerView.setAdapter(helpBaseAdapter);
        swipeRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at the first page. When the answer arrives with page still 1,
                // the list is cleared and then refilled.
                page = 1;
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("fkMobile", fkMobile);
                linkedHashMap.put("clientToken", clientToken);
                linkedHashMap.put("mobile", phoneNum);
                linkedHashMap.put("rows", rows + "");
                linkedHashMap.put("page", page + "");
                linkedHashMap.put("qState", qState);
                String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                Log.e(TAG, "我的求助请求参数: fkMobile=" + fkMobile + ",mobile=" + phoneNum + ",rows=" + rows + ",page=" + page + ",sign=" + sign);
                userCenterPresenter.queryHelpByMobile(fkMobile, clientToken, phoneNum,rows+"", page+"",qState, sign);
            }
        });
        swipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends page unchanged, because page already names the next page. For
                // example, after the first successful load page is 2, so this call asks for page
                // 2.
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("fkMobile", fkMobile);
                linkedHashMap.put("clientToken", clientToken);
                linkedHashMap.put("mobile", phoneNum);
                linkedHashMap.put("rows", rows + "");
                linkedHashMap.put("page", page + "");
                linkedHashMap.put("qState", qState);
                String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                Log.e(TAG, "我的求助请求参数: fkMobile=" + fkMobile + ",mobile=" + phoneNum + ",rows=" + rows + ",page=" + page + ",sign=" + sign);
                userCenterPresenter.queryHelpByMobile(fkMobile, clientToken, phoneNum,rows+"", page+"",qState, sign);
            }
        });
    }



    @Override
    public void notifyDataSetChanged(int state, Object object) {
        // Only states -1 (request failed) and 26 are handled here; other states are ignored.
        switch (state){
            case -1:
                // A failed request stops both the refresh and the load-more indicators, and it
                // leaves the list and page untouched.
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                break;
            case 26:
                RequestHelpDataBean requestHelpDataBean = (RequestHelpDataBean)object;
                Log.e(TAG, "求助列表:" + "code= " + requestHelpDataBean.getCODE());
                // Both indicators are stopped before the CODE check, so they stop even when the
                // CODE is not 0.
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                // Only CODE 0 is handled. Any other code leaves the list and the page as they were.
                if (requestHelpDataBean.getCODE() == 0){
                    // Past-the-end check using integer division. With total 20 and rows 8, 20/8+1
                    // = 3, so pages 1 to 3 are added and a request for page 4 only logs. With
                    // total 16 the limit is also 3.
                    if (page > (requestHelpDataBean.getDATA().getPageInfo().getTotal()/rows + 1)){
                        Log.e(TAG, "加载完成");
                    }else {
                        // Page 1 replaces the list and any later page appends to it.
                        if (page == 1){
                            baseHelpResultDataBeans.clear();
                        }
                        // Each response item is copied field by field into the adapter's bean
                        // type. The response objects themselves are not kept.
                        for (RequestHelpDataBean.DATABean.PageInfoBean.ListBean listBean:requestHelpDataBean.getDATA().getPageInfo().getList()){
                            BaseHelpResultDataBean baseHelpResultDataBean = new BaseHelpResultDataBean();
                            baseHelpResultDataBean.setId(listBean.getId());
                            baseHelpResultDataBean.setFkMobile(listBean.getFkMobile());
                            baseHelpResultDataBean.setQuestion(listBean.getQuestion());
                            baseHelpResultDataBean.setQState(listBean.getQState());
                            baseHelpResultDataBean.setCreateTime(listBean.getCreateTime());
                            baseHelpResultDataBean.setRewardCoin(listBean.getRewardCoin());
                            baseHelpResultDataBean.setVideoUrl(listBean.getVideoUrl());
                            baseHelpResultDataBean.setVideoPic(listBean.getVideoPic());
                            baseHelpResultDataBean.setVsize(listBean.getVsize());
                            baseHelpResultDataBean.setLabelArrayChinese(listBean.getLabelArrayChinese());
                            baseHelpResultDataBean.setHeadImgUrlSmall(listBean.getHeadImgUrlSmall());
                            baseHelpResultDataBean.setUserName(listBean.getUserName());
                            baseHelpResultDataBean.setSex(listBean.getSex());
                            baseHelpResultDataBean.setLevel(listBean.getLevel());
                            baseHelpResultDataBean.setVTotalTime(listBean.getVTotalTime());
                            baseHelpResultDataBean.setCollectCount(listBean.getCollectCount());
                            baseHelpResultDataBean.setRows(listBean.getRows());
                            baseHelpResultDataBeans.add(baseHelpResultDataBean);
                        }
                        // The whole accumulated list is passed each time, not just the new page.
                        helpBaseAdapter.setQueryShares(baseHelpResultDataBeans);
                    }
                    // This increment also runs when the page was past the end. In the total-20
                    // example above, page moves from 4 to 5.
                    page ++;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is dropped and page is reset. The list is
        // not cleared here; the next page-1 response clears it.
        page = 1;
        // The identity check stops an older destroyed instance from clearing a newer one that
        // newInstance has already created.
        if (instance == this) {
            instance = null;
        }
        Log.e(TAG, "onDestroy ");
    }

    @Override
    public void costClick(int shareId, String fkMobileReceiver) {
        // The gift dialog gets the clicked item's shareId as a string and the receiver mobile
        // under "fkMobileReceive".
        MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shareId", String.valueOf(shareId));
        bundle.putString("fkMobileReceive", fkMobileReceiver);
        messageSendGiftFragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        messageSendGiftFragment.show(fragmentManager, "");
        // GrowingIO instrumentation. show is called above, and when isRightClass returns true the
        // dialog is also passed to VdsAgent.showDialogFragment with the same manager and tag.
        if (VdsAgent.isRightClass("com/netease/nim/uikit/a_messager/MessageSendGiftFragment", "show",
                "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                "android/support/v4/app/DialogFragment")) {
            VdsAgent.showDialogFragment((DialogFragment) messageSendGiftFragment, fragmentManager, "");
        }
        // The listener is attached after show is called. Both of its callbacks are empty, so gift
        // choices and dismissal have no effect here.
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
        // A Tencent client is created on every click. Only the first one is kept, because the
        // popup is built once and reused.
        Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, getContext());
        if (popShareView == null) {
            // All three share callbacks are empty, so the share result is not acted on.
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
        // The popup is shown only when it is not already visible, so repeated taps do not show it
        // again.
        if (!popShareView.isShowing()) {
            popShareView.show("http://video.example/b201be3093814908bf987320361c5a73/2f6d913ea25941ffa78cc53a59025383-5287d2089db37e62345123a1be272f8b.mp4");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden state is forwarded to the GrowingIO agent after the superclass has handled
        // it.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause is reported to the GrowingIO agent after the superclass call.
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume is reported to the GrowingIO agent after the superclass call.
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint is forwarded to the GrowingIO agent after the superclass has stored
        // it.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
