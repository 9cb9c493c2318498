/*
 * Shows the collected-entries list for one id and loads it page by page through FragmentPresenter.
 * When its view is created it reads the id from its arguments, requests the first page with "0" as
 * the starting id, and attaches a CollectedAdapter. Results come back through requestResult, which
 * appends each page both to mResultData and to the adapter, keeping the two lists in the same
 * order. isLoadingFinish is cleared when a scroll request starts and set again on a result or an
 * error, so scrolling sends one page request at a time.
 */
package com.zalralio.aa.help.fragments;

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
import com.zalralio.aa.common.beans.QueryCollectHelpByCondition;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.help.adapter.CollectedAdapter;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class CollectedFragment extends Fragment implements FragmentContract.BaseView {

    @BindView(R.id.collected_recycler_view)
    RecyclerView mCollectedRecyclerView;

    private FragmentPresenter mFragmentPresenter;
    private FragmentContract.BaseView mBaseView;
    /**
     * Mirrors the adapter's list so the scroll listener can read the id of the last shown entry.
     */
    private List<QueryCollectHelpByCondition.DATABean.ResultDataBean> mResultData = new ArrayList<>();
    private int mId;
    private boolean isLoadingFinish = true;
    /**
     * Page size sent with each request, passed as a string like the other query arguments.
     */
    private static final String TIME_REQUEST_NUM = "20";
    private CollectedAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collected, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initDate, which calls it. The arguments must carry an
        // "id" int, as HelpVideoInfoAdapter sets.
        mFragmentPresenter = new FragmentPresenter(this);
        mBaseView = this;
        Bundle bundle = getArguments();
        // The first request starts before initView creates the adapter.
        initDate(bundle.getInt("id"));
        initView();
    }

    private void initView() {
        mAdapter = new CollectedAdapter(getContext(), getActivity());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        mCollectedRecyclerView.setAdapter(mAdapter);
        mCollectedRecyclerView.setLayoutManager(linearLayoutManager);
        mCollectedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll-state change, including when scrolling stops. Example: with
                // 20 entries itemCount is 20, so when row 19 is the last visible one and no
                // request is running, the next page starts from the id of entry 19. The check
                // lastVisibleItemPosition > 1 keeps the single placeholder row and lists of one or
                // two rows from triggering a request.
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int itemCount = mAdapter.getItemCount();
                Log.e("dfadd", "onScrollStateChanged: "+String.valueOf(lastVisibleItemPosition));
                // request the next page, starting after the last shown item, once the list end is reached
                if (lastVisibleItemPosition>1&&lastVisibleItemPosition ==(itemCount-1)&&isLoadingFinish){
                    // Cleared before the request so later scroll-state changes while it runs send
                    // no duplicate.
                    isLoadingFinish = false;
                    mFragmentPresenter.queryCollectHelpByCondition(TIME_REQUEST_NUM,String.valueOf(mResultData.get(lastVisibleItemPosition).getId()),String.valueOf(mId));
                }
            }
        });
    }

    private void initDate(int id) {
        mId = id;
        mFragmentPresenter.queryCollectHelpByCondition(TIME_REQUEST_NUM,"0",String.valueOf(id));
    }

    @Override
    public void getError(int requestCode) {
        // Re-enables paging after a failure, so the next scroll to the end tries again.
        isLoadingFinish = true;
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode){
            // Only request code 7 is handled; other codes are ignored.
            case 7:
                isLoadingFinish = true;
                QueryCollectHelpByCondition commentByCondition = (QueryCollectHelpByCondition) object;
                // A CODE other than 0 adds nothing, but paging was already re-enabled above.
                if (commentByCondition.getCODE()==0){
                    // Both lists get the same page, so adapter positions match indices in
                    // mResultData.
                    mResultData.addAll(commentByCondition.getDATA().getResultData());
                    mAdapter.setResultDataBean(commentByCondition.getDATA().getResultData());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override calls super first, then reports the same event to the GrowingIO
        // analytics agent.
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
