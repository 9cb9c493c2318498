/*
 * Shows, in a three-column grid, the paged list returned by queryShareByMobile with queryType
 * "ask" for the user whose phoneNum comes in the fragment arguments. initData sets up the adapter
 * and load-more listener and requests the first page. Each load-more gesture calls requestData
 * again with the current page. notifyDataSetChanged appends each page, toggles the empty tip and
 * reports the server total to an optional OriginalNumChangeLisenter. Activity results are passed
 * on to the adapter.
 */
package com.zalralio.personal.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.Constant;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.HisOriginalAdapter;
import com.zalralio.personal.bean.HisOriginalItemBean;
import com.zalralio.personal.bean.HisShareResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.SpacesItemDecoration;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FragmentHisOriginal extends BaseFragment implements UserCenterContract.View {
    private String TAG = FragmentHisOriginal.class.getSimpleName();

    private static FragmentHisOriginal instance = null;
    private UserCenterPresenter userCenterPresenter;
    private List<HisOriginalItemBean> hisOriginalItemBeanList = new ArrayList<>();
    private HisOriginalAdapter hisConllectAdapter;
    /**
     * Next page to request. It starts at 1 and advances only after a response with CODE 0.
     */
    private int page = 1;
    private int rows = 30;
    /**
     * Backing list shared with the adapter, which is given this same reference; it is cleared only
     * when page 1 arrives.
     */
    private List<ResultDataBean> mResultDataBean = new ArrayList<>();
    private String phoneNum;
    private String fkUuid;
    private String clientToken;//用户加密字符串
    private String nakupenda;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_his_original, null);
    }

    @Override
    protected void initData() {
        super.initData();

        // The empty-content tip text is fixed here, before any data arrives.
        tvNoContentTip.setText(("Ta还没有提问"));
        hisConllectAdapter = new HisOriginalAdapter(getContext(), mResultDataBean);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(hisConllectAdapter);

        // Pull-to-refresh is off; only loading more at the bottom triggers requests.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        // A new presenter is created on every request, including each load-more.
        userCenterPresenter = new UserCenterPresenter(this);
        phoneNum = getArguments().getString("phoneNum");
        fkUuid = ((MyApplication) getActivity().getApplication()).getUserUUID();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        // The phoneNum argument is sent under the key aimAtFkUuid.
        linkedHashMap.put("aimAtFkUuid", phoneNum);
        linkedHashMap.put("rows", rows + "");
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("queryType", "ask");// 分享类型,ask原创

        // The signing key depends on fkUuid: an empty UUID uses Constant.NAKUPANDA, otherwise the
        // MyApplication singleton's value, which replaces the one read above.
        if (TextUtils.isEmpty(fkUuid)) {
            nakupenda = Constant.NAKUPANDA;
        } else {
            nakupenda = MyApplication.getInstance().getNakupenda();
        }
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);

        Log.e(TAG, "我的分享请求参数: fkUuid=" + fkUuid + ",aimAtFkUuid=" + phoneNum + ",rows=" + rows + ",page=" + page + ",sign=" + sign);

        userCenterPresenter.queryShareByMobile(fkUuid, clientToken, phoneNum, rows + "", page + "", "ask", sign);
    }

    @Override
    public void notifyDataSetChanged(int state, Object obiect) {

        switch (state) {
            // On failure, only the load-more spinner is stopped; page is unchanged, so the next
            // load-more asks for the same page again.
            case -1://request failed
                swipeRefreshLayout.finishLoadmore();
                break;
            case 25://查询分享消息   他的原创
                final HisShareResultBean hisShareResultBean = (HisShareResultBean) obiect;
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                Log.e(TAG, "他的原创 code: " + hisShareResultBean.getCODE());
                Log.e(TAG, "他的原创 msg: " + hisShareResultBean.getMSG());

                if (hisShareResultBean.getCODE() == 0) {
                    Log.e(TAG, "他的原创 总数: " + hisShareResultBean.getDATA().getPageInfo().getTotal());
                    Log.e(TAG, "他的原创 page: " + page);
                    // Logs total / rows + 1 with integer division, for example 45 / 30 + 1 = 2.
                    Log.e(TAG, "他的原创 总数: " + (hisShareResultBean.getDATA().getPageInfo().getTotal() / rows + 1));

                    // After the first page, when the list already holds at least the server's
                    // total, nothing is appended.
                    if (page > 1 && mResultDataBean.size() >= hisShareResultBean.getDATA().getPageInfo().getTotal()) {
                        Log.e(TAG, "加载完成 ");
                        swipeRefreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        // With total 45 and rows 30: page 1 clears the list and adds 30, making
                        // page 2; page 2 adds 15 (size 45), making page 3; on page 3 the size is
                        // at least the total, so no-more-data is signalled.
                        if (page == 1) {
                            mResultDataBean.clear();
                        }
                        mResultDataBean.addAll(hisShareResultBean.getDATA().getPageInfo().getList());

                        // The grid is hidden and the tip shown only when the list is still empty
                        // after appending.
                        if (mResultDataBean.size() > 0) {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tvNoContentTip.setVisibility(View.GONE);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tvNoContentTip.setVisibility(View.VISIBLE);
                        }
                        hisConllectAdapter.notifyDataSetChanged();


                        if (originalNumChangeLisenter != null) {
                            Log.e(TAG, "total: " + hisShareResultBean.getDATA().getPageInfo().getTotal());
                            originalNumChangeLisenter.originalNumChange(hisShareResultBean.getDATA().getPageInfo().getTotal());
                        }

                    }

                    // Page advances even when no-more-data was signalled, so later load-mores ask
                    // for ever higher pages.
                    page++;
                }

                break;
        }
    }

    /**
     * Optional. When set, it receives the server's total after each page that is appended.
     */
    public OriginalNumChangeLisenter originalNumChangeLisenter;

    public void setOriginalNumChangeLisenter(OriginalNumChangeLisenter originalNumChangeLisenter) {
        this.originalNumChangeLisenter = originalNumChangeLisenter;
    }

    public interface OriginalNumChangeLisenter {
        public void originalNumChange(int num);
    }

    /**
     * Forwards an activity result to the adapter, but only once initData has created it.
     */
    public void onResult(Intent data) {
        if (hisConllectAdapter != null) {
            hisConllectAdapter.onResult(data);
        }
    }
}
