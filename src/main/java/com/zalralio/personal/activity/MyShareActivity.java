/*
 * Lists the user's shared answers in a pull-to-refresh RecyclerView that loads more as the user
 * scrolls. Each request signs the paging parameters with the stored credentials and sends them
 * through UserCenterPresenter, which reports back in notifyDataSetChanged. Page-1 requests are
 * counted in pendingFirstPage, so the matching reply replaces the list instead of appending to it.
 * Pull-to-refresh and every onResume start again from page 1, and load-more asks for the current
 * page.
 */
package com.zalralio.personal.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.amessage.view.DividerListItemDecoration;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.MyShareAdapter;
import com.zalralio.personal.bean.HisShareResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyShareActivity extends BaseActivity implements UserCenterContract.View {
    @BindView(R.id.list_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_content_state) //内容状态
    public LinearLayout llContentState;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.title)
    TextView title;
    private UserCenterPresenter userCenterPresenter;
    private String TAG = MyShareActivity.class.getSimpleName();
    private String fkMobile, clientToken, nakupenda;
    private List<ResultDataBean> listBeans = new ArrayList<>();
    /**
     * rows is the page size. page is the next page to request: it is reset to 1 by refresh and
     * resume, and moves up by one after each successful reply.
     */
    private int rows = 8;
    private int page = 1;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isLoadingData = false;
    private int pendingFirstPage = 0; // page-1 requests still awaiting a response
    private MyShareAdapter myShareAdapter;
    /**
     * 声明一个item数据对象, kept alongside listBeans.
     */
    private ResultDataBean mDataBean; // 声明一个item数据对象

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar_blue;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void setUpView() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        title.setText("我的分享");

    }

    @Override
    protected void setUpData() {
        // Credentials and the presenter are set up here, and requestData depends on both, so this
        // must run before any request. listBeans is shared with the adapter, which is why it is
        // changed in place and the adapter is then notified.
        page = 1;
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        userCenterPresenter = new UserCenterPresenter(this);
        myShareAdapter = new MyShareAdapter(this, listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerListItemDecoration(this, 1));
        recyclerView.setAdapter(myShareAdapter);
        // Pull-to-refresh resets page before requesting, so requestData counts it as a page-1
        // request and its reply replaces the list.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });

        // Load-more leaves page as it is, so it fetches the page after the last one received, for
        // example page 3 after pages 1 and 2.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, which keeps the list current after coming back from
        // another screen.
        page = 1;
        requestData();
    }

    private void requestData() {
        LinkedHashMap<String, String> allParams = new LinkedHashMap<>();
        allParams.put("fkMobile", fkMobile);
        allParams.put("clientToken", clientToken);
        allParams.put("mobile", fkMobile);
        allParams.put("rows", rows + "");
        allParams.put("page", page + "");
        // queryType "answer" is both signed here and passed to the presenter below, so the two
        // must match.
        allParams.put("queryType", "answer");//查询我的分享传 answer
        String sign = SignUtils.getSign(nakupenda, allParams);
        // Only page-1 requests are counted. A refresh sent while another is still in flight makes
        // the count 2.
        if (page == 1) {
            pendingFirstPage++;
        }
        userCenterPresenter.queryShareByMobile("", clientToken, fkMobile, rows + "", page + "", "answer", sign);
    }

    @OnClick({R.id.tv_back, R.id.title, R.id.public_title_bg, R.id.right_opt})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                break;
            // Opens the video record screen with type 0; the help screen uses type 1.
            case R.id.right_opt:
                Intent intent = new Intent(MyShareActivity.this, VideoRecordActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void notifyDataSetChanged(int code, Object data) {
        switch (code) {
            // A failure releases one pending page-1 slot, if any, so a failed refresh does not
            // make a later load-more reply wipe the list.
            case -1://request failed
                if (pendingFirstPage > 0) {
                    pendingFirstPage--;
                }
                // Both indicators are stopped, because the reply does not say whether a refresh or
                // a load-more was running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                break;
            case 25:
                HisShareResultBean hisShareResultBean = (HisShareResultBean) data;
                Log.e(TAG, "我的分享 code=" + hisShareResultBean.getCODE());
                // Any reply that arrives while a page-1 request is outstanding is taken to be the
                // page-1 reply.
                boolean firstPage = pendingFirstPage > 0;
                if (firstPage) {
                    pendingFirstPage--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (hisShareResultBean.getCODE() == 0) {
                    // A page-1 response means a refresh, so the old items are replaced.
                    if (firstPage) { //刷新
                        page = 1;
                        listBeans.clear();
                    }
                    // With pages = 3, a reply when page is 4 adds nothing, but page still becomes
                    // 5.
                    if (page <= hisShareResultBean.getDATA().getPageInfo().getPages()) {
                        listBeans.addAll(hisShareResultBean.getDATA().getPageInfo().getList());
                    }
                    // After a refresh page is 2, so the next load-more requests page 2.
                    page++;
                    myShareAdapter.notifyDataSetChanged();
                }
                break;
        }

    }
}
