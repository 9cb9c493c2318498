/*
 * Shows another user's items in a three-column grid, loaded one page at a time. The request uses
 * queryType "answer" and the phone number from the fragment arguments. initData builds the grid
 * over resultData, turns off pull-to-refresh and wires load-more to requestData, which signs the
 * parameters and calls queryShareByMobile. Replies come back through notifyDataSetChanged: type 25
 * carries a page and -1 a failure. Only that callback moves page, so each new request asks for the
 * page after the last accepted one.
 */
package com.zalralio.personal.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.Constant;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.HisConllectAdapter;
import com.zalralio.personal.bean.HisCollectItemBean;
import com.zalralio.personal.bean.HisShareResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.SpacesItemDecoration;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FragmentHisCollect extends BaseFragment implements UserCenterContract.View {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;
    /**
     * Optional callback that, when set, gets the server's total count after each applied page, not
     * the number of items loaded so far.
     */
    public CollectNumChangeLisener collectNumChangeLisener;
    private HisConllectAdapter hisConllectAdapter;
    private List<HisCollectItemBean> hisCollectItemBeanList;
    private UserCenterPresenter userCenterPresenter;
    private String fkUuid,clientToken,nakupenda;
    // 他的手机号码
    private String phoneNum;
    private String TAG = FragmentHisCollect.class.getCanonicalName();
    // 每页显示条数
    private int rows = 8;
    // 最大ID，默认0
    private int maxId = 0;
    // 第几页
    private int page = 1;
    /**
     * Backing list handed to the adapter; it is only cleared and appended, never reassigned, and
     * each change is followed by the adapter's notifyDataSetChanged.
     */
    private List<ResultDataBean> resultData = new ArrayList<>();
    // 数量改变监听
    public interface CollectNumChangeLisener {
        void collectNumChange(int collectNum);
    }

    public void setCollectNumChangeLisener(CollectNumChangeLisener collectNumChangeLisener) {
        this.collectNumChangeLisener = collectNumChangeLisener;
    }

    private static FragmentHisCollect instance = null;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_his_collect, null);
    }

    @Override
    protected void initData() {
        super.initData();
        tvNoContentTip.setText("Ta还没有回答");
        userCenterPresenter = new UserCenterPresenter(this);
        hisCollectItemBeanList = new ArrayList<>();
        hisConllectAdapter = new HisConllectAdapter(getContext(), resultData);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(hisConllectAdapter);
        fkUuid = MyApplication.getInstance().getUserUUID();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        // Needs an arguments bundle: without one getArguments() returns null and this throws. A
        // missing key leaves phoneNum null, and that null is sent as aimAtFkUuid.
        phoneNum = getArguments().getString("phoneNum");
        // 禁止下拉刷新
        refreshLayout.setEnableRefresh(false);
        // Load-more asks again with the current page value; the reply handler, not this listener,
        // advances page.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        requestData();
    }

    /**
     * The map mirrors the arguments later passed to queryShareByMobile and is used only to compute
     * the sign, so any parameter changed in one place must change in the other.
     */
    private void requestData() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("aimAtFkUuid", phoneNum);
        linkedHashMap.put("rows", rows + "");
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("queryType", "answer");
        // With no user id the signing key falls back to Constant.NAKUPANDA; otherwise it is read
        // from the application again on each request.
        if (TextUtils.isEmpty(fkUuid)) {
            nakupenda = Constant.NAKUPANDA;
        } else {
            nakupenda = MyApplication.getInstance().getNakupenda();
        }
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        userCenterPresenter.queryShareByMobile(fkUuid,
                clientToken, phoneNum, rows + "", page + "", "answer", sign);
    }

    @Override
    public void notifyDataSetChanged(int type, Object obj) {
        switch (type) {
            // Only the load-more spinner stops and page is left as is, so the next load-more
            // retries the same page.
            case -1://request failed
                refreshLayout.finishLoadmore();
                break;
            case 25:
                HisShareResultBean hisShareResultBean = ((HisShareResultBean) obj);
                Log.e(TAG, "收藏分享接口 code: " + hisShareResultBean.getCODE());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // A non-zero CODE leaves both the list and page untouched.
                if (hisShareResultBean.getCODE() == 0) {
                    // The last page is taken as total / rows + 1 in integer division: total 17
                    // with rows 8 gives 3, total 16 also gives 3, and total 0 gives 1. A page past
                    // that is only logged.
                    if (page > (hisShareResultBean.getDATA().getPageInfo().getTotal()
                            / rows + 1)) {
                        Log.e(TAG, "加载完成 ");
                    } else {
                        // Page 1 replaces instead of appending, so the first load starts from an
                        // empty list.
                        if (page == 1) {
                            resultData.clear();
                        }

                        resultData.addAll(hisShareResultBean.getDATA().getPageInfo().getList());
                        // The grid and the empty tip swap visibility based on everything loaded so
                        // far, not just this page.
                        if (resultData.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            tvNoContentTip.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            tvNoContentTip.setVisibility(View.VISIBLE);
                        }
                        hisConllectAdapter.notifyDataSetChanged();

                        if (collectNumChangeLisener != null)
                            collectNumChangeLisener.collectNumChange(hisShareResultBean.getDATA().getPageInfo().getTotal());
                    }
                    // Advances after every CODE 0 reply, including one past the last page, so
                    // repeated load-mores keep raising page.
                    page ++;
                }
                break;
        }
    }

    /**
     * Forwards a result Intent to the adapter; the null check covers calls made before initData
     * has built it.
     */
    public void onResult(Intent data) {
        if (hisConllectAdapter != null) {
            hisConllectAdapter.onResult(data);
        }
    }
}
