/*
 * Loads a paged list of relationship entries for the signed-in user into a RecyclerView, with
 * pull-to-refresh and load-more. initData reads credentials from MyApplication, wires up the
 * adapter and listeners, and sends the page 1 request. Every request goes through requestData
 * using the shared page field. Replies arrive in notifyDataSetChanged, which stops the spinners,
 * computes the page count, turns load-more on or off, switches between the list and the empty
 * view, and advances page.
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
import com.zalralio.personal.adapter.HisWatchAdapter;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FragmentHisWatch extends BaseFragment implements UserCenterContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLl;

    private String TAG = FragmentHisWatch.class.getSimpleName();
    private String fkMobile, clientToken, nakupenda, queryType, keyWord;
    private UserCenterPresenter userCenterPresenter;
    /**
     * This same list object is given to HisWatchAdapter. Rows are therefore added and cleared in
     * place and the adapter is then notified; replacing the list would leave the adapter holding
     * the old one.
     */
    private List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeanList = new ArrayList<>();
    private HisWatchAdapter hisWatchAdapter;
    /**
     * Next page to request. A pull-down resets it to 1, and each CODE 0 reply advances it.
     */
    private int page = 1;
    private int rows = 8;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_his_watch, null);
    }

    @Override
    protected void initData() {
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        queryType = "1";
        keyWord = "";
        hisWatchAdapter = new HisWatchAdapter(getContext(), listBeanList);
        recyclerView.setAdapter(hisWatchAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(1);
        recyclerView.addItemDecoration(spacesItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only page is reset here. The list is cleared later, when the page 1 reply
                // arrives.
                page = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more requests the current page, which the last successful reply has already
                // advanced.
                requestData();
            }
        });
        requestData();
    }

    /**
     * Signs the seven parameters in insertion order with nakupenda, then sends the same values to
     * the presenter, passing fkMobile both as the caller and as aimAtFkMobile. The presenter is
     * created on the first call and reused after that.
     */
    private void requestData() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("queryType", queryType);
        linkedHashMap.put("keyWord", keyWord);
        linkedHashMap.put("aimAtFkMobile", fkMobile);
        linkedHashMap.put("page", "" + page);
        linkedHashMap.put("rows", "" + rows);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        if (userCenterPresenter == null) {
            userCenterPresenter = new UserCenterPresenter(this);
        }
        userCenterPresenter.getMyFriendListNew(fkMobile, clientToken, queryType, keyWord, fkMobile, page, rows, sign);
    }

    @Override
    public void notifyDataSetChanged(int state, Object obj) {
        switch (state) {
            case -1://request failed
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            case 46:
                HisRelationShipResultBean hisRelationShipResultBean = (HisRelationShipResultBean) obj;
                Log.e(TAG, "code: " + hisRelationShipResultBean.getCODE());
                Log.e(TAG, "msg: " + hisRelationShipResultBean.getMSG());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (hisRelationShipResultBean.getCODE() == 0) {
                    if (page == 1) {
                        listBeanList.clear();
                    }
                    // A total of 17 with 8 rows gives 3 pages, 16 gives 2, and 0 still gives 1.
                    int totalCount = hisRelationShipResultBean.getDATA().getPageInfo().getTotal(),
                            pageCount = Math.max(1, (totalCount + rows - 1) / rows);
                    // With total 17 and rows 8 the page count is 3. The reply for page 3 turns
                    // load-more off, while the replies for pages 1 and 2 leave it on.
                    refreshLayout.setLoadmoreFinished(page >= pageCount);
                    if (page <= pageCount) {
                        // An empty page in range with no rows loaded hides the whole refresh layout
                        // and shows the no-content view.
                        if (hisRelationShipResultBean.getDATA().getPageInfo().getList().size() == 0 && listBeanList.isEmpty()) {
                            noContentLl.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noContentLl.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            listBeanList.addAll(hisRelationShipResultBean.getDATA().getPageInfo().getList());
                            hisWatchAdapter.notifyDataSetChanged();
                        }
                    }
                    // Incremented for each CODE 0 reply, including one past the page count, which
                    // adds no rows.
                    page++;
                }
                break;
            default:
                break;
        }
    }
}
