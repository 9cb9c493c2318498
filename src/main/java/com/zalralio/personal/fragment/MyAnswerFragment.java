/*
 * Shows the signed-in user's answer shares in a three-column grid and loads them page by page
 * through UserCenterPresenter as the user loads more. initData builds the grid and asks for page
 * 1. requestData signs the query and hands it to the presenter, and the reply comes back through
 * notifyDataSetChanged. That method appends the page to mResultDataBean, advances page and reports
 * the server's total to answerNumChangeLisenter. onResume separately checks the local UpVideo3
 * table for answer drafts and tells the adapter and the application whether any exist, while
 * onResult replaces the whole list with one returned from another screen.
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

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.share.service.upvideo.UpVideo3;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.MyAnswerAdapter;
import com.zalralio.personal.bean.HisShareResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.SpacesItemDecoration;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyAnswerFragment extends BaseFragment implements UserCenterContract.View {
    private String TAG = MyAnswerFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * These credentials are re-read from MyApplication on every requestData call; nakupenda is
     * only passed as the first argument to SignUtils.getSign.
     */
    private String clientToken = "";
    private String nakupenda = "";
    private String fkUuid = "";
    private UserCenterPresenter userCenterPresenter;
    /**
     * The next page to request, counted from 1. requestData(true) resets it to 1, and each reply
     * with CODE 0 advances it.
     */
    private int page = 1;
    /**
     * The page size, parsed to 10; it is also the divisor in the last-page check in
     * notifyDataSetChanged.
     */
    private int rows = Integer.parseInt("10");
    private MyAnswerAdapter myAnswerAdapter;
    /**
     * Holds the items loaded so far across all pages; it is given to the adapter at creation and
     * again on each refreshData call.
     */
    private List<ResultDataBean> mResultDataBean = new ArrayList<>();
    /**
     * Optional; it is told the server's total after each accepted page and the list size after
     * onResult.
     */
    public AnswerNumChangeLisenter answerNumChangeLisenter;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_my_question, null);
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume666666 MyAnswerFragment");
        super.onResume();

        // myAnswerAdapter must already exist here, so initData has to have run before this resume.
        // Rows saved with isAnswer "1" are local answer drafts; the application gets false when
        // drafts exist and true when none do.
        List<UpVideo3> video3List = DataSupport.select()
                .where("isAnswer = ?", "1")
                .find(UpVideo3.class);
        if (video3List != null && video3List.size() > 0) {
            myAnswerAdapter.setHasDraft(true, video3List);
            MyApplication.getInstance().onAnswerNoticeTipRefresh(false);
        } else {
            myAnswerAdapter.setHasDraft(false, video3List);
            MyApplication.getInstance().onAnswerNoticeTipRefresh(true);
        }
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is off, so only load-more at the bottom fetches further pages.
        refreshLayout.setEnableRefresh(false);
        myAnswerAdapter = new MyAnswerAdapter(getContext(), mResultDataBean);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        recyclerView.addItemDecoration(decoration);


        recyclerView.setAdapter(myAnswerAdapter);
        // Starts from page 1 with an empty list.
        requestData(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Closes the load-more footer after 2000 ms at the latest; a reply with CODE 0
                // closes it sooner through finishLoadmore().
                refreshlayout.finishLoadmore(2000);
                requestData(false);
            }
        });

    }


    /**
     * Sends one paged query for the user's answers. With reFresh true it first goes back to page 1
     * and clears the list; otherwise it asks for the current page, which notifyDataSetChanged has
     * already advanced.
     */
    public void requestData(boolean reFresh) {
        if (reFresh) {
            page = 1;
            mResultDataBean.clear();
        }
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        fkUuid = MyApplication.getInstance().getUserUUID();
        // The presenter is created once and reused for every later page.
        if (userCenterPresenter == null) {
            userCenterPresenter = new UserCenterPresenter(this);
        }
        // With no user UUID nothing is sent and page stays as it is, so the next load-more asks
        // for the same page.
        if (!TextUtils.isEmpty(fkUuid)) {
            // LinkedHashMap keeps insertion order, so getSign sees fkUuid, clientToken,
            // aimAtFkUuid, rows, page and queryType in that order. The same values then go to the
            // presenter along with the sign, and the user's own UUID fills both fkUuid and
            // aimAtFkUuid.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("fkUuid", fkUuid);
            linkedHashMap.put("clientToken", clientToken);
            linkedHashMap.put("aimAtFkUuid", fkUuid);
            linkedHashMap.put("rows", "" + rows);
            linkedHashMap.put("page", "" + page);
            linkedHashMap.put("queryType", "answer");
            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
            userCenterPresenter.queryShareByMobile(fkUuid, clientToken, fkUuid, "" + rows, "" + page, "answer", sign);
        }
    }

    @Override
    public void notifyDataSetChanged(int state, Object result) {
        // Only state 25 is handled, and its result must be a HisShareResultBean. A reply with any
        // other CODE leaves page and the list untouched.
        switch (state) {
            case 25:
                HisShareResultBean hisShareResultBean = (HisShareResultBean) result;
                Log.e(TAG, "他的原创 code: " + hisShareResultBean.getCODE());
                Log.e(TAG, "他的原创 msg: " + hisShareResultBean.getMSG());
                if (hisShareResultBean.getCODE() == 0) {
                    Log.e(TAG, "他的原创 总数: " + hisShareResultBean.getDATA().getPageInfo().getTotal());
                    Log.e(TAG, "他的原创 page: " + page);
                    Log.e(TAG, "他的原创 总数: " + (hisShareResultBean.getDATA().getPageInfo().getTotal() / rows + 1));
                    refreshLayout.finishLoadmore();
                    if (hisShareResultBean.getDATA().getPageInfo().getTotal() == 0) {
                    }
                    List<UpVideo3> video3List = DataSupport.select()
                            .where("isAnswer = ?", "1")
                            .find(UpVideo3.class);
                    if (video3List != null && video3List.size() > 0) {
//                        回答有草稿箱
                    }
                    // total / rows + 1 is the highest page accepted. With total 25 and rows 10 it
                    // is 3, so pages 1 to 3 are added and the reply for page 4 is only logged.
                    // Integer division makes a total of 30 give 4, so a fourth page is still
                    // appended.
                    if (page > (hisShareResultBean.getDATA().getPageInfo().getTotal() / rows + 1)) {
                        Log.e(TAG, "加载完成 ");
                    } else {
                        // A first page replaces the list rather than adding to it.
                        if (page == 1) {
                            mResultDataBean.clear();
                        }
                        mResultDataBean.addAll(hisShareResultBean.getDATA().getPageInfo().getList());
                        myAnswerAdapter.refreshData(mResultDataBean);
                        // Reports the server's total, not the number of items loaded.
                        if (answerNumChangeLisenter != null) {
                            Log.e(TAG, "total: " + hisShareResultBean.getDATA().getPageInfo().getTotal());
                            answerNumChangeLisenter.answerNumChange(hisShareResultBean.getDATA().getPageInfo().getTotal());
                        }
                    }
                    // Advances even after the last page, so each further load-more asks for a
                    // higher page that is also only logged.
                    page++;

                }
                break;
            default:
                break;
        }
    }


    public interface AnswerNumChangeLisenter {
        void answerNumChange(int answerNum);
    }

    public void setAnswerNumChangeLisenter(AnswerNumChangeLisenter answerNumChangeLisenter) {
        this.answerNumChangeLisenter = answerNumChangeLisenter;
    }

    /**
     * Replaces the whole list with the one stored under "data_bean_list". The intent must carry
     * that extra, because it is cast and read without a null check. The listener gets that list's
     * size even when the adapter does not exist yet.
     */
    public void onResult(Intent data) {
        if (myAnswerAdapter != null) {
            mResultDataBean.clear();
            mResultDataBean.addAll((List<ResultDataBean>) data.getSerializableExtra("data_bean_list"));
            myAnswerAdapter.refreshData(mResultDataBean);
        }
        if (answerNumChangeLisenter != null) {
            answerNumChangeLisenter.answerNumChange(((List<ResultDataBean>) data.getSerializableExtra("data_bean_list")).size());
        }
    }


    /**
     * The number of items currently held; it is 0 before anything loads.
     */
    public int getListSize() {
        return mResultDataBean == null ? 0 : mResultDataBean.size();
    }


}
