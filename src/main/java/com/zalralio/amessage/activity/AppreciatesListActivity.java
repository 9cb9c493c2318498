/*
 * Shows the current user's received appreciations as a paged, pull-to-refresh list. setUpData
 * reads the user's mobile, client token and nakupenda from MyApplication, builds the adapter over
 * resultDataBeans and makes the first request. The refresh and load-more listeners both go through
 * requestData, which computes a sign with SignUtils.getSign and asks MessagePresenter for a page.
 * The presenter answers through queryAppreciate, which stops both refresh indicators, replaces or
 * extends the rows and moves the maxId cursor forward. page and maxId are the shared paging state,
 * and refresh resets them to 1 and 0 before asking again.
 */
package com.zalralio.amessage.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.amessage.adapter.AppreciateAdapter;
import com.zalralio.amessage.interfaces.appreciate.IAppreciateView;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.AppreciationBean;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 推送消息
 * 赞赏
 */

public class AppreciatesListActivity extends com.zalralio.base.BaseActivity implements IAppreciateView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.appreciates_list)
    RecyclerView appreciatesList;
    private String TAG = AppreciatesListActivity.class.getSimpleName();
    private MessagePresenter messagePresenter;
    private String fkMoible;
    private String clientToken;
    /**
     * Page size sent to the server, and also the divisor for the page count worked out in
     * queryAppreciate.
     */
    private int rows = 8;
    /**
     * Cursor sent with each request: 0 for the first page, then the maxId of the last row
     * received.
     */
    private int maxId = 0;
    /**
     * Next page expected. It is never sent to the server; it is only checked against the page
     * count and used to decide when a reply replaces the list.
     */
    private int page = 1;
    private AppreciateAdapter appreciateAdapter;
    private List<ResultDataBean> resultDataBeans = new ArrayList<>();
    private String nakupenda;
    private String fkMobileReceive;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLL;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_appreciates_list;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        messagePresenter = new MessagePresenter(this);
        tvNoContentTip.setText("你还没有收到礼物哦");
        noContentTv.setText("发起一个问题引爆都兜吧!");
    }

    /**
     * Clears the application's appreciation-notification flag, then wires the list and loads the
     * first page. The adapter is built over resultDataBeans itself, so later changes to that list
     * only need notifyDataSetChanged.
     */
    @Override
    protected void setUpData() {
        ((MyApplication) getApplication()).setHasAdmirationtNotification(false);
        this.fkMoible = ((MyApplication) getApplication()).getUserMobile();
        this.clientToken = ((MyApplication) getApplication()).getClientToken();
        this.nakupenda = ((MyApplication) getApplication()).getNakupenda();
        // The receiver is the user's own mobile, so the query asks for appreciations this user
        // received.
        this.fkMobileReceive = fkMoible;
        appreciateAdapter = new AppreciateAdapter(this, resultDataBeans);
        appreciatesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        appreciatesList.setItemAnimator(new DefaultItemAnimator());
        appreciatesList.setAdapter(appreciateAdapter);
        requestData();
        // Load-more keeps page and maxId as the last reply left them, so it asks for the rows
        // after the last one shown.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both must be reset before requestData, because the request reads maxId and the
                // reply clears the list only when page is 1.
                page = 1;
                maxId = 0;
                requestData();
            }
        });
    }

    private void requestData() {
        // LinkedHashMap keeps insertion order, so SignUtils.getSign sees the parameters in the
        // order they are put; the same values then go to queryAppreciate.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMoible);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("rows", rows + "");
        linkedHashMap.put("maxId", maxId + "");
        linkedHashMap.put("fkMobileReceive", fkMobileReceive);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        //请求数据
        messagePresenter.queryAppreciate(fkMoible, clientToken, rows + "",
                maxId + "", fkMobileReceive, sign);
    }

    @OnClick({R.id.tv_back, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            default:
        }
    }

    //收到赞赏回调
    @Override
    public void queryAppreciate(AppreciationBean bean) {
        Log.e(TAG, "赞赏 code: " + bean.getCODE());
        Log.e(TAG, "赞赏 msg: " + bean.getMSG());
        Log.e(TAG,  "赞赏 maxId: " + maxId);
        Log.e(TAG, "赞赏 page: " + page);
        // Both indicators are stopped before the code check, so a failed reply still ends the
        // spinner.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // A non-zero CODE leaves the list unchanged.
        if (bean.getCODE() == 0){
            //一共有多少页
            int totals = ((bean.getDATA().getTotal() /rows) + 1);
            // Worked example: with a total of 16 and rows 8, totals is 16/8+1 = 3. Replies are
            // applied while page is 1 to 3, and a reply arriving when page is 4 is ignored.
            if (totals >= page){
                if (page == 1){
                    resultDataBeans.clear();
                }
                resultDataBeans.addAll(bean.getDATA().getResultData());
                // The empty view is shown only when the list is still empty after the append, for
                // example when page 1 returns no rows.
                if (resultDataBeans.size() > 0){
                    noContentLL.setVisibility(View.GONE);
                }else {
                    noContentLL.setVisibility(View.VISIBLE);
                }
                appreciateAdapter.notifyDataSetChanged();
                page ++;
                // maxId moves only when the page had rows; an empty page keeps the old cursor
                // while page still goes up.
                int i = bean.getDATA().getResultData().size();
                if (i > 0) {
                    maxId = bean.getDATA().getResultData().get(i - 1).getMaxId();
                }
            }
        }
    }
}
