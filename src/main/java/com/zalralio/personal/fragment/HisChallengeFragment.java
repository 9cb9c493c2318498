/*
 * Shows the challenges of the user whose phone number arrives in the fragment arguments, in a
 * PullUpLoadMoreListView. onCreateView inflates the layout, initView builds the presenter and
 * adapter, and initData signs the parameters and asks UserCenterPresenter for page 1 of eight
 * rows, using the signed-in mobile, token and nakupenda from MyApplication. The presenter answers
 * through notifyDataSetChanged. On type 11 with code 0 it turns each returned item into a
 * ChallengeItemBean, adds it to the list the adapter shows, advances page and schedules a second
 * refresh and height fix two seconds later.
 */
package com.zalralio.personal.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.view.PullUpLoadMoreListView;
import com.zalralio.personal.adapter.ChallengeAdapter;
import com.zalralio.personal.bean.AllChallengeBean;
import com.zalralio.personal.bean.ChallengeItemBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 显示他的挑战Fragment
 */
@Instrumented
public class HisChallengeFragment extends Fragment implements UserCenterContract.View {

    private View view;
    private String fkMobile;
    private String clientToken;
    private String nakupenda;

    private UserCenterPresenter userCenterPresenter;
    private ChallengeAdapter challengeAdapter;
    private PullUpLoadMoreListView loadMoreListView;
    /**
     * List handed to ChallengeAdapter in initView. It is cleared and appended in place, never
     * reassigned, and each change is followed by challengeAdapter.notifyDataSetChanged.
     */
    private List<ChallengeItemBean> challengeItemBeans = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed refresh in notifyDataSetChanged runs on the UI
     * thread, where the views may be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private String TAG = HisChallengeFragment.class.getSimpleName();
    private String phoneNum;
    /**
     * Page number sent with the request, set to 1 in initData. It advances only when a reply's
     * page number equals it.
     */
    private int page;
    /**
     * Page size, set to 8 in initData and sent as the rows parameter.
     */
    private int rows;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_his_challenge, null);
        // initView must run before initData, because initData calls the presenter that initView
        // creates.
        initView();
        initData();
        return view;
    }

    /**
     * The presenter gets this fragment as its view, so its replies come back to
     * notifyDataSetChanged. The height is set here once with the still empty list and set again
     * after data arrives.
     */
    private void initView() {
        loadMoreListView = (PullUpLoadMoreListView) view.findViewById(R.id.load_more_listview);
        userCenterPresenter = new UserCenterPresenter(this);
        challengeAdapter = new ChallengeAdapter(getActivity(), challengeItemBeans);
        loadMoreListView.setAdapter(challengeAdapter);
        //设置listview的高度
        HelpUtils.setListViewHeightBasedOnChildren(loadMoreListView);

    }

    private void initData() {
        // The fragment must be created with an arguments Bundle; without one getArguments() is
        // null and this line throws. phoneNum is sent to the server as fkMobileTzz.
        phoneNum = getArguments().getString("phoneNum");
        fkMobile = ((MyApplication) getActivity().getApplication()).getUserMobile();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();
        page = 1;
        rows = 8;
        // LinkedHashMap keeps insertion order, so getSign receives the five parameters in the
        // order they are put here. The same values then go one by one to the presenter, together
        // with the sign.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("fkMobile", fkMobile);
        hashMap.put("clientToken", clientToken);
        hashMap.put("fkMobileTzz", phoneNum);
        hashMap.put("page", page + "");
        hashMap.put("rows", rows + "");
        String sign = SignUtils.getSign(nakupenda, hashMap);


        userCenterPresenter.getAllChallengesByMobile(fkMobile, clientToken, phoneNum, page + "", rows + "", sign);

    }


    @Override
    public void notifyDataSetChanged(int type, Object obj) {
        // Only type 11 is handled; any other type leaves the list and page unchanged.
        switch (type) {
            case 11:
                final AllChallengeBean allChallengeBean = (AllChallengeBean) obj;
                Log.e(TAG, "获取我的挑战内容:code=" + allChallengeBean.getCODE());

                // A non-zero code is only logged; the list and page stay as they are.
                if (allChallengeBean.getCODE() == 0) {
                    Log.e(TAG, "获取我的挑战内容:size=" + allChallengeBean.getDATA().getPageInfo().getList().size());
                    if (page == 1) {
                        challengeItemBeans.clear();
                    }

                    // Worked case: page is 2 and the reply reports page number 1. Since 1 < 2 the
                    // load end is set, the loop below adds nothing and page stays 2.
                    if (allChallengeBean.getDATA().getPageInfo().getPageNum() < page) {
                        loadMoreListView.setLoadEnd(true);
                    }
                    // Each item maps commission to black gold and keeps its title, with finished
                    // set to true. Items are kept only when the reply's page matches: for page 1
                    // and a matching reply of 5 items, the cleared list ends with 5 entries.
                    for (int i = 0; i < allChallengeBean.getDATA().getPageInfo().getList().size(); i++) {
                        ChallengeItemBean challengeItemBean = new ChallengeItemBean();
                        challengeItemBean.setBlackGold(allChallengeBean.getDATA().getPageInfo().getList().get(i).getCommission());
                        challengeItemBean.setChallengeTitle(allChallengeBean.getDATA().getPageInfo().getList().get(i).getTitle());
                        challengeItemBean.setHasFinished(true);
                        if (allChallengeBean.getDATA().getPageInfo().getPageNum() == page) {
                            challengeItemBeans.add(challengeItemBean);
                        }
                    }
                    Log.e(TAG, "challengeItemBeans,size=" + challengeItemBeans.size());

                    // A reply for another page leaves page as it is. After a matching page 1
                    // reply, page becomes 2.
                    if (allChallengeBean.getDATA().getPageInfo().getPageNum() == page) {
                        page++;
                    }

                    challengeAdapter.notifyDataSetChanged();

                    // The adapter is notified at once. Another adapter refresh, the height
                    // recalculation and the end of the loading state run 2 s later on the main
                    // looper. The height is recalculated after notifyDataSetChanged so that it
                    // measures the new rows.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            challengeAdapter.notifyDataSetChanged();
                            //设置listview的高度
                            HelpUtils.setListViewHeightBasedOnChildren(loadMoreListView);
                            loadMoreListView.setLoadState(false);
                        }
                    }, 2000);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The four lifecycle overrides call the superclass first and then pass the same event to
     * VdsAgent; they change no list state.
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
