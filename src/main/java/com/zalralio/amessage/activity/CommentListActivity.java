/*
 * Shows comments received by the current user as a paged, pull-to-refresh list. setUpData reads
 * the user UUID, client token and nakupenda from MyApplication and attaches the adapter over
 * resultDataBeans. It then loads the first page through reqeustData, which computes a sign and
 * calls MessagePresenter.queryCommentByUser. The reply comes back in queryCommentByUser, which
 * stops the refresh indicators, replaces or extends the list and advances the maxId cursor.
 * Refresh resets page and maxId before asking again, while load-more reuses them as the last reply
 * left them.
 */
package com.zalralio.amessage.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.amessage.adapter.MessageCommentAdapter;
import com.zalralio.amessage.bean.CommentListBean;
import com.zalralio.amessage.interfaces.comment.ICommentView;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 讨论列表界面
 */

public class CommentListActivity extends com.zalralio.base.BaseActivity implements ICommentView {
    private String TAG = CommentListActivity.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.comment_list)
    RecyclerView commentList;
    private String fkUuid;
    private String clientToken;
    private MessagePresenter messagePresenter;
    private MessageCommentAdapter messageCommentAdapter;
    /**
     * Rows per request, also used to work out the page count from the server's total.
     */
    private int rows = 8;
    /**
     * Paging cursor: 0 for the first page, then the maxId of the last comment received.
     */
    private int maxId = 0;
    /**
     * Never sent to the server; it decides whether a reply replaces the list and is compared with
     * the page count.
     */
    private int page = 1;
    private List<ResultDataBean> resultDataBeans = new ArrayList<>();
    private String nakupenda;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLL;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        messagePresenter = new MessagePresenter(this);
        tvNoContentTip.setText("你还没有收到评论");
        noContentTv.setText("把小伙伴都拉来评论吧!");
    }

    /**
     * Clears the application's comment-notification flag before loading. The adapter is built over
     * resultDataBeans itself, so the callback edits that list in place.
     */
    @Override
    protected void setUpData() {
        ((MyApplication) getApplication()).setHasCommentNotification(false);
        this.fkUuid = ((MyApplication) getApplication()).getUserUUID();
        this.clientToken = ((MyApplication) getApplication()).getClientToken();
        this.nakupenda = ((MyApplication) getApplication()).getNakupenda();
        commentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageCommentAdapter = new MessageCommentAdapter(this, resultDataBeans);
        commentList.setAdapter(messageCommentAdapter);
        reqeustData();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before reqeustData, because the request reads maxId and the reply clears
                // the list only when page is 1.
                page = 1;
                maxId = 0;
                reqeustData();
            }
        });
        // Load-more sends the maxId left by the previous reply, so it continues after the last
        // comment shown.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                reqeustData();
            }
        });
    }

    private void reqeustData() {
        // Insertion order is kept, so SignUtils.getSign sees the fields in this order. fkUuid
        // fills both the sender and the receiver field, so the query is for comments addressed to
        // this user.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("fkUuidReceiver", fkUuid);
        linkedHashMap.put("rows", rows + "");
        linkedHashMap.put("maxId", maxId + "");
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        //请求数据
        messagePresenter.queryCommentByUser(fkUuid, clientToken,
                fkUuid, rows + "", maxId + "", sign);
    }

    @OnClick({R.id.tv_back, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            default:
        }
    }

    @Override
    public void queryCommentByUser(CommentListBean bean) {
        Log.e(TAG, "queryCommentByUser: commentListBean code=" + bean.getCODE());
        // Both indicators stop before the code check, so a failed reply still closes them.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // A non-zero CODE leaves the list unchanged.
        if (bean.getCODE() == 0) {
            Log.e(TAG, "queryCommentByUser: commentListBean size=" + bean.getDATA().getResultData().size());
            //一共有多少页
            int totals = ((bean.getDATA().getTotal() / rows) + 1);
            // Worked example: a total of 20 with rows 8 gives 20/8+1 = 3. Replies are applied
            // while page is 1 to 3, and later ones are dropped.
            if (totals >= page) {
                if (page == 1) {
                    resultDataBeans.clear();
                }
                resultDataBeans.addAll(bean.getDATA().getResultData());
                // The no-content view is shown only when the list is still empty after the append.
                if (resultDataBeans.size() > 0) {
                    Log.e(TAG, "评论数量不为空");
                    noContentLL.setVisibility(View.GONE);
                } else {
                    Log.e(TAG, "评论数量为空");
                    noContentLL.setVisibility(View.VISIBLE);
                }
                messageCommentAdapter.notifyDataSetChanged();
                page++;
                // When the reply has no rows, maxId keeps its old value, though page still
                // increases.
                int i = bean.getDATA().getResultData().size();
                if (i > 0) {
                    maxId = bean.getDATA().getResultData().get(i - 1).getMaxId();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
