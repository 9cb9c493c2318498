/*
 * Shows a relationship list in a vertical list for the mobile number stored in the application,
 * loaded page by page with getMyFriendListNew and queryType "2". Pull-to-refresh resets page to 1,
 * while load-more keeps the current page. Both paths call requestData, which signs the parameters
 * and creates the presenter on first use. Replies arrive in notifyDataSetChanged: type 46 carries
 * a page and -1 a failure. Only a reply with CODE 0 advances page.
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
import com.zalralio.personal.adapter.HisFansAdapter;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FragmentHisFans extends BaseFragment implements UserCenterContract.View {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLl;
    private UserCenterPresenter userCenterPresenter;
    private String fkMobile;
    private String clientToken;
    private String TAG = FragmentHisFans.class.getSimpleName();
    private String nakupenda;
    private String queryType;
    private String keyWord;
    private HisFansAdapter hisFansAdapter;
    /**
     * Backing list handed to the adapter; a page-1 reply clears it, later pages append, and it is
     * never reassigned.
     */
    private List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeanList = new ArrayList<>();
    private int page = 1;
    private int rows = 8;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_his_fans, null);
    }

    @Override
    protected void initData() {
        // The same stored mobile number is sent both as fkMobile and as aimAtFkMobile.
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        // Sent and signed as queryType; the friend fragment makes the same presenter call with
        // "0".
        queryType = "2";
        keyWord = "";
        hisFansAdapter = new HisFansAdapter(getContext(), listBeanList);
        recyclerView.setAdapter(hisFansAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page makes the next reply clear the list before adding the first page
                // again.
                page = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses the current page value; the reply handler is what advances it.
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        // The map repeats the arguments of getMyFriendListNew only to build the sign, so a
        // parameter changed in one place must change in the other.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("queryType", queryType);
        linkedHashMap.put("keyWord", keyWord);
        linkedHashMap.put("aimAtFkMobile", fkMobile);
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("rows", rows + "");
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        // Created on the first request and reused afterwards.
        if (userCenterPresenter == null) {
            userCenterPresenter = new UserCenterPresenter(this);
        }
        userCenterPresenter.getMyFriendListNew(fkMobile, clientToken,
                queryType, keyWord, fkMobile, page, rows, sign);
    }

    @Override
    public void notifyDataSetChanged(int type, Object obj) {
        switch (type) {
            // Both spinners stop and page is unchanged, so another pull or load-more asks for the
            // same page again.
            case -1://request failed
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            case 46:
                HisRelationShipResultBean resultBean = (HisRelationShipResultBean) obj;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.e(TAG, "code: " + resultBean.getCODE());
                Log.e(TAG, "msg: " + resultBean.getMSG());
                // A non-zero CODE leaves the list and page as they were.
                if (resultBean.getCODE() == 0) {
                    Log.e(TAG, "size: " + resultBean.getDATA().getPageInfo().getList().size());
                    // Clearing happens before the page bound is checked, so a page-1 reply always
                    // empties the list first.
                    if (page == 1) {
                        listBeanList.clear();
                    }
                    // Rounded up, at least 1. A total of 0 gives 1 page, and a total of 8 with rows
                    // 8 gives 1 page.
                    int totalPage = Math.max(1, (resultBean.getDATA().getPageInfo().getTotal() + rows - 1) / rows);
                    // A page beyond totalPage adds nothing, yet page is still advanced below.
                    if (page <= totalPage) {
                        // An empty list on any page within range, not only the first, hides the
                        // refresh layout and shows the no-content block even if earlier pages were
                        // loaded.
                        if (resultBean.getDATA().getPageInfo().getList().size() == 0) {
                            noContentLl.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noContentLl.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            listBeanList.addAll(resultBean.getDATA().getPageInfo().getList());
                            hisFansAdapter.notifyDataSetChanged();
                        }
                    }
                    // Advances only after a CODE 0 reply, so a failed or rejected request retries
                    // the same page.
                    page ++;
                }
                break;
        }
    }
}
