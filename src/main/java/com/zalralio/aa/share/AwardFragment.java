/*
 * Shows a paged list of award records for one id and keeps every loaded record in mResultData,
 * which is handed to AwardAdapter again after each change. onViewCreated sends the first query
 * with cursor "0". Replies arrive in requestResult, where code 10 appends them. Scrolling to the
 * last row asks for the next page, and isLoadingFinish keeps only one such request open.
 */
package com.zalralio.aa.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.QuerySharesZansById;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.utils.AppDateMgr;
import com.zalralio.aa.share.adapter.AwardAdapter;
import com.zalralio.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class AwardFragment extends Fragment implements FragmentContract.BaseView {
    /**
     * Sent as the second argument of every querySharesZansById call, for the first page and for
     * later ones.
     */
    private static final String TIME_REQUEST_NUM = "20";
    @BindView(R.id.comment_recycler_view)
    RecyclerView mCommentRecyclerView;
    private FragmentPresenter mFragmentPresenter;
    private AwardAdapter mAdapter;
    /**
     * Only cleared, prepended to or appended to, and passed to setResultDataBean again after each
     * change.
     */
    private List<QuerySharesZansById.DATABean.ResultDataBean> mResultData = new ArrayList<>();
    /**
     * Kept so that scroll-triggered page requests ask for the same id as the first page.
     */
    private int mId;
    /**
     * Cleared just before a scroll request and set again by a code 10 result or by any error.
     */
    private boolean isLoadingFinish = true;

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
        // The presenter must exist first, because initDate sends the query through it.
        initDate(getArguments().getInt("id"));
        initView();
    }

    public void initGetData(int id) {
        // Replaces the presenter, clears the loaded records and requests the first page again.
        mFragmentPresenter = new FragmentPresenter(this);
        // Passing the emptied list drops the old rows before the new first page arrives; mAdapter
        // is still null if this runs before initView.
        mResultData.clear();
        if (mAdapter != null) {
            mAdapter.setResultDataBean(mResultData);
        }
        initDate(id);
    }

    private void initView() {
        mAdapter = new AwardAdapter(getContext(), getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mCommentRecyclerView.setAdapter(mAdapter);
        mCommentRecyclerView.setLayoutManager(linearLayoutManager);
        mCommentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int itemCount = mAdapter.getItemCount();
                Log.e("dfadd", "onScrollStateChanged: " + String.valueOf(lastVisibleItemPosition));
                // Example: with 20 records loaded, itemCount is 20, so last visible position 19 ==
                // 20 - 1 triggers a load. Positions of 1 or less never qualify, which also rules
                // out -1 for an empty list.
                if (lastVisibleItemPosition > 1 && lastVisibleItemPosition == itemCount - 1 && isLoadingFinish) {
                    isLoadingFinish = false;
                    // The next page is keyed by the last visible record's id, where the first page
                    // used "0".
                    mFragmentPresenter.querySharesZansById(String.valueOf(mId), TIME_REQUEST_NUM, String.valueOf(mResultData.get(lastVisibleItemPosition).getId()));
                }
            }
        });
    }

    /**
     * Fills the record from the user name and small avatar held by MyApplication, the current time
     * and the spent gold, then inserts it at index 0 so it shows first.
     */
    public void addAward(int spendGold) {
        QuerySharesZansById.DATABean.ResultDataBean resultDataBean= new QuerySharesZansById.DATABean.ResultDataBean();
        resultDataBean.setUserNameZsr(MyApplication.getInstance().getUserName());
        resultDataBean.setHeadImgUrlSmallZsr(MyApplication.getInstance().getHeadImgSmall());
        resultDataBean.setCreatTime(AppDateMgr.todayYyyyMmDdHhMmSs());
        resultDataBean.setSpendGold(spendGold);
        mResultData.add(0, resultDataBean);
        mAdapter.setResultDataBean(mResultData);
    }

    private void initDate(int id) {
        mId = id;
        mFragmentPresenter.querySharesZansById(String.valueOf(id), TIME_REQUEST_NUM, "0");
    }

    @Override
    public void getError(int requestCode) {
        isLoadingFinish = true;
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // Other request codes are ignored. The flag is reset before CODE is checked, so a failed
        // reply still allows the next scroll request.
        switch (requestCode) {
            case 10:
                isLoadingFinish = true;
                QuerySharesZansById commentByCondition = (QuerySharesZansById) object;
                if (commentByCondition.getCODE() == 0) {
                    mResultData.addAll(commentByCondition.getDATA().getResultData());
                    mAdapter.setResultDataBean(mResultData);
                }
                break;
        }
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
