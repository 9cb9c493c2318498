/*
 * Shows the user's question shares in a three-column grid, loading 30 at a time through
 * UserCenterPresenter as the user loads more. initData builds the grid and requests page 1, and
 * requestData signs a paged "ask" query. notifyDataSetChanged appends each reply to
 * mResultDataBean until the list holds the server's total. It also advances page and tells
 * questionNumChangeLisenter both the total and whether any question exists. onResume looks up
 * local UpVideo3 drafts with isAnswer "0" and passes the result to the adapter and the
 * application, while onResult replaces the list with one returned from another screen.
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
import com.zalralio.personal.adapter.MyQuestionAdapter;
import com.zalralio.personal.bean.HisShareResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.SpacesItemDecoration;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyQuestionFragment extends BaseFragment implements UserCenterContract.View {
    private String TAG = MyQuestionFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private MyQuestionAdapter myQuestionAdapter;
    private List<String> list = new ArrayList<>();
    private String fkMobile = "";
    private String clientToken = "";
    private String nakupenda = "";
    private String fkUuid = "";
    private UserCenterPresenter userCenterPresenter;
    /**
     * The next page to ask for, counted from 1; requestData(true) resets it and every CODE 0 reply
     * advances it.
     */
    private int page = 1;
    /**
     * The page size sent with each query. Loading stops by comparing the loaded count with the
     * total, not by this value.
     */
    private int rows = 30;
    private List<ResultDataBean> mResultDataBean = new ArrayList<>();
    /**
     * Optional; it gets the total and a has-questions flag after each accepted page, and the list
     * size after onResult.
     */
    public QuestionNumChangeLisenter questionNumChangeLisenter;
    /**
     * The item count of the last page received.
     */
    private int requestCount;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_my_question, null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // myQuestionAdapter must already exist, so initData has to have run first. When no draft
        // exists, the adapter gets null rather than the empty list and the application gets true;
        // when drafts exist, the application gets false.
        List<UpVideo3> video3List = DataSupport.select()
                .where("isAnswer = ?", "0")
                .find(UpVideo3.class);

        if (video3List != null && video3List.size() > 0) {
            Log.e(TAG, "提问有草稿箱");
            myQuestionAdapter.setHasDraft(true, video3List);
            Log.e(TAG, "video3List size:" + video3List.size());
            MyApplication.getInstance().onQuestionNoticeTipRefresh(false);
        } else {
            Log.e(TAG, "提问没草稿箱");

            Log.e(TAG, "video3List 0");
            myQuestionAdapter.setHasDraft(false, null);
            MyApplication.getInstance().onQuestionNoticeTipRefresh(true);
        }
    }


    @Override
    protected void initData() {

        // The refresh gesture is off, so pages after the first arrive only through load-more.
        refreshLayout.setEnableRefresh(false);
        myQuestionAdapter = new MyQuestionAdapter(getContext(), mResultDataBean);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        recyclerView.addItemDecoration(decoration);


        recyclerView.setAdapter(myQuestionAdapter);
        requestData(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer closes after 2000 ms at the latest; a reply with CODE 0 closes it
                // sooner.
                refreshlayout.finishLoadmore(2000);
                requestData(false);
            }
        });


    }

    /**
     * With reFresh true the list is cleared and page goes back to 1 before the query; otherwise
     * the current page, already advanced by the last reply, is asked for. The tokens and UUID are
     * re-read on every call.
     */
    public void requestData(boolean reFresh) {
        Log.e(TAG, "请求数据");
        if (reFresh) {
            page = 1;
            mResultDataBean.clear();
        }
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        fkUuid = MyApplication.getInstance().getUserUUID();
        // The presenter is created on the first call and reused afterwards.
        if (userCenterPresenter == null) {
            userCenterPresenter = new UserCenterPresenter(this);
        }
        // Without a UUID no query is sent and page is unchanged.
        if (!TextUtils.isEmpty(fkUuid)) {
            // LinkedHashMap keeps this insertion order for getSign. The user's UUID serves as both
            // fkUuid and aimAtFkUuid, and queryType is "ask".
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("fkUuid", fkUuid);
            linkedHashMap.put("clientToken", clientToken);
            linkedHashMap.put("aimAtFkUuid", fkUuid);
            linkedHashMap.put("rows", "" + rows);
            linkedHashMap.put("page", "" + page);
            linkedHashMap.put("queryType", "ask");

            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
            userCenterPresenter.queryShareByMobile(fkUuid, clientToken, fkUuid, "" + rows, "" + page, "ask", sign);
        }

    }

    @Override
    public void notifyDataSetChanged(int state, Object result) {
        // Only state 25 is handled, and its result must be a HisShareResultBean. A non-zero CODE
        // leaves page and the list as they are.
        switch (state) {
            case 25:
                HisShareResultBean hisShareResultBean = (HisShareResultBean) result;
                Log.e(TAG, "他的原创 code: " + hisShareResultBean.getCODE());
                Log.e(TAG, "他的原创 msg: " + hisShareResultBean.getMSG());
                Log.e(TAG, "他的原创 page: " + page);
                if (hisShareResultBean.getCODE() == 0) {
                    Log.e(TAG, "他的原创 总数: " + (hisShareResultBean.getDATA().getPageInfo().getTotal() / rows + 1));
                    refreshLayout.finishLoadmore();
                    requestCount = hisShareResultBean.getDATA().getPageInfo().getList().size();
                    List<UpVideo3> video3List = DataSupport.select()
                            .where("isAnswer = ?", "0")
                            .find(UpVideo3.class);
                    if (video3List != null && video3List.size() > 0) {
//                        提问有草稿箱
                    }
                    // Loading stops once the list holds the total. With total 45 and rows 30, page
                    // 1 brings the list to 30 and page 2 to 45, so the page 3 reply is only logged
                    // and resetNoMoreData is called.
                    if (mResultDataBean.size() >= hisShareResultBean.getDATA().getPageInfo().getTotal()) {
                        Log.e(TAG, "加载完成 ");
                        refreshLayout.resetNoMoreData();
                    } else {
                        // A first page replaces whatever is in the list.
                        if (page == 1) {
                            mResultDataBean.clear();
                        }
                        mResultDataBean.addAll(hisShareResultBean.getDATA().getPageInfo().getList());
                        // hasQuestionState is false only when the list is still empty after this
                        // page is added.
                        if (questionNumChangeLisenter != null) {
                            if (mResultDataBean.size() > 0) {
                                questionNumChangeLisenter.hasQuestionState(true);
                            } else {
                                questionNumChangeLisenter.hasQuestionState(false);
                            }
                        }
                        myQuestionAdapter.refreshData(mResultDataBean);
                        // Reports the server's total, not the number of items loaded.
                        if (questionNumChangeLisenter != null) {
                            Log.e(TAG, "66666666666666666total: " + hisShareResultBean.getDATA().getPageInfo().getTotal());
                            questionNumChangeLisenter.questionNumChange(hisShareResultBean.getDATA().getPageInfo().getTotal());
                        }
                    }
                    // Advances even when nothing was added, so further replies keep landing in the
                    // finished branch.
                    page++;

                }
                break;
            default:
                break;
        }
    }

    public interface QuestionNumChangeLisenter {
        void questionNumChange(int questionNum);

        void hasQuestionState(boolean isHas);
    }

    public void setQuestionNumChangeLisenter(QuestionNumChangeLisenter questionNumChangeLisenter) {
        this.questionNumChangeLisenter = questionNumChangeLisenter;
    }


    /**
     * Replaces the list with the "data_bean_list" extra, which must be present because it is read
     * without a null check. The listener gets the new list's size even if the adapter does not
     * exist yet.
     */
    public void onResult(Intent data) {
        if (myQuestionAdapter != null) {
            mResultDataBean.clear();
            mResultDataBean.addAll((List<ResultDataBean>) data.getSerializableExtra("data_bean_list"));
            myQuestionAdapter.refreshData(mResultDataBean);
        }
        if (questionNumChangeLisenter != null) {
            questionNumChangeLisenter.questionNumChange(((List<ResultDataBean>) data.getSerializableExtra("data_bean_list")).size());
        }
    }


    /**
     * The number of items held; it is 0 before anything loads.
     */
    public int getListSize() {
        return mResultDataBean == null ? 0 : mResultDataBean.size();
    }


}
