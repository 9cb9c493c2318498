/*
 * Shows the likes received on the user's shares, with pull-to-refresh and load-more. setUpData
 * reads the user's values, sets the maxId cursor to "0", wires the adapter and both listeners,
 * then calls requestData. requestData signs the uuid, token, row count and cursor and sends them.
 * querySharesLikeByUser stops both indicators, appends the returned rows, stores the new cursor
 * and counts the page. Refresh resets page and cursor so the next reply replaces the list.
 */
package com.zalralio.amessage.activity;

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
import com.zalralio.amessage.adapter.ZanlistAdapter;
import com.zalralio.amessage.bean.ZanListResultBean;
import com.zalralio.amessage.interfaces.friends.IZanListView;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ZanListActivity extends BaseActivity implements IZanListView {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLL;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;
    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    private ZanlistAdapter zanlistAdapter;
    private MessagePresenter messagePresenter;

    private String TAG = ZanListActivity.class.getSimpleName();
    /**
     * Counts the replies accepted; it is never sent, and only decides when to clear and when to
     * stop taking replies.
     */
    private int page = 1;
    /**
     * Paging cursor sent as a string; "0" at start and after refresh, then taken from each
     * accepted reply.
     */
    private String maxId;
    private List<ResultDataBean> resultDataBeans = new ArrayList<>();
    private String fkUuid;
    private int rows = 8;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_zan_list;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        // Texts for the empty view, which is shown only when an accepted reply leaves the list
        // empty.
        tvNoContentTip.setText("你还没有收到点赞哦");
        noContentTv.setText("赶快去拍摄精彩视频吧!");
    }

    @Override
    protected void setUpData() {
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        fkUuid = MyApplication.getInstance().getUserUUID();
        // Set before requestData so the first request starts from cursor "0".
        maxId = "0";

        messagePresenter = new MessagePresenter(this);
        zanlistAdapter = new ZanlistAdapter(this, resultDataBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(zanlistAdapter);

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //加载更多
                requestData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                // Resetting both values makes the next reply clear the list (page 1) and start
                // again from cursor 0.
                maxId = "0";
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        // The user's uuid is sent both as fkUuid and as fkUuidReceive; with the defaults the
        // signed values are uuid, token, "8", "0", uuid.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("fkUuid", fkUuid);
        hashMap.put("clientToken", clientToken);
        hashMap.put("rows", "" + rows);
        hashMap.put("maxId", maxId);
        hashMap.put("fkUuidReceive", fkUuid);
        String sign = SignUtils.getSign(nakupenda, hashMap);
        messagePresenter.querySharesLikeByUser(fkUuid, clientToken, "" + rows, maxId, fkUuid, sign);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    public void querySharesLikeByUser(ZanListResultBean zanListResultBean) {
        Log.e(TAG, "赞列表 code: " + zanListResultBean.getCODE());
        Log.e(TAG, "赞列表 msg: " + zanListResultBean.getMSG());
        // Both indicators are stopped whichever one started the request, and before the code
        // check, so they stop on error replies too.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        if (zanListResultBean.getCODE() == 0) {
            // Integer division sets the page limit: with total 20 and rows 8, 20/8+1 = 3, so
            // replies for pages 1 to 3 are taken and a later reply is ignored without changing
            // page.
            if (zanListResultBean.getDATA().getTotal() / rows + 1 >= page) {
                // Only the first page clears, so a refresh replaces the list while load-more
                // appends to it.
                if (page == 1) {
                    resultDataBeans.clear();
                }
                // The reply's maxId becomes the cursor for the next load-more.
                maxId = zanListResultBean.getDATA().getMaxId() + "";
                Log.e(TAG, "maxId:" + maxId);
                resultDataBeans.addAll(zanListResultBean.getDATA().getResultData());
                if (resultDataBeans.size() > 0) {
                    noContentLL.setVisibility(View.GONE);
                } else {
                    noContentLL.setVisibility(View.VISIBLE);
                }
                zanlistAdapter.notifyDataSetChanged();
                // Incremented only when a reply is accepted, so ignored or failed replies leave
                // the count as it was.
                page++;
            }
        }
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
