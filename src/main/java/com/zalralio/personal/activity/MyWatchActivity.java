/*
 * Shows the current user's followed accounts in a RecyclerView and loads them page by page.
 * setUpData reads the user UUID, client token and signing key from MyApplication, builds the
 * adapter over listBeanList and registers a load-more listener. Each resume clears the list and
 * requests page 1. requestData signs an ordered parameter map with SignUtils and sends the same
 * values through UserCenterPresenter, which reports back through notifyDataSetChanged. That
 * callback appends the returned rows to the list the adapter reads, toggles the empty-state layout
 * and advances page, so the next load-more asks for the following page.
 */
package com.zalralio.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.R;
import com.zalralio.aa.common.ui.recyclerview.SpacesItemDecoration;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.HisWatchAdapter;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyWatchActivity extends BaseActivity implements UserCenterContract.View {
    private String TAG = MyWatchActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.my_fans_list)
    RecyclerView myFansList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLl;

    private UserCenterPresenter userCenterPresenter;
    private String clientToken;
    private String nakupenda;
    private String fkUuid;
    /**
     * Set to "1" in setUpData and sent both in the signed map and in the presenter call.
     */
    private String queryType;
    /**
     * Always empty here, but it is still signed and sent.
     */
    private String keyWord;
    /**
     * 1-based page to request next. It advances after every successful response and is reset to
     * 1 on resume.
     */
    private int page = 1;
    /**
     * Page size sent with each request; it is also the divisor when the page count is worked out
     * from the reported total.
     */
    private int rows = 8;
    private HisWatchAdapter hisWatchAdapter;
    /**
     * Backing list shared with hisWatchAdapter. It is cleared and appended in place, never
     * replaced, so the adapter always reads the current contents.
     */
    private List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeanList = new ArrayList<>();

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_watch;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
    }

    @Override
    protected void setUpData() {
        // Text shown inside no_content_ll when the reported total is zero.
        tvNoContentTip.setText("你还没关注任何人");
        fkUuid = MyApplication.getInstance().getUserUUID();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        queryType = "1";
        keyWord = "";

        // The adapter gets this same list instance, so notifyDataSetChanged after each mutation is
        // enough to redraw it.
        hisWatchAdapter = new HisWatchAdapter(this, listBeanList);
        myFansList.setAdapter(hisWatchAdapter);
        myFansList.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(1);
        myFansList.addItemDecoration(decoration);
        myFansList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Pull-down refresh is off, so new requests come only from onResume and from load-more at
        // the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts again from the first page so the list is reloaded.
        page = 1;
        listBeanList.clear();
        // Notifying right after the clear keeps the adapter from holding stale positions while the
        // first page is in flight.
        hisWatchAdapter.notifyDataSetChanged();
        requestData();
    }

    /**
     * Sends a request for the current page without changing page; only a successful result
     * advances it.
     */
    private void requestData() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("queryType", queryType);
        linkedHashMap.put("keyWord", keyWord);
        linkedHashMap.put("aimAtFkUuid", fkUuid);
        // Numbers go in as strings, so the signed values match what the presenter sends.
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("rows", rows + "");
        // The sign covers the entries in insertion order, which LinkedHashMap keeps; fkUuid
        // appears twice, as the caller and as aimAtFkUuid.
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        // Created lazily on the first request, which the first onResume triggers.
        if (userCenterPresenter == null) {
            userCenterPresenter = new UserCenterPresenter(this);
        }
        userCenterPresenter.getMyFriendListNew(fkUuid, clientToken, queryType, keyWord, fkUuid, page, rows, sign);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * Title clicks are bound too but fall to the default branch; only the back icon finishes the
     * activity.
     */
    @OnClick({R.id.iv_back, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Presenter callback: which selects the result kind, and data is cast to the bean for that
     * kind.
     */
    @Override
    public void notifyDataSetChanged(int which, Object data) {
        switch (which) {
            // request failed
            case -1:
                // page is not advanced, so the next load-more asks for the same page again.
                refreshLayout.finishLoadmore();
                break;
            // watch list result
            case 46:
                HisRelationShipResultBean hisRelationShipResultBean = (HisRelationShipResultBean) data;
                Log.e(TAG, "code: " + hisRelationShipResultBean.getCODE());
                Log.e(TAG, "msg: " + hisRelationShipResultBean.getMSG());
                // Both indicators stop before CODE is checked, so they also stop on a non-zero
                // code.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // On a non-zero CODE the list and page stay as they are.
                if (hisRelationShipResultBean.getCODE() == 0) {
                    Log.e(TAG, "size: " + hisRelationShipResultBean.getDATA().getPageInfo().getList().size());
                    hisWatchAdapter.setTotalFansNum(hisRelationShipResultBean.getDATA().getPageInfo().getTotal());
                    //计算总共有多少页
                    int totalPage = (hisRelationShipResultBean.getDATA().getPageInfo().getTotal() + rows - 1) / rows;
                    // With rows 8, a total of 16 gives 2, 17 gives 3 and 0 gives 0.
                    int totalSize = hisRelationShipResultBean.getDATA().getPageInfo().getTotal();
                    //true 则表示还有数据 因为当前的页面小于总的页面
                    if (page <= totalPage) {
                        // An empty page that is still within the page count hides the whole list
                        // container. With total 0 this branch is skipped, because totalPage is 0
                        // and page 1 is above it.
                        if (hisRelationShipResultBean.getDATA().getPageInfo().getList().size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            //如果之前的集合中的数量 加上本次返回的集合的数量 那么这个数量应该小于等于所有的数据量
                            if (listBeanList.size() + hisRelationShipResultBean.getDATA().getPageInfo().getList().size() <= totalSize) {
                                listBeanList.addAll(hisRelationShipResultBean.getDATA().getPageInfo().getList());
                                hisWatchAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // The empty state follows the reported total, not the size of the local list.
                    if (hisRelationShipResultBean.getDATA().getPageInfo().getTotal() == 0) {
                        noContentLl.setVisibility(View.VISIBLE);
                    } else {
                        noContentLl.setVisibility(View.GONE);
                    }
                    // Advances after every successful response, including pages beyond totalPage
                    // and pages that were dropped.
                    page++;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method against this activity's content
        // view.
        ButterKnife.bind(this);
    }
}
