/*
 * Shows the users who follow the current user as a paged, pull-to-refresh list. setUpView attaches
 * the refresh and load-more listeners and starts an automatic refresh, which makes the first
 * request, and setUpData builds the adapter over listBeans. initGetData reads the user's
 * credentials from MyApplication on first use, computes a sign over the page and row count, and
 * calls MessagePresenter.getNoticeForWhoGzMeByPage. The reply arrives in
 * getNoticeForWhoGzMeByPage, which clears the list on page 1, appends while fewer than total fans
 * are held, and toggles the empty view. Paging here is by page number rather than a maxId cursor.
 */
package com.zalralio.amessage.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.a_messager.utils.aUtils.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.amessage.adapter.FansListAdapter;
import com.zalralio.amessage.bean.FansListBean;
import com.zalralio.amessage.interfaces.fans.IFansView;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的粉丝
 */

public class FansListActivity extends com.zalralio.base.BaseActivity implements IFansView {
    private String TAG = FansListActivity.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLl;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;
    @BindView(R.id.fans_recycler_view)
    RecyclerView fansRecyclerView;
    @BindView(R.id.rl_fans_title)
    RelativeLayout rlFansTitle;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private MessagePresenter messagePresenter;
    private FansListAdapter fansListAdapter;
    private String fkUuid;
    private String clientToken;
    private String nakupenda;
    private String sign;
    /**
     * Page number sent to the server. It is raised before each load-more request and lowered again
     * when that request is refused.
     */
    private int page = 1;
    private int rows = 8;
    /**
     * Total fans reported by the last successful reply; appending stops once listBeans reaches it.
     */
    private int total;
    private int unReadCount;
    private List<FansListBean.DATABean.PageInfoBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_fans_list;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        messagePresenter = new MessagePresenter(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the indicator to close after 3000 ms whatever happens, so it also
                // closes when there is no network and nothing is requested.
                refreshlayout.finishRefresh(3000);
                if (CommonUtil.isNetworkAvailable(FansListActivity.this)) {
                    page = 1;
                    initGetData();
                }
            }
        });

        smartRefreshLayout.setReboundDuration(30);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses the same delayed close as refresh. page is raised before asking, so the
                // request is for the next page.
                refreshlayout.finishLoadmore(3000);
                page++;
                initGetData();
            }
        });
        // Starts the first load through the refresh listener above, with page 1.
        smartRefreshLayout.autoRefresh();
        unReadCount = getIntent().getIntExtra("unReadCount", 0);
    }

    private void initGetData() {
        // Each credential is read from MyApplication only while still null, so later pages reuse
        // the same values.
        if (fkUuid == null) {
            fkUuid = MyApplication.getInstance().getUserUUID();
        }
        if (clientToken == null) {
            clientToken = MyApplication.getInstance().getClientToken();
        }
        if (nakupenda == null) {
            nakupenda = MyApplication.getInstance().getNakupenda();
        }
        // LinkedHashMap keeps insertion order for SignUtils.getSign; the same four values go to
        // the presenter along with the sign.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("rows", rows + "");
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        messagePresenter.getNoticeForWhoGzMeByPage(fkUuid, clientToken, page + "", rows + "",
                sign);
    }

    @Override
    protected void setUpData() {
        tvNoContentTip.setText("你还没有粉丝");
        fansListAdapter = new FansListAdapter(this, listBeans);
        fansRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fansRecyclerView.setAdapter(fansListAdapter);
    }

    /**
     * Only the back button does anything; the other bound ids reach default.
     */
    @OnClick({R.id.tv_back, R.id.title, R.id.no_content_ll, R.id.no_content_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
        }
    }

    //请求粉丝的回掉
    @Override
    public void getNoticeForWhoGzMeByPage(FansListBean bean) {
        Log.e(TAG, "请求粉丝列表：" + bean.getCODE());
        if (bean.getCODE() == 0) {
            Log.e(TAG, "total:" + bean.getDATA().getPageInfo().getTotal());
            // The indicators are stopped here only on success; on failure they close through the
            // 3000 ms delays set in the listeners.
            smartRefreshLayout.finishLoadmore();
            smartRefreshLayout.finishRefresh();
            if (page == 1) {
                listBeans.clear();
            }
            total = bean.getDATA().getPageInfo().getTotal();
            // Worked example: total 10, rows 8. Page 1 adds 8 rows, and page 2 adds 2 because 8 <
            // 10. A page 3 reply finds 10 not below 10, so nothing is added and resetNoMoreData is
            // called.
            if (listBeans.size() < total) {
                listBeans.addAll(bean.getDATA().getPageInfo().getList());
                fansListAdapter.notifyDataSetChanged();
            } else {
                smartRefreshLayout.resetNoMoreData();
            }
            // The empty view follows the server total, not the list size.
            if (total == 0) {
                noContentLl.setVisibility(View.VISIBLE);
            } else {
                noContentLl.setVisibility(View.GONE);
            }
        } else if (page > 1) {
            // A refused load-more gives back the page it asked for, so the next one asks again.
            page--;
        }
    }
}
