/*
 * Shows an incrementally loaded list of official notices: setUpData reads the user's mobile, token
 * and signing value from MyApplication, binds the adapter to the shared list, and sends the first
 * signed request for page 1. Each later request comes from a load-more gesture or from a push
 * callback from MyApplication, and each reuses the current page counter. The presenter answers
 * through notifyDataSetChanged, which appends the page to the list and advances the counter.
 */
package com.zalralio.notification.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.notification.adapter.OfficialNotificationAdapter;
import com.zalralio.notification.bean.OfficalNotificationListBean;
import com.zalralio.notification.contract.NotificationContract;
import com.zalralio.notification.presenter.NotificationPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 都兜官网小助手
 */

public class DoudleOfficialAssistantActivity extends BaseActivity implements NotificationContract.View, MyApplication.OfficalPushNotificationListener {

    private String TAG = DoudleOfficialAssistantActivity.class.getSimpleName();

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String fkMobile;
    private String clientToken;
    private String nakupenda;

    private OfficialNotificationAdapter officialNotificationAdapter;
    private NotificationPresenter notificationPresenter;

    /**
     * One-based page number sent with the next request; it advances after every successful
     * response.
     */
    private int page = 1;
    private int rows = 8;

    private List<OfficalNotificationListBean.DATABean.PageInfoBean.ListBean> list = new ArrayList<>();

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_doudle_official_assistant;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        title.setText("都兜官网小助手");

        // Pull-to-refresh is turned off, so only load-more and push callbacks trigger new
        // requests.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void setUpData() {
        // Registering here lets pushes reach this screen; onDestroy clears it so the application
        // does not keep calling a destroyed activity.
        MyApplication.getInstance().setOfficalPushNotificationListener(this);


        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();

        officialNotificationAdapter = new OfficialNotificationAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(officialNotificationAdapter);

        requestData();

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    private void requestData() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("rows", rows + "");
        // LinkedHashMap keeps insertion order, so the sign covers the four parameters in exactly
        // this order, with the same values passed to the presenter below.
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);

        // The presenter is created lazily on the first request and reused afterwards.
        if (notificationPresenter == null) notificationPresenter = new NotificationPresenter(this);
        notificationPresenter.getNoticeGfByPage(fkMobile, clientToken, page, rows, sign);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void notifyDataSetChanged(int what, Object object) {
        switch (what) {
            case 3:
                OfficalNotificationListBean officalNotificationListBean = (OfficalNotificationListBean) object;
                Log.e(TAG, "code:" + officalNotificationListBean.getCODE());
                Log.e(TAG, "msg:" + officalNotificationListBean.getMSG());

                if (officalNotificationListBean.getCODE() == 0){

                }

                if (officalNotificationListBean.getCODE() == 0) {
                    // Both indicators are finished because the layout does not record which
                    // gesture started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    if (officalNotificationListBean.getDATA().getPageInfo().getTotal() == 0){
                    }
                    // Last page number is total / rows + 1 with integer division; with total 20
                    // and rows 8 that is 3, so pages 1 to 3 are appended and page 4 only logs.
                    if (page > officalNotificationListBean.getDATA().getPageInfo().getTotal() / rows + 1) {
                        Log.e(TAG, "加载完成 ");
                    } else {
                        // A page-1 response replaces whatever the list held instead of appending
                        // to it.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(officalNotificationListBean.getDATA().getPageInfo().getList());
                        officialNotificationAdapter.notifyDataSetChanged();
                    }
                    // The counter advances even past the last page, so later pushes and load-more
                    // requests ask for ever higher pages.
                    page++;
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }

                break;
        }
    }

    @Override
    public void officalPushNotification() {
        // A push re-requests the current page value rather than resetting to page 1.
        requestData();
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().setOfficalPushNotificationListener(null);
        super.onDestroy();
    }

}
