/*
 * Shows the user's own help requests in a two-tab pager, with pending requests in the first tab
 * and solved ones in the second. setUpView reads the user's mobile, token and signing value from
 * the application and passes the mobile to both fragments as arguments. setUpData posts a signed,
 * paged query over OkHttp and rebuilds requestHelpItemBeans from the reply. Later resumes, and the
 * pending fragment's refresh callback, ask the fragments to reload. The page counter and the
 * loading flag are updated from the network callback, and the flag is cleared on the main thread
 * two seconds after a successful reply.
 */
package com.zalralio.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.MyRequestHelpAdapter;
import com.zalralio.personal.bean.RequestHelpDataBean;
import com.zalralio.personal.bean.RequestHelpItemBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.fragment.HisRequestFragment;
import com.zalralio.personal.fragment.HisResolvedRequestFragment;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.ViewPagerIndicator2;
import com.zalralio.utils.SignUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the presenter's view through notifyDataSetChanged and as the pending fragment's refresh
 * listener, so either side can push updates into this screen.
 */
public class MyRequestHelpActivity extends BaseActivity implements UserCenterContract.View, HisRequestFragment.RefreshActivityDataListener {
    @BindView(R.id.vpi_page)
    public ViewPagerIndicator2 mIndicator;
    @BindView(R.id.vp_view)
    public ViewPager mViewPager;

    /**
     * Tab order must match the order fragments are added to mContents: index 0 is the pending tab
     * and index 1 the solved tab.
     */
    private static final List<String> mTitles = Arrays.asList("待解决", "已解决");

    private UserCenterPresenter userCenterPresenter;
    private String TAG = MyRequestHelpActivity.class.getSimpleName();
    /**
     * These are filled from MyApplication in setUpView, before the first request. The network call
     * sends fkMobile as both fkMobile and mobile, and nakupenda is used only to compute the sign.
     */
    private String fkMobile, clientToken, nakupenda;
    private List<RequestHelpItemBean> requestHelpItemBeans = new ArrayList<>();
    MyRequestHelpAdapter myRequestHelpAdapter;
    /**
     * Page size sent with each query. Together with page and qState it is both signed and posted.
     */
    private int rows = 8;
    /**
     * 1-based page number. It goes up by one after every reply with CODE 0, so a second call to
     * requestPostBySynWithForm asks for page 2.
     */
    private int page = 1;
    private String qState = "0";
    private boolean isLoadingData = false;
    /**
     * Bound to the main looper, so the delayed runnable that resets isLoadingData runs on the UI
     * thread even though it is posted from OkHttp's callback thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MyAdapter mAdapter;
    private List<Fragment> mContents = new ArrayList<>();
    //待解决
    private HisRequestFragment hisUnSolveRequestFragment;
    //已解决
    private HisResolvedRequestFragment hisSolveRequestFragment;
    private int floatViewState = 1;
    /**
     * True only until the first onResume, which lets that first resume skip the fragment refresh.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar_blue;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_request_help;
    }

    @Override
    protected void setUpView() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        userCenterPresenter = new UserCenterPresenter(this);
        // Credentials must be read before the bundles below, because fkMobile is copied into both
        // fragments' arguments.
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        //待解决
        hisUnSolveRequestFragment = new HisRequestFragment();
        //已解决
        hisSolveRequestFragment = new HisResolvedRequestFragment();
        // Only the pending fragment is registered, so only it can trigger refreshActivityData.
        hisUnSolveRequestFragment.setRefreshActivityDataListener(this);
        //待解决
        Bundle unSolvebundle = new Bundle();
        unSolvebundle.putBoolean("isSolve", false);
        unSolvebundle.putString("phoneNum", fkMobile);
        hisUnSolveRequestFragment.setArguments(unSolvebundle);
        //已解决
        Bundle solvebundle = new Bundle();
        solvebundle.putBoolean("isSolve", true);
        solvebundle.putString("phoneNum", fkMobile);
        hisSolveRequestFragment.setArguments(solvebundle);
        // Insertion order fixes pager positions: pending at 0, solved at 1.
        mContents.add(hisUnSolveRequestFragment);
        mContents.add(hisSolveRequestFragment);
        // The indicator gets its tab count and titles before it is attached to the pager, and it
        // starts on position 0, the pending tab.
        mIndicator.setmTabVisibleCount(2);
        mIndicator.setTabItemTitles(mTitles);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager, 0);
        // All three callbacks are empty, so page changes cause no extra work here.
        mIndicator.addOnPageChangeListener(new ViewPagerIndicator2.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    protected void setUpData() {
        requestPostBySynWithForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after creation only clears the flag. Every later resume, such as
        // returning from VideoRecordActivity, reloads both fragments.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            hisSolveRequestFragment.refreshData();
            hisUnSolveRequestFragment.refreshData();
        }
    }

    @Override
    public void notifyDataSetChanged(int code, Object data) {
        switch (code) {
            // 26 is the presenter code for this query's result. On CODE 0 the list is cleared and
            // refilled with one new RequestHelpItemBean for each entry in the returned page list.
            case 26:
                RequestHelpDataBean requestHelpDataBean = (RequestHelpDataBean) data;
                Log.e(TAG, "我的求助 code=" + requestHelpDataBean.getCODE());
                if (requestHelpDataBean.getCODE() == 0) {
                    requestHelpItemBeans.clear();
                    for (int i = 0; i < requestHelpDataBean.getDATA().getPageInfo().getList().size(); i++) {
                        RequestHelpItemBean itemDatasBean = new RequestHelpItemBean();
                        requestHelpItemBeans.add(itemDatasBean);
                    }
                    myRequestHelpAdapter.notifyDataSetChanged();
                }
        }
    }

    @OnClick({R.id.tv_back, R.id.right_opt})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Opens the video record screen with type 1. The share screen opens the same activity
            // with type 0.
            case R.id.right_opt://视频记录
                Intent intent = new Intent(MyRequestHelpActivity.this, VideoRecordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the query with enqueue, so it returns at once and the reply is handled on an OkHttp
     * worker thread.
     */
    private void requestPostBySynWithForm() {
        String url = "https://test.example/api/app_help/queryHelpByMobile";
        // LinkedHashMap keeps insertion order, so the entries are handed to SignUtils in the same
        // order as the form fields below.
        LinkedHashMap<String, String> allParams = new LinkedHashMap<>();
        allParams.put("fkMobile", fkMobile);
        allParams.put("clientToken", clientToken);
        allParams.put("mobile", fkMobile);
        allParams.put("rows", rows + "");
        allParams.put("page", page + "");
        allParams.put("qState", qState);
        // The sign is computed from the map, and the form repeats the same six values. A field
        // added to the form needs a matching map entry for the sign to cover it.
        String sign = SignUtils.getSign(nakupenda, allParams);

        OkHttpClient httpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("fkMobile", fkMobile)
                .add("clientToken", clientToken)
                .add("mobile", fkMobile)
                .add("rows", rows + "")
                .add("page", page + "")
                .add("qState", qState)
                .add("sign", sign)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    // The response body can be read only once, and it is parsed here straight into
                    // a RequestHelpDataBean.
                    final RequestHelpDataBean requestHelpDataBean = gson.fromJson(response.body().string(), RequestHelpDataBean.class);
                    Log.e(TAG, "数据:" + requestHelpDataBean.getCODE());
                    if (requestHelpDataBean.getCODE() == 0) {
                        // A page past the server's page count leaves the list untouched. For
                        // example, with pages = 3 and page = 4 nothing is cleared or added.
                        if (page > requestHelpDataBean.getDATA().getPageInfo().getPages()) {
                            MyRequestHelpActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } else {
                            // Within range, the previous contents are dropped, and one new item
                            // per returned entry is added.
                            requestHelpItemBeans.clear();
                            for (int i = 0; i < requestHelpDataBean.getDATA().getPageInfo().getList().size(); i++) {
                                RequestHelpItemBean itemDatasBean = new RequestHelpItemBean();
                                requestHelpItemBeans.add(itemDatasBean);
                            }
                        }

                        // Runs for every CODE 0 reply, including out-of-range ones, so page 4 of 3
                        // still moves on to 5.
                        page++;
                        // 延时更改状态
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isLoadingData = false;
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "异常：" + e);
                }
            }
        });
    }

    @Override
    public void refreshActivityData() {
        // Called by the pending fragment through its listener. Only that fragment is reloaded; the
        // solved tab is left as it is.
        hisUnSolveRequestFragment.refreshData();
    }

    /**
     * Serves the fragments already built in mContents by position. getCount follows the list size,
     * so the pager shows exactly the tabs added in setUpView.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mContents.get(position);
        }

        @Override
        public int getCount() {
            return mContents.size();
        }
    }

}
