/*
 * Shows a paged, pull-to-refresh list of shares for the phone number passed in the fragment
 * arguments, and opens a share dialog when an item's share action fires. initData requests the
 * first page once the activity exists. Pull-down and pull-up repeat the same signed request with
 * the current page. Every reply comes back through notifyDataSetChanged, which stops both refresh
 * spinners, replaces or appends rows in mResultDataBean and advances page. page, rows and the
 * credentials read from MyApplication are shared by all three request paths, and newInstance hands
 * out the static instance until onDestroy releases it.
 */
package com.zalralio.personal.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.share.adapter.ShareBaseAdapter;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.personal.bean.HisShareResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the presenter's view callback and as the adapter's item-click listener. The lifecycle
 * overrides at the end of the class only forward to VdsAgent after calling super.
 */
@Instrumented
public class FragmentHisShare extends Fragment implements UserCenterContract.View, ShareBaseAdapter.ItemClickListener {

    private String TAG = FragmentHisShare.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private ShareBaseAdapter shareBaseAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request, starting at 1. A successful reply advances it, and a pull-down or
     * onDestroy resets it to 1.
     */
    private int page = 1;
    /**
     * Page size sent as rows, also used as the divisor when working out the last page.
     */
    private int rows = 8;

    private String fkMobile;
    private String clientToken;
    private String phoneNum;
    /**
     * Read from MyApplication in initData and passed as the first argument to SignUtils.getSign
     * for every request.
     */
    private String nakupenda;
    private UserCenterPresenter userCenterPresenter;
    /**
     * Rows accumulated across pages. They are cleared when a page 1 reply arrives, and the whole
     * list is handed to the adapter after each page.
     */
    private List<ResultDataBean> mResultDataBean = new ArrayList<>();

    private static FragmentHisShare instance = null;

    /**
     * Returns one cached fragment, creating it on the first call, so every caller gets the same
     * object and the same arguments. After onDestroy clears instance, the next call builds a fresh
     * one.
     */
    public static FragmentHisShare newInstance() {
        if (instance == null) {
            instance = new FragmentHisShare();
        }

        return instance;
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned again on later calls, so a re-created
        // view hierarchy reuses the same widgets. initView reads this field, not the parameter.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_layout, container, false);

        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onActivityCreated, so the refresh and load-more listeners are in place
        // before initData sends the first request.
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated=== : ");
        initData();
    }

    private void initView() {

        mRecyclerView = view.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fragment manager and the final true flag go straight to the adapter. This fragment
        // registers itself to receive costClick and shareClick.
        shareBaseAdapter = new ShareBaseAdapter(getContext(), getActivity(),
                getFragmentManager(), true);
        shareBaseAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(shareBaseAdapter);

        swipeRefreshLayout = view.findViewById(R.id.refresh_layout);

        // Pull-down restarts at page 1. The old rows stay on screen until the page 1 reply clears
        // them in notifyDataSetChanged.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: 下拉刷新");
                page = 1;
                // LinkedHashMap keeps insertion order, so the six entries reach SignUtils.getSign
                // in exactly this order, the same order the other two request paths use.
                LinkedHashMap<String, String> stringLinkedHashMap = new LinkedHashMap<>();
                stringLinkedHashMap.put("fkMobile", fkMobile);
                stringLinkedHashMap.put("clientToken", clientToken);
                stringLinkedHashMap.put("mobile", phoneNum);
                stringLinkedHashMap.put("rows", "" + rows);
                stringLinkedHashMap.put("page", "" + page);
                stringLinkedHashMap.put("queryType", "answer");
                String sign = SignUtils.getSign(nakupenda, stringLinkedHashMap);
                Log.e(TAG, "我的分享请求参数: fkMobile=" + fkMobile + ",mobile=" + phoneNum + ",rows=" + rows + ",page=" + page);
                userCenterPresenter.queryShareByMobile("", clientToken, phoneNum, "" + rows, "" + page, "answer", sign);
            }
        });

        // Pull-up leaves page as it is and asks for whatever page the last successful reply left
        // in the field. A failed reply does not advance page, so the next pull asks for that page
        // again.
        swipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: 上拉加载");
                LinkedHashMap<String, String> stringLinkedHashMap = new LinkedHashMap<>();
                stringLinkedHashMap.put("fkMobile", fkMobile);
                stringLinkedHashMap.put("clientToken", clientToken);
                stringLinkedHashMap.put("mobile", phoneNum);
                stringLinkedHashMap.put("rows", "" + rows);
                stringLinkedHashMap.put("page", "" + page);
                stringLinkedHashMap.put("queryType", "answer");
                String sign = SignUtils.getSign(nakupenda, stringLinkedHashMap);
                Log.e(TAG, "我的分享请求参数: fkMobile=" + fkMobile + ",mobile=" + phoneNum + ",rows=" + rows + ",page=" + page);
                userCenterPresenter.queryShareByMobile("", clientToken, phoneNum, "" + rows, "" + page, "answer", sign);
            }
        });
    }

    /**
     * Needs a Bundle holding phoneNum in the fragment arguments; if getArguments returned null,
     * the next line would throw. The credentials are read once and kept for the later refresh and
     * load-more requests. The presenter is created here, and both listeners also call it.
     */
    private void initData() {
        userCenterPresenter = new UserCenterPresenter(this);
        Bundle arguments = getArguments();
        phoneNum = arguments.getString("phoneNum");

        fkMobile = ((MyApplication) getActivity().getApplication()).getUserMobile();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();
        LinkedHashMap<String, String> stringLinkedHashMap = new LinkedHashMap<>();
        stringLinkedHashMap.put("fkMobile", fkMobile);
        stringLinkedHashMap.put("clientToken", clientToken);
        stringLinkedHashMap.put("mobile", phoneNum);
        stringLinkedHashMap.put("rows", "" + rows);
        stringLinkedHashMap.put("page", "" + page);
        stringLinkedHashMap.put("queryType", "answer");
        String sign = SignUtils.getSign(nakupenda, stringLinkedHashMap);
        Log.e(TAG, "我的分享请求参数: fkMobile=" + fkMobile + ",mobile=" + phoneNum + ",rows=" + rows + ",page=" + page);
        userCenterPresenter.queryShareByMobile("", clientToken, phoneNum, "" + rows, "" + page, "answer", sign);
    }

    @Override
    public void notifyDataSetChanged(int state, Object obj) {

        switch (state) {
            case -1://request failed
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                break;
            // State 25 carries a HisShareResultBean. Both spinners stop before CODE is checked, so
            // a non-zero CODE still ends the refresh but leaves page and the rows untouched.
            case 25: {
                HisShareResultBean hisShareResultBean = (HisShareResultBean) obj;
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                if (hisShareResultBean.getCODE() == 0) {
                    // Integer division sets the last accepted page. With total 17 and rows 8, 17 /
                    // 8 + 1 = 3, so pages 1 to 3 add rows and page 4 only logs. page is
                    // incremented after that log as well.
                    if (page > hisShareResultBean.getDATA().getPageInfo().getTotal() / rows + 1) {
                        Log.e(TAG, "加载完成 ");
                    } else {
                        // Clearing only on page 1 makes a pull-down replace the list, while later
                        // pages append to it.
                        if (page == 1) {
                            mResultDataBean.clear();
                        }
                        for (ResultDataBean listBean : hisShareResultBean.getDATA().getPageInfo().getList()) {
                            // Each item is copied field by field into a new ResultDataBean instead
                            // of being added directly. The copy's fkMobile is filled from the
                            // item's fkUuid.
                            ResultDataBean resultDataBean = new ResultDataBean();
                            resultDataBean.setId(listBean.getId());
                            resultDataBean.setFkMobile(listBean.getFkUuid());
                            resultDataBean.setShareDescription(listBean.getShareDescription());
                            resultDataBean.setCreateTime(listBean.getCreateTime());
                            resultDataBean.setWatchCoin(listBean.getWatchCoin());
                            resultDataBean.setVideoUrl(listBean.getVideoUrl());
                            resultDataBean.setVideoPic(listBean.getVideoPic());
                            resultDataBean.setVsize(listBean.getVsize());
                            resultDataBean.setZansCount(listBean.getZansCount());
                            resultDataBean.setCommentCount(listBean.getCommentCount());
                            resultDataBean.setFxCount(listBean.getFxCount());
                            resultDataBean.setHeadImgUrlSmall(listBean.getHeadImgUrlSmall());
                            resultDataBean.setUserName(listBean.getUserName());
                            resultDataBean.setSex(listBean.getSex());
                            resultDataBean.setLevel(listBean.getLevel());
                            resultDataBean.setVTotalTime(listBean.getVTotalTime());
                            resultDataBean.setCollectCount(listBean.getCollectCount());
                            resultDataBean.setIsAmICollect(listBean.getIsAmICollect());
                            resultDataBean.setIsAmIPay(listBean.getIsAmIPay());
                            resultDataBean.setRows(listBean.getRows());
                            mResultDataBean.add(resultDataBean);
                        }
                        // The adapter receives the whole accumulated list each time, not just the
                        // newly loaded page.
                        shareBaseAdapter.setQueryShares(mResultDataBean);
                    }
                    // Advanced for every CODE 0 reply, whether or not rows were added above.
                    page++;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance is released here so the destroyed activity can be freed, and page
        // goes back to 1. The old rows are cleared when that first page arrives.
        if (instance == this) {
            instance = null;
        }
        page = 1;
        Log.e(TAG, "onDestroy ");
    }

    @Override
    public void costClick(int shareId, String fkMobileReceiver) {

    }

    @Override
    public void shareClick(String fkMobile, String sharesId, String clientToken, String title) {
        Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, getContext());
        PopShareView popShareView = null;
        if (popShareView == null) {
            Bundle bundle = new Bundle();
            bundle.putString("fkMobile", fkMobile);
            bundle.putString("sharesId", sharesId);
            bundle.putString("clientToken", clientToken);
            bundle.putString("title", title);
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
            // GrowingIO tracking of the shown view
            int tracked = 0;
            // The checks run in order, and tracked skips the later ones once one matches, so at
            // most one VdsAgent call is made per show. The double cast through Object lets each
            // branch compile whatever type PopShareView actually extends.
            if (VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) (Object) popShareView);
                tracked = 1;
            }
            if (tracked == 0
                    && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) popShareView);
                tracked = 1;
            }
            if (tracked == 0 && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) popShareView);
                tracked = 1;
            }
            if (tracked == 0 && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) popShareView);
            }
        }
    }

    /**
     * This and the three overrides below call super first and then report the same lifecycle
     * change to VdsAgent.
     */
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
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
