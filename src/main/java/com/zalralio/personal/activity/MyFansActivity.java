/*
 * Shows the signed-in user's fans as a paged vertical list that supports load-more but not
 * pull-to-refresh. Each onResume resets page to 1, empties listBeanList and calls requestData.
 * requestData signs the query and asks the presenter for the list with queryType "2". The reply
 * arrives in notifyDataSetChanged as type 46, or as -1 on failure, and appends rows and advances
 * page. Load-more calls requestData again with the current page. listBeanList is the adapter's
 * backing list, so every change to it is followed by a notify on hisFansAdapter.
 */
package com.zalralio.personal.activity;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.R;
import com.zalralio.aa.common.ui.recyclerview.SpacesItemDecoration;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.HisFansAdapter;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的粉丝
 */
public class MyFansActivity extends BaseActivity implements UserCenterContract.View {

    private String TAG = MyFansActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.my_fans_list)
    RecyclerView myFansList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLl;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;

    private UserCenterPresenter userCenterPresenter;
    private HisFansAdapter hisFansAdapter;

    /**
     * Backing list shared with HisFansAdapter. It is cleared on resume and appended to by each
     * accepted page.
     */
    private List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeanList = new ArrayList<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean>();
    /**
     * Set once in setUpData. fkUuid is sent both as fkUuid and as aimAtFkUuid, so the query
     * targets the current user.
     */
    private String fkUuid, clientToken, nakupenda, queryType, keyWord;
    /**
     * page is 1-based and is advanced after every successful response. Each load-more asks for
     * the next page; each resume resets it to 1 and reloads the list.
     */
    private int page = 1;
    /**
     * Page size. It is also the divisor for the total page count in notifyDataSetChanged.
     */
    private int rows = 8;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void setUpView() {
        // 改变系统状态栏字体颜色
        HelpUtils.setWhiteStatusBar(this);
    }

    @Override
    protected void setUpData() {
        // This tip is inside noContentLl, which becomes visible only when the server total is 0.
        tvNoContentTip.setText("你还没任何粉丝");
        fkUuid = MyApplication.getInstance().getUserUUID();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        queryType = "2";
        keyWord = "";
        // Defaults to 0 when launched without the extra. Each successful reply replaces it through
        // setTotalFansNum.
        int fansNum = getIntent().getIntExtra("fansNum", 0);
        hisFansAdapter = new HisFansAdapter(this, listBeanList, fansNum);
        myFansList.setAdapter(hisFansAdapter);
        myFansList.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(1);
        myFansList.addItemDecoration(decoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyFansActivity.this, LinearLayoutManager.VERTICAL, false);
        myFansList.setLayoutManager(layoutManager);

        // Pull-to-refresh is off; reloading happens only on resume, and paging only through
        // load-more.
        refreshLayout.setEnableRefresh(false);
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
        listBeanList.clear();
        // Notifies straight after clearing, so the adapter never shows rows that were removed from
        // its list.
        hisFansAdapter.notifyDataSetChanged();
        requestData();
    }

    private void requestData() {
        // A new map and signature are built on every call because page changes between requests.
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("fkUuid", fkUuid);
        maps.put("clientToken", clientToken);
        maps.put("queryType", queryType);
        maps.put("keyWord", keyWord);
        maps.put("aimAtFkUuid", fkUuid);
        maps.put("page", page + "");
        maps.put("rows", rows + "");
        String sign = SignUtils.getSign(nakupenda, maps);
        // The presenter is created lazily on the first request, which is the one made in onResume.
        if(userCenterPresenter==null){
            userCenterPresenter = new UserCenterPresenter(this);
        }
        // page and rows are sent as ints here, while the signature covered their string forms.
        userCenterPresenter.getMyFriendListNew(fkUuid, clientToken, queryType, keyWord, fkUuid, page, rows, sign);
    }


    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick({R.id.iv_back, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title:
                break;
        }
    }


    @Override
    public void notifyDataSetChanged(int type, Object object) {
        switch (type) {
            case -1://request failed
                // Stops the load-more indicator without advancing page, so the next load-more asks
                // for the same page again.
                refreshLayout.finishLoadmore();
                break;
            case 46://我的好友列表
                HisRelationShipResultBean listBean = (HisRelationShipResultBean) object;
                Log.e(TAG, "code: " + listBean.getCODE());
                Log.e(TAG, "msg: " + listBean.getMSG());


                // Both indicators are stopped whatever CODE is.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // When CODE is not 0, page does not advance.
                if (listBean.getCODE() == 0) {
                    Log.e(TAG, "size: " + listBean.getDATA().getPageInfo().getList().size());
                    Log.e(TAG, "total: " + listBean.getDATA().getPageInfo().getTotal());
                    // 总页数
                    int totalPage = (listBean.getDATA().getPageInfo().getTotal() + rows - 1) / rows;
                    int total = listBean.getDATA().getPageInfo().getTotal();
                    // Once page passes totalPage, replies add nothing. With total 17, pages 1 to 3
                    // add rows and page 4 adds none.
                    if (page <= totalPage) {//当前页数小于等于总页数
                        // An empty page within the total hides the whole list, including rows
                        // loaded earlier.
                        if (listBean.getDATA().getPageInfo().getList().size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            // A page is appended only if the list then stays within total. For
                            // example, with total 17 and 16 rows held, a page of 8 would make 24,
                            // so the whole page is skipped.
                            if ((listBeanList.size() + listBean.getDATA().getPageInfo().getList().size()) <= total) {
                                listBeanList.addAll(listBean.getDATA().getPageInfo().getList());
                                hisFansAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // The empty-state view depends only on the server total, not on how many rows
                    // are held.
                    if (listBean.getDATA().getPageInfo().getTotal() == 0) {
                        noContentLl.setVisibility(View.VISIBLE);
                    } else {
                        noContentLl.setVisibility(View.GONE);
                    }
                    hisFansAdapter.setTotalFansNum(listBean.getDATA().getPageInfo().getTotal());
                    // Advances on every reply with CODE 0, even when its rows were skipped or it
                    // lay beyond the last page.
                    page++;
                }
                break;
        }
    }

    /**
     * Entry point that passes the caller's fans count as the "fansNum" extra read in setUpData.
     */
    public static void launch(Context context, int fansNum) {
        Intent intent = new Intent(context, MyFansActivity.class);
        intent.putExtra("fansNum", fansNum);
        context.startActivity(intent);
    }

}
