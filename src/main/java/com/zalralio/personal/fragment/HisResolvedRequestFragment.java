/*
 * Lists the help requests with qState 2 of the user whose phone number is passed in the arguments,
 * eight per page, in a RecyclerView inside a SmartRefreshLayout. initView wires pull-to-refresh to
 * reset page to 1 and load-more to fetch the current page. initData reads the arguments and the
 * signed-in values from MyApplication, creates the presenter and sends the first request. Every
 * request goes through requestData. The reply comes back through notifyDataSetChanged, which
 * clears or appends to the adapter's list and advances page.
 */
package com.zalralio.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.HisRequestHelpAdapter;
import com.zalralio.personal.bean.RequestHelpDataBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 他的求助列表
 */
@Instrumented
public class HisResolvedRequestFragment extends Fragment implements UserCenterContract.View {
    private View view;
    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    /**
     * Next page to request. Refresh and refreshData reset it to 1, and every code 0 reply
     * increments it.
     */
    private int page = 1;
    /**
     * Page size, sent as rows and used in the page limit check.
     */
    private int rows = 8;
    private String TAG = HisResolvedRequestFragment.class.getSimpleName();
    private String phoneNum;
    private HisRequestHelpAdapter hisRequestHelpAdapter;
    public RecyclerView shareListView;
    /**
     * Set to "2" in initData and sent with every request.
     */
    private String qState;
    /**
     * Backing list given to the adapter. It is cleared or appended in place, then the adapter is
     * notified.
     */
    private List<RequestHelpDataBean.DATABean.PageInfoBean.ListBean> listBeans = new ArrayList<>();
    private UserCenterPresenter userCenterPresenter;
    private boolean isSolve;
    public LinearLayout llContentState;

    public SmartRefreshLayout smartRefreshLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_share_layout, null);
        initView();
        initData();
        return view;
    }

    private void initView() {
        shareListView = (RecyclerView) view.findViewById(R.id.recycler_view);
        llContentState = (LinearLayout) view.findViewById(R.id.ll_content_state);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        // The true argument goes to the adapter as is; nothing in this class reads it.
        hisRequestHelpAdapter = new HisRequestHelpAdapter(getActivity(), listBeans, true);
        shareListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        shareListView.setAdapter(hisRequestHelpAdapter);

        // Refresh restarts at page 1 so the reply replaces the list, while load-more requests
        // whatever page the last reply left.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestData();
            }
        });


        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestData();
            }
        });
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Arguments must be set and hold phoneNum; without a Bundle, bundle is null and this line
        // throws.
        phoneNum = bundle.getString("phoneNum");
        isSolve = bundle.getBoolean("isSolve");
        // The presenter is created here, before the first requestData call below needs it.
        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = ((MyApplication) getActivity().getApplication()).getUserMobile();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();
        qState = "2";
        requestData();
    }

    private void requestData() {
        // LinkedHashMap keeps insertion order, so getSign sees the parameters in this order,
        // matching the values passed to the presenter.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("mobile", phoneNum);
        linkedHashMap.put("rows", "" + rows);
        linkedHashMap.put("page", "" + page);
        linkedHashMap.put("qState", qState);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        Log.e(TAG, "我的分享请求参数: fkMobile=" + fkMobile + ",mobile=" +
                phoneNum + ",rows=" + rows + ",page=" + page + ",sign=" + sign);
        userCenterPresenter.queryHelpByMobile(fkMobile, clientToken, phoneNum, "" + rows, "" + page, qState, sign);
    }


    @Override
    public void notifyDataSetChanged(int type, Object obj) {
        switch (type) {
            case -1://request failed
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                break;
            case 26:
                RequestHelpDataBean requestHelpDataBean = (RequestHelpDataBean) obj;
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                Log.e(TAG, "他的求助  返回code=" + requestHelpDataBean.getCODE());

                // Only code 0 touches the list.
                if (requestHelpDataBean.getCODE() == 0) {
                    Log.e(TAG, "他的求助  返回size=" + requestHelpDataBean.getDATA().getPageInfo().getList().size());
                    // A page 1 reply replaces the list; later pages append.
                    if (page == 1) {
                        listBeans.clear();
                    }
                    // Uses integer division. With rows 8 and total 8, 8 / 8 + 1 = 2, so page 2
                    // still passes and appends whatever list it brings; with total 7, 0 + 1 = 1,
                    // so only page 1 passes.
                    if (page <= (requestHelpDataBean.getDATA().getPageInfo().getTotal() / rows) + 1) {
                        listBeans.addAll(requestHelpDataBean.getDATA().getPageInfo().getList());
                    }
                    // page rises even when the check above drops the items, so repeated load-more
                    // keeps asking for higher pages.
                    page++;
                    hisRequestHelpAdapter.notifyDataSetChanged();
                }else if (requestHelpDataBean.getCODE() == 10025 || requestHelpDataBean.getCODE() == 10005) {
                    // Codes 10025 and 10005 end the app; other non-zero codes change nothing
                    // beyond the finished indicators.
                    HelpUtils.appExit(getActivity());
                }

                break;
            default:
                break;
        }
    }

    //刷新Fragment的数据
    public void refreshData() {
        // Same effect as pull-to-refresh: restart at page 1 so the reply replaces the list.
        page = 1;
        requestData();
    }

    /**
     * The lifecycle overrides call the superclass first and then report the same event to
     * VdsAgent.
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
