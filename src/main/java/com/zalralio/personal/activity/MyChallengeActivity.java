/*
 * Lists the user's challenges in a pull-up-to-load list, one page of 8 at a time. setUpData signs
 * and sends the request for page 1, and each pull-up repeats it for the current page.
 * notifyDataSetChanged turns each page into ChallengeItemBean rows, all marked finished, and
 * appends them to the list shared with the adapter. It moves the page counter forward, marks the
 * end of the list, or clears the load footer after a 2000 ms delay.
 */
package com.zalralio.personal.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.view.PullUpLoadMoreListView;
import com.zalralio.personal.adapter.ChallengeAdapter;
import com.zalralio.personal.bean.AllChallengeBean;
import com.zalralio.personal.bean.ChallengeItemBean;
import com.zalralio.personal.bean.MyChallengeResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyChallengeActivity extends BaseActivity implements UserCenterContract.View {

    @BindView(R.id.left_back)
    public ImageView leftBack;
    @BindView(R.id.title)
    public TextView tv_title;
    @BindView(R.id.my_challenge_list)
    PullUpLoadMoreListView myChallengeList;

    private String TAG = MyChallengeActivity.class.getSimpleName();
    private ChallengeAdapter challengeAdapter;
    private UserCenterPresenter userCenterPresenter;
    /**
     * The same list object is given to the adapter. It is only ever appended to, so loaded pages
     * accumulate.
     */
    private List<ChallengeItemBean> challengeItemBeans = new ArrayList<>();
    private String fkMobile;
    private String clientToken;
    /**
     * The page to request next. It starts at 1 and advances only after a response whose pageNum
     * matches it.
     */
    private int page = 1;
    private int rows = 8;
    private String nakupenda;
    /**
     * Returned by setFloatViewState only while the application reports its float view state as
     * true. Otherwise 0 is returned.
     */
    private int floatViewState = 1;
    /**
     * Bound to the main looper, so the delayed footer resets run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_challenge;
    }

    @Override
    protected void setUpView() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        leftBack.setVisibility(View.VISIBLE);
        tv_title.setText("我的挑战");
        userCenterPresenter = new UserCenterPresenter(this);
    }

    @Override
    protected int setFloatViewState() {

        boolean processState = ((MyApplication) getApplication()).getFloatViewState();
        return processState ? floatViewState : 0;
    }

    @Override
    protected void setUpData() {

        // The adapter wraps the shared list before any data arrives, so later appends only need
        // notifyDataSetChanged.
        challengeAdapter = new ChallengeAdapter(MyChallengeActivity.this, challengeItemBeans);
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        // Declared final so the load-more listener can reuse it. The fkMobile value is sent both
        // as fkMobile and as fkMobileTzz.
        final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("fkMobileTzz", fkMobile);
        linkedHashMap.put("page", "" + page);
        linkedHashMap.put("rows", "" + rows);
        String allChallengesSign = SignUtils.getSign(nakupenda, linkedHashMap);
        userCenterPresenter.getAllChallengesByMobile(fkMobile, clientToken, fkMobile, "" + page, "" + rows, allChallengesSign);
        myChallengeList.setAdapter(challengeAdapter);
        // 上拉时请求下一页
        myChallengeList.setOnLoadMoreListener(new PullUpLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {

                Log.e(TAG, "page=" + page + ",rows=" + rows);
                // The map is cleared and refilled in the same key order, so the signature is
                // computed again for the current page value.
                linkedHashMap.clear();
                linkedHashMap.put("fkMobile", fkMobile);
                linkedHashMap.put("clientToken", clientToken);
                linkedHashMap.put("fkMobileTzz", fkMobile);
                linkedHashMap.put("page", "" + page);
                linkedHashMap.put("rows", "" + rows);
                String allChallengesSign = SignUtils.getSign(nakupenda, linkedHashMap);
                userCenterPresenter.getAllChallengesByMobile(fkMobile, clientToken, fkMobile, "" + page, "" + rows, allChallengesSign);
            }
        });
    }

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:

                finish();
                break;
        }
    }

    @Override
    public void notifyDataSetChanged(int state, Object object) {
        switch (state) {
            case -1://request failed: the footer closes 2000 ms later, as after a page
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myChallengeList.setLoadState(false);
                    }
                }, 2000);
                break;
            case 6:

                // State 6 delivers a MyChallengeResultBean. Each resultData entry becomes a
                // finished row holding its commission and title.
                MyChallengeResultBean myChallengeResultBean = (MyChallengeResultBean) object;
                Log.e(TAG, "获取我的挑战内容:code=" + myChallengeResultBean.getCODE());
                if (myChallengeResultBean.getCODE() == 0) {

                    for (int i = 0; i < myChallengeResultBean.getDATA().getResultData().size(); i++) {

                        ChallengeItemBean challengeItemBean = new ChallengeItemBean();
                        challengeItemBean.setBlackGold(myChallengeResultBean.getDATA().getResultData().get(i).getCommission());
                        challengeItemBean.setChallengeTitle(myChallengeResultBean.getDATA().getResultData().get(i).getTitle());
                        challengeItemBean.setHasFinished(true);
                        challengeItemBeans.add(challengeItemBean);
                    }
                    challengeAdapter.notifyDataSetChanged();
                } else if (myChallengeResultBean.getCODE() == 10025 ||
                        myChallengeResultBean.getCODE() == 10005) {
                    // CODE 10025 or 10005 from either response calls HelpUtils.appExit instead of
                    // updating the list.
                    HelpUtils.appExit(MyChallengeActivity.this);
                }
                break;
            case 11:
                AllChallengeBean allChallengeBean = (AllChallengeBean) object;
                Log.e(TAG, "获取我的挑战内容:code=" + allChallengeBean.getCODE());
                if (allChallengeBean.getCODE() == 0) {

                    // A response whose pageNum is below the requested page marks the list end. For
                    // example, after page 1 loads, page becomes 2. A reply with pageNum 1 then
                    // ends loading and adds no rows.
                    if (allChallengeBean.getDATA().getPageInfo().getPageNum() < page) {

                        myChallengeList.setLoadEnd(true);
                    }
                    for (int i = 0; i < allChallengeBean.getDATA().getPageInfo().getList().size(); i++) {

                        ChallengeItemBean challengeItemBean = new ChallengeItemBean();
                        challengeItemBean.setBlackGold(allChallengeBean.getDATA().getPageInfo().getList().get(i).getCommission());
                        challengeItemBean.setChallengeTitle(allChallengeBean.getDATA().getPageInfo().getList().get(i).getTitle());
                        challengeItemBean.setHasFinished(true);
                        // Rows are appended only when the response is for the requested page. A
                        // stale or repeated page is dropped, which avoids duplicates.
                        if (allChallengeBean.getDATA().getPageInfo().getPageNum() == page) {
                            challengeItemBeans.add(challengeItemBean);
                        }
                    }
                    if (allChallengeBean.getDATA().getPageInfo().getPageNum() == page) {

                        // The counter advances once per matching page, so the next pull-up asks
                        // for the following page.
                        page++;
                    }

                    challengeAdapter.notifyDataSetChanged();

                    // The items are already in the list and the adapter is notified at once. The
                    // load state is cleared and the adapter refreshed again 2000 ms later on the
                    // main looper.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            myChallengeList.setLoadState(false);
                            challengeAdapter.notifyDataSetChanged();
                        }
                    }, 2000);
                } else if (allChallengeBean.getCODE() == 10025 ||
                        allChallengeBean.getCODE() == 10005) {
                    HelpUtils.appExit(MyChallengeActivity.this);
                }
                break;
        }
    }
}
