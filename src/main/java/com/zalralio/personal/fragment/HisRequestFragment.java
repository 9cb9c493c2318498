/*
 * Lists the help requests with qState 0 of the user whose phone number is passed in the arguments,
 * eight per page, in a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh, load-more,
 * initData and refreshData all go through requestData, which signs the parameters and calls
 * UserCenterPresenter.queryHelpByMobile. The reply comes back through notifyDataSetChanged. It
 * clears the list for page 1, appends the returned items and advances page, or calls
 * HelpUtils.appExit on codes 10025 and 10005. The class also offers a loading dialog that turns
 * into a failure notice after five seconds unless loadSucceed runs first, and it forwards adapter
 * refresh requests to an activity listener.
 */
package com.zalralio.personal.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.HisRequestHelpAdapter;
import com.zalralio.personal.adapter.HisShareAdapter;
import com.zalralio.personal.bean.RequestHelpDataBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 他的求助列表
 */
@Instrumented
public class HisRequestFragment extends Fragment implements UserCenterContract.View, HisShareAdapter.RefreshFragmentDataListener {
    private View view;
    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    /**
     * Next page to request; when it is 1, the next successful reply replaces the list. Refresh and
     * refreshData reset it, and each code 0 reply increments it.
     */
    private int page = 1;
    /**
     * Page size, sent as rows and also used in the page limit check in notifyDataSetChanged.
     */
    private int rows = 8;
    private String TAG = HisRequestFragment.class.getSimpleName();
    private String phoneNum;
    private HisRequestHelpAdapter hisRequestHelpAdapter;
    public RecyclerView shareListView;
    /**
     * Query state sent with every request; initData sets it to "0".
     */
    private String qState;
    /**
     * Backing list passed to HisRequestHelpAdapter. It is changed in place, cleared on page 1 and
     * appended otherwise, and each change is followed by the adapter's notifyDataSetChanged.
     */
    private List<RequestHelpDataBean.DATABean.PageInfoBean.ListBean> listBeans = new ArrayList<>();
    private UserCenterPresenter userCenterPresenter;
    private boolean isSolve;
    public LinearLayout llContentState;

    /**
     * Main-looper handler for the timed steps of the loading dialog, so those steps run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set to false at the start of showLoadingDialog and to true by loadSucceed. The five-second
     * check reads it to decide whether to show the failure state.
     */
    private boolean loadSuccecc;
    private ImageView spaceshipImage;
    private ImageView imgFail;
    private TextView tipTextView;
    private Dialog loadingDialog;
    public SmartRefreshLayout smartRefreshLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_share_layout, null);
        initView();
        initData();
        return view;
    }

    private void initView() {
        shareListView = (RecyclerView) view.findViewById(R.id.recycler_view);
        llContentState = (LinearLayout) view.findViewById(R.id.ll_content_state);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        // The false argument goes to the adapter as is; HisResolvedRequestFragment passes true
        // over the same kind of list.
        hisRequestHelpAdapter = new HisRequestHelpAdapter(getActivity(), listBeans, false);
        shareListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        shareListView.setAdapter(hisRequestHelpAdapter);

        // Pull-to-refresh restarts at page 1 so the reply replaces the list. Load-more leaves page
        // where the last reply put it, so it fetches the next page.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestData();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestData();
            }
        });
    }

    private void initData() {
        // Arguments must be set and hold phoneNum; without a Bundle, bundle is null and the next
        // line throws.
        Bundle bundle = getArguments();
        phoneNum = bundle.getString("phoneNum");
        isSolve = bundle.getBoolean("isSolve");
        // The presenter is created here, before the first requestData call that uses it.
        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = ((MyApplication) getActivity().getApplication()).getUserMobile();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();
        qState = "0";
        requestData();
    }

    private void requestData() {
        // Parameters go into a LinkedHashMap so getSign sees them in this insertion order. The
        // presenter receives the same values, with rows before page as in the map.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("mobile", phoneNum);
        linkedHashMap.put("rows", "" + rows);
        linkedHashMap.put("page", "" + page);
        linkedHashMap.put("qState", qState);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        Log.e(TAG, "我的分享请求参数: fkMobile=" + fkMobile + ",mobile=" +
                phoneNum + ",rows=" + rows + ",page=" + page + ",sign=" + sign);
        userCenterPresenter.queryHelpByMobile(fkMobile, clientToken, phoneNum, "" + rows, "" + page, qState, sign);
    }

    /**
     * Shows a non-cancelable loading dialog of 360 by 360 pixels with an animated image and msg.
     * Five seconds later, if the dialog is still up and loadSucceed has not run, it switches to
     * the failure image and text. It then dismisses one second after that, so an unanswered load
     * closes after about six seconds.
     */
    public void showLoadingDialog(Context context, String msg) {
        loadSuccecc = false;
        View v = LayoutInflater.from(context).inflate(R.layout.public_loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        imgFail = (ImageView) v.findViewById(R.id.img_fail);
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.public_loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                360, 360));// 设置布局
        loadingDialog.show();
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(loadingDialog);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both conditions are checked. A dialog that loadSucceed already dismissed, or a
                // load marked successful, keeps its state.
                if (loadingDialog.isShowing() && !loadSuccecc) {
                    imgFail.setVisibility(View.VISIBLE);
                    spaceshipImage.setVisibility(View.GONE);
                    tipTextView.setText("加载失败");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    }, 1000);
                }
            }
        }, 5000);
    }

    /**
     * Must run only after showLoadingDialog, because loadingDialog is assigned there. Setting the
     * flag before dismissing keeps the pending five-second check from showing the failure state.
     */
    public void loadSucceed() {
        loadSuccecc = true;
        loadingDialog.dismiss();
    }


    @Override
    public void notifyDataSetChanged(int type, Object obj) {
        // Type 26 is the reply to queryHelpByMobile, -1 its failure. Other types are ignored.
        switch (type) {
            case -1:
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                break;
            case 26:
                RequestHelpDataBean requestHelpDataBean = (RequestHelpDataBean) obj;
                // The refresh and load-more indicators are finished on every answer.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                Log.e(TAG, "他的求助  返回code=" + requestHelpDataBean.getCODE());

                if (requestHelpDataBean.getCODE() == 0) {
                    Log.e(TAG, "他的求助  返回size=" + requestHelpDataBean.getDATA().getPageInfo().getList().size());
                    // Page 1, as after a refresh or refreshData, replaces the list; later pages
                    // append to it.
                    if (page == 1) {
                        listBeans.clear();
                    }
                    // Uses integer division. With rows 8 and total 20, 20 / 8 + 1 = 3, so pages 1
                    // to 3 are appended; with total 0 only page 1 passes. Outside that range the
                    // items are dropped, but page is still incremented below.
                    if (page <= (requestHelpDataBean.getDATA().getPageInfo().getTotal() / rows) + 1) {
                        listBeans.addAll(requestHelpDataBean.getDATA().getPageInfo().getList());
                    }
                    page++;
                    hisRequestHelpAdapter.notifyDataSetChanged();
                }else if (requestHelpDataBean.getCODE() == 10025 || requestHelpDataBean.getCODE() == 10005) {
                    // Codes 10025 and 10005 end the app through HelpUtils.appExit. Any other
                    // non-zero code leaves the list and page unchanged.
                    HelpUtils.appExit(getActivity());
                }

                break;
            default:
                break;
        }
    }


    //刷新Fragment的数据
    public void refreshData() {
        // Has the same effect as pull-to-refresh, but can be called from outside the fragment.
        page = 1;
        requestData();
    }


    /**
     * Optional; while it is null, refreshFragmentData does nothing.
     */
    public RefreshActivityDataListener refreshActivityDataListener;

    public void setRefreshActivityDataListener(RefreshActivityDataListener refreshActivityDataListener) {
        this.refreshActivityDataListener = refreshActivityDataListener;
    }


    /**
     * Called through HisShareAdapter.RefreshFragmentDataListener. It does not reload this
     * fragment's list; it only passes the request on to the activity listener when one is set.
     */
    @Override
    public void refreshFragmentData() {
        if (refreshActivityDataListener != null) {
            refreshActivityDataListener.refreshActivityData();
        }
    }

    /**
     * The lifecycle overrides call the superclass first and then report the same event to
     * VdsAgent.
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

    /**
     * Set through setRefreshActivityDataListener; refreshActivityData is its only method and is
     * reached only through refreshFragmentData.
     */
    public interface RefreshActivityDataListener {
        void refreshActivityData();
    }
}
