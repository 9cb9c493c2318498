/*
 * Shows a paged list of comments for one id, stored in mResultData and passed to CommentAdapter
 * together with the reported total. onViewCreated sends the first query with cursor "0". Later
 * pages are requested when the adapter calls loadMore through RefreshListener, and request code 1
 * results append to the list. addComment puts a locally built comment on top. setCommentListener
 * must be called before onViewCreated, because the listener reaches the adapter only when initView
 * constructs it.
 */
package com.zalralio.aa.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.QueryCommentByCondition;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.pop.InputCommentDialogFragment;
import com.zalralio.aa.common.utils.AppDateMgr;
import com.zalralio.aa.share.adapter.CommentAdapter;
import com.zalralio.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class CommentFragment extends Fragment implements FragmentContract.BaseView, CommentAdapter.RefreshListener {
    /**
     * Sent as the first argument of every queryCommentByCondition call.
     */
    private static final String TIME_REQUEST_NUM = "20";
    @BindView(R.id.comment_recycler_view)
    RecyclerView mCommentRecyclerView;
    private FragmentPresenter mFragmentPresenter;
    private CommentAdapter mAdapter;
    private List<QueryCommentByCondition.DATABean.ResultDataBean> mResultData = new ArrayList<>();
    /**
     * Kept so that loadMore can request further pages for the same id.
     */
    private int mId;
    private boolean isLoadingFinish = true;
    private InputCommentDialogFragment.CommentListener mCommentListener;
    private FragmentContract.BaseView mBaseView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragmentPresenter = new FragmentPresenter(this);
        mBaseView = this;
        // The presenter is created first because initDate sends the first query through it.
        initDate(getArguments().getInt("id"));
        initView();
    }

    public void initGetData(int id) {
        mFragmentPresenter = new FragmentPresenter(this);
        mResultData.clear();
        if (mAdapter != null) {
            // Redraws after the list is emptied; the null check covers calls made before initView
            // has built the adapter.
            mAdapter.notifyDataSetChanged();
        }
        initDate(id);
    }

    private void initView() {
        // The listener is read from the field only here, so a later setCommentListener call does
        // not reach this adapter.
        mAdapter = new CommentAdapter(getFragmentManager(), getContext(), getActivity(), mCommentListener);
        // Routes the adapter's load-more requests back to loadMore in this fragment.
        mAdapter.setRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mCommentRecyclerView.setAdapter(mAdapter);
        mCommentRecyclerView.setLayoutManager(linearLayoutManager);
        // This listener only calls super; paging here is driven by loadMore instead of scroll
        // position.
        mCommentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void initDate(int id) {
        mId = id;
        // Argument order is count, cursor, id; "0" as cursor asks for the first page.
        mFragmentPresenter.queryCommentByCondition(TIME_REQUEST_NUM, "0"
                , String.valueOf(id));
    }

    @Override
    public void getError(int requestCode) {
        isLoadingFinish = true;
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // Other request codes are ignored.
        switch (requestCode) {
            case 1://获取更多评论
                isLoadingFinish = true;
                QueryCommentByCondition commentByCondition = (QueryCommentByCondition) object;
                // Appends only when CODE is 0 and the result list is non-null, so a null list
                // leaves the shown rows untouched.
                if (commentByCondition.getCODE() == 0 && commentByCondition.getDATA().getResultData() != null) {
                    mResultData.addAll(commentByCondition.getDATA().getResultData());
                    // The total from the reply goes to the adapter with the full accumulated list,
                    // not just the new page.
                    mAdapter.setResultDataBean(mResultData, commentByCondition.getDATA().getTotal());
                }
                break;
        }
    }

    @Override
    public void loadMore(String commentId) {
        mFragmentPresenter.queryCommentByCondition(TIME_REQUEST_NUM, commentId, String.valueOf(mId));
    }

    /**
     * Builds the comment from the user name, small avatar and UUID held by MyApplication, the
     * current time and the given fields. isAt must be a decimal integer string: "1" becomes 1,
     * while a non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public void addComment(String intro, String isAt, String fkMobileReceiver, String userNameReceiver, String commentId) {
        QueryCommentByCondition.DATABean.ResultDataBean resultDataBean = new QueryCommentByCondition.DATABean.ResultDataBean();
        resultDataBean.setUserName(MyApplication.getInstance().getUserName());
        resultDataBean.setHeadImgUrlSmall(MyApplication.getInstance().getHeadImgSmall());
        resultDataBean.setCreateTime(AppDateMgr.todayYyyyMmDdHhMmSs());
        resultDataBean.setContent(intro);
        resultDataBean.setIsAt(Integer.parseInt(isAt));
        resultDataBean.setFkUuid(MyApplication.getInstance().getUserUUID());
        resultDataBean.setFkMobileReceiver(fkMobileReceiver);
        resultDataBean.setUserNameReceiver(userNameReceiver);
        resultDataBean.setAimAtId(commentId);
        mResultData.add(0, resultDataBean);
        // Inserting at 0 shifts every other row down by one. With 5 comments, the size becomes 6,
        // and the range change rebinds rows 0 to 5 so their positions are refreshed.
        mAdapter.notifyItemInserted(0);
        mAdapter.notifyItemRangeChanged(0, mResultData.size());
    }

    /**
     * Takes effect only if called before onViewCreated runs initView.
     */
    public void setCommentListener(InputCommentDialogFragment.CommentListener commentListener) {
        mCommentListener = commentListener;
    }

    /**
     * This and the three overrides below call super first and then report the event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
