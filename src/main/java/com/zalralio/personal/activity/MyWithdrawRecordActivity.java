/*
 * Shows the user's bill records page by page in a PullUpLoadMoreListView. setUpData reads the
 * mobile number, client token and signing key from MyApplication, sends a signed request for page
 * 1 through UserCenterPresenter, and registers a load-more listener that sends the same request
 * for the current page. Results come back through notifyDataSetChanged, which copies each entry
 * into the list shared with WithdrawRecordAdapter and advances page. It then clears the footer's
 * loading state 2000 ms later through a main-looper Handler. Once page passes the server's last
 * page, the list is marked fully loaded and no rows are added.
 */
package com.zalralio.personal.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.view.PullUpLoadMoreListView;
import com.zalralio.personal.adapter.WithdrawRecordAdapter;
import com.zalralio.personal.bean.WithDrawRecordBean;
import com.zalralio.personal.bean.WithDrawRecordItemBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyWithdrawRecordActivity extends BaseActivity implements UserCenterContract.View {
    private String TAG = MyWithdrawRecordActivity.class.getSimpleName();

    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLl;
    @BindView(R.id.load_more_listview)
    PullUpLoadMoreListView loadMoreListview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    /**
     * 1-based page to request next; it advances after every successful response, including ones
     * past the last page.
     */
    private int page = 1;
    /**
     * Page size sent as a string in both the signed map and the presenter call.
     */
    private int rows = 8;
    private WithdrawRecordAdapter withdrawRecordAdapter;
    private UserCenterPresenter userCenterPresenter;
    /**
     * Backing list shared with withdrawRecordAdapter; rows are only ever appended to it.
     */
    private List<WithDrawRecordItemBean> withDrawRecordItemBeans = new ArrayList<>();

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_withdraw_record;
    }

    @Override
    protected void setUpView() {
        title.setText("提现记录");
        HelpUtils.setWhiteStatusBar(this);
    }

    @Override
    protected void setUpData() {
        Log.e(TAG, "提现记录");
        tvNoContentTip.setText("你还没有提现记录");
        // Credentials are read once here through a cast of getApplication, and both request paths
        // reuse them.
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();

        // Created before the first request, so the load-more listener can reuse the same
        // presenter.
        userCenterPresenter = new UserCenterPresenter(this);

        withdrawRecordAdapter = new WithdrawRecordAdapter(this, withDrawRecordItemBeans);
        loadMoreListview.setAdapter(withdrawRecordAdapter);

        LinkedHashMap<String, String> linkedHashMap;
        linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("rows", rows + "");

        // The sign covers fkMobile, clientToken, page and rows in that order, and the same values
        // go to getMyBillByPage.
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        userCenterPresenter.getMyBillByPage(fkMobile, clientToken, page + "", rows + "", sign);


        // The map and sign are rebuilt on every load-more, because page has usually advanced since
        // the last request.
        loadMoreListview.setOnLoadMoreListener(new PullUpLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                LinkedHashMap<String, String> linkedHashMap;
                linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("fkMobile", fkMobile);
                linkedHashMap.put("clientToken", clientToken);
                linkedHashMap.put("page", page + "");
                linkedHashMap.put("rows", rows + "");

                String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                userCenterPresenter.getMyBillByPage(fkMobile, clientToken, page + "", rows + "", sign);
            }
        });
    }


    @Override
    protected int setFloatViewState() {
        return 0;
    }

    private int floatViewState = 1;
    /**
     * Bound to the main looper, so its delayed runnables can touch the list view and adapter.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void notifyDataSetChanged(int which, Object data) {
        switch (which) {
            // request failed: the footer closes 2000 ms later, as after a page
            case -1:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListview.setLoadState(false);
                    }
                }, 2000);
                break;
            // bill page result
            case 34:
                WithDrawRecordBean withDrawRecordBean = (WithDrawRecordBean) data;
                Log.e(TAG, "获取我的账单信息  code=" + withDrawRecordBean.getCODE());
                // Any other code skips all list, page and footer updates, apart from the two codes
                // handled below.
                if (withDrawRecordBean.getCODE() == 0) {
                    Log.e(TAG, "获取我的账单信息  lastPage=" + withDrawRecordBean.getDATA().getPageInfo().getLastPage());
                    Log.e(TAG, "获取我的账单信息  firstPage=" + withDrawRecordBean.getDATA().getPageInfo().getFirstPage());
                    // getLastPage bounds the paging. For example, with lastPage 3 the fourth
                    // successful response finds page 4 > 3, posts setLoadEnd(true) and adds no
                    // rows.
                    if (page > withDrawRecordBean.getDATA().getPageInfo().getLastPage()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadMoreListview.setLoadEnd(true);
                            }
                        });

                    } else {
                        // 从服务器端获取数据，数据添加到集合中
                        for (int i = 0; i < withDrawRecordBean.getDATA().getPageInfo().getList().size(); i++) {
                            // Each server entry is copied into the item bean the adapter displays:
                            // bill description, rmb amount and creation time.
                            WithDrawRecordItemBean withDrawRecordItemBean = new WithDrawRecordItemBean();
                            withDrawRecordItemBean.setWithdrawRecordDes(withDrawRecordBean.getDATA().getPageInfo().getList().get(i).getBillDec());
                            withDrawRecordItemBean.setWithdrawRecordMoney(withDrawRecordBean.getDATA().getPageInfo().getList().get(i).getRmb());
                            withDrawRecordItemBean.setWithdrawRecordTime(withDrawRecordBean.getDATA().getPageInfo().getList().get(i).getCreatTime());
                            withDrawRecordItemBeans.add(withDrawRecordItemBean);
                        }
                    }
                    // page advances even at the end, so later load-more calls keep landing in the
                    // end branch.
                    page++;
                    withdrawRecordAdapter.notifyDataSetChanged();
                    // The adapter is told about the new rows at once. The load indicator is cleared
                    // and the adapter refreshed again 2000 ms later, on the main looper.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListview.setLoadState(false);
                            withdrawRecordAdapter.notifyDataSetChanged();
                        }
                    }, 2000);

                    // The empty state follows the accumulated list, so it shows only while no rows
                    // have arrived.
                    if (withDrawRecordItemBeans.size() == 0) {
                        noContentLl.setVisibility(View.VISIBLE);
                    } else {
                        noContentLl.setVisibility(View.GONE);
                    }
                } else if (withDrawRecordBean.getCODE() == 10025 || withDrawRecordBean.getCODE() == 10005) {
                    // For these two codes HelpUtils.appExit is called with this activity; page and
                    // the list are left unchanged.
                    HelpUtils.appExit(this);
                }
                break;
        }
    }

    /**
     * VdsAgent.onClick runs for every bound click; after that, only tv_back does anything,
     * finishing the activity.
     */
    @OnClick({R.id.tv_back, R.id.title, R.id.right_opt, R.id.public_title_bg})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
