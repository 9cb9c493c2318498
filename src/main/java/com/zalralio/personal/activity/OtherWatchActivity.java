/*
 * Shows a paged list of the users that another person follows, using query type 1 and the number
 * passed to launch. The page counter and the list are shared by pull-to-refresh, load-more and
 * onResume. A resume clears the list and reloads from page 1. requestData builds and signs the
 * parameters, and the presenter fetches one page. notifyDataSetChanged stops the spinners and, on
 * state 46 with CODE 0, merges the page into the list and moves to the next page.
 */
package com.zalralio.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.Constant;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.OtherWatchAdapter;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 他关注
 */
public class OtherWatchActivity extends BaseActivity implements UserCenterContract.View{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String TAG = OtherWatchActivity.class.getSimpleName();

    private UserCenterPresenter userCenterPresenter;
    private OtherWatchAdapter otherWatchAdapter;

    private String fkUuid;//用户ID，UUID
    private String clientToken;//设备Token
    private String queryType;//查询类型(1：我的关注，加关注时间;2：我的粉丝，加粉时间
    private String keyWord;//关键字（可空）
    /**
     * Filled from the "phoneNum" extra. requestData sends it as aimAtFkUuid.
     */
    private String fkFriendMobile;//查询对象的编码
    /**
     * This is the key used by SignUtils. If fkUuid is empty, requestData replaces it with
     * Constant.NAKUPANDA, and the replacement stays in the field.
     */
    private String nakupenda;
    /**
     * Starts at 1 and advances only when a reply has CODE 0. A failed load-more therefore asks for
     * the same page again.
     */
    private int page = 1;
    private int rows = 8;
    /**
     * This list is passed by reference to the adapter, so every change to it is followed by a
     * notify call.
     */
    private List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeanList = new ArrayList<>();


    @Override
    protected int statusBarColor() {
        return R.color.colorStatusBar;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_other_watch;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
    }

    @Override
    protected void setUpData() {
        fkFriendMobile = getIntent().getStringExtra("phoneNum");
        fkUuid =  MyApplication.getInstance().getUserUUID();
        clientToken =  MyApplication.getInstance().getClientToken();
        nakupenda =  MyApplication.getInstance().getNakupenda();
        queryType = "1";
        keyWord = "";


        otherWatchAdapter = new OtherWatchAdapter(this, listBeanList);
        recyclerView.setAdapter(otherWatchAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Refresh only rewinds the page. The old rows are cleared when the page-1 reply comes
        // back, not here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestData();
            }

        });
        // Load-more reuses the current page value, which the previous successful reply has already
        // advanced.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts again from the first page so the list is reloaded.
        page = 1;
        // The list is emptied at once so that no stale rows show while the reload runs. This step
        // needs the adapter that setUpData creates.
        listBeanList.clear();
        otherWatchAdapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * Opens this screen for the given number. The number is passed as the "phoneNum" extra.
     */
    public static void launch(Context mContext,String phoneNum){
        Intent intent = new Intent(mContext, OtherWatchActivity.class);
        intent.putExtra("phoneNum",phoneNum);
        mContext.startActivity(intent);
    }

    /**
     * The signature is computed over this map, while the presenter gets the same values as plain
     * arguments. Any new or renamed parameter must be added to both.
     */
    private void requestData() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("queryType", queryType);
        linkedHashMap.put("keyWord", keyWord);
        linkedHashMap.put("aimAtFkUuid", fkFriendMobile);
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("rows", rows + "");
        // A missing user id means no one is logged in, and in that case the shared constant key is
        // used for signing.
        if (TextUtils.isEmpty(fkUuid))//未登录
            nakupenda = Constant.NAKUPANDA;

        String sign = SignUtils.getSign(nakupenda, linkedHashMap);

        // The presenter is created lazily on the first request and then kept.
        if (userCenterPresenter == null) {
            userCenterPresenter = new UserCenterPresenter(this);
        }
        userCenterPresenter.getMyFriendListNew(fkUuid,clientToken,queryType,keyWord,fkFriendMobile,page,rows,sign);

    }

    @OnClick({R.id.iv_back, R.id.right_opt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.right_opt:
                break;
        }
    }

    @Override
    public void notifyDataSetChanged(int stateCode, Object data) {
        switch (stateCode){
            // Only states -1 (request failed) and 46 are handled here.
            case -1:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            case 46:
                // Data for state 46 is cast to HisRelationShipResultBean. Data of another type
                // would throw here.
                HisRelationShipResultBean hisRelationShipResultBean = (HisRelationShipResultBean) data;
                Log.e(TAG, "code: " + hisRelationShipResultBean.getCODE());
                Log.e(TAG, "msg: " + hisRelationShipResultBean.getMSG());
                // One reply ends either kind of load, so both spinners are finished together.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // A non-zero CODE leaves the list and page as they are.
                if (hisRelationShipResultBean.getCODE() == 0) {

                    // A reply for page 1 is the first load or a refresh, so it replaces the rows
                    // instead of appending.
                    if (page == 1) {
                        listBeanList.clear();
                    }
                    // Integer division plus one gives the page count. For example, 20 entries at 8
                    // per page gives 20 / 8 + 1 = 3, and 7 entries gives 1.
                    int totalPage = hisRelationShipResultBean.getDATA().getPageInfo().getTotal() / rows + 1;
                    // Once page passes the computed count, no more rows are added, but page++
                    // still runs.
                    if (page <= totalPage) {
                        listBeanList.addAll(hisRelationShipResultBean.getDATA().getPageInfo().getList());
                        otherWatchAdapter.notifyDataSetChanged();
                    }
                    page++;

                }
                break;
        }
    }
}
