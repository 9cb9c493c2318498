/*
 * Shows a relationship list in a vertical list for the mobile number stored in the application,
 * loaded with getMyFriendListNew and queryType "0". Pull-to-refresh sets page back to 1, while
 * load-more asks for the current page. Both go through requestData, which signs the parameters and
 * creates the presenter when first needed. The reply handler notifyDataSetChanged reads type 46 as
 * a page and -1 as a failure. It moves page forward only when CODE is 0.
 */
package com.zalralio.personal.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.aa.common.ui.recyclerview.SpacesItemDecoration;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.HisFriendAdapter;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FragmentHisFriend extends BaseFragment implements UserCenterContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLl;
    private UserCenterPresenter userCenterPresenter;
    private String fkMobile;
    private String clientToken;
    private String TAG = FragmentHisFriend.class.getSimpleName();
    private String nakupenda;
    private String queryType;
    private String keyWord;
    private HisFriendAdapter hisFriendAdapter;
    private int page = 1;
    private int rows = 8;

    /**
     * List given to the adapter; cleared by a page-1 reply, appended by later ones, never
     * replaced.
     */
    private List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeanList = new ArrayList<>();


    @Override
    protected View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_his_friend, null);

        return view;
    }

    @Override
    protected void initData() {
        // One stored mobile number fills both fkMobile and aimAtFkMobile in the request.
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        // Sent and signed as queryType; the fans fragment uses "2" in the same call.
        queryType = "0";
        keyWord = "";
        hisFriendAdapter = new HisFriendAdapter(getContext(), listBeanList);
        recyclerView.setAdapter(hisFriendAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page back at 1, the reply clears the list before the first page is added
                // again.
                page = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the current page; page is only moved by the reply handler.
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        // These entries repeat the presenter call's arguments purely to compute the sign, so both
        // must be kept in step when a parameter changes.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("queryType", queryType);
        linkedHashMap.put("keyWord", keyWord);
        linkedHashMap.put("aimAtFkMobile", fkMobile);
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("rows", rows + "");
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        // Lazily created on the first request, then reused.
        if (userCenterPresenter == null) {
            userCenterPresenter = new UserCenterPresenter(this);
        }
        userCenterPresenter.getMyFriendListNew(fkMobile, clientToken,
                queryType, keyWord, fkMobile, page, rows, sign);
    }

    @Override
    public void notifyDataSetChanged(int type, Object obj) {
        switch (type) {
            case -1://request failed
                // Stops both spinners without touching page, so the next pull or load-more repeats
                // the same page.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            case 46:
                HisRelationShipResultBean resultBean = (HisRelationShipResultBean) obj;
                Log.e(TAG, "code: " + resultBean.getCODE());
                Log.e(TAG, "msg: " + resultBean.getMSG());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // When CODE is non-zero, nothing in the list or page changes.
                if (resultBean.getCODE() == 0) {
                    // This runs before the bound check, so a page-1 reply empties the list even
                    // when it adds nothing.
                    if (page == 1) {
                        listBeanList.clear();
                    }
                    // For example, total 17 with rows 8 gives 3 pages, 16 gives 2, and total 0 still
                    // gives 1.
                    int totalPage = Math.max(1, (resultBean.getDATA().getPageInfo().getTotal() + rows - 1) / rows);
                    // Past totalPage no items are added, but page still moves on below.
                    if (page <= totalPage) {
                        // A page inside the range that comes back empty switches to the no-content
                        // block and hides the refresh layout, even when earlier pages are already
                        // shown.
                        if (resultBean.getDATA().getPageInfo().getList().size() == 0) {
                            noContentLl.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noContentLl.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            listBeanList.addAll(resultBean.getDATA().getPageInfo().getList());
                            hisFriendAdapter.notifyDataSetChanged();
                        }
                    }
                    // Moves forward only after a CODE 0 reply, so failed requests retry the same
                    // page.
                    page ++;
                }
                break;
        }
    }
}
