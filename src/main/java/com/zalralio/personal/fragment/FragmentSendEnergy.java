/*
 * Lists the user's spending records page by page, with load-more only and pull-to-refresh turned
 * off. initData sets up the list and the empty-state text, reads the user's mobile, token and
 * nakupenda value, and requests page 1. requestData signs those values with page and rows and
 * calls queryMyGoldRecordByPage on UserCenterPresenter. The presenter answers through
 * notifyDataSetChanged with -1 on failure or 50 with the result. A CODE 0 result updates the
 * adapter's total, appends the page while it is in range, and moves page forward.
 */
package com.zalralio.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.R;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.SendEarningAdapter;
import com.zalralio.personal.bean.SendEnergyBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 支出记录 界面。
 */
public class FragmentSendEnergy extends BaseFragment implements UserCenterContract.View{
    private String TAG = FragmentRecieveEnergy.class.getSimpleName();
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLl;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    //适配器
    SendEarningAdapter sendEarningAdapter;
    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    private UserCenterPresenter userCenterPresenter;
    /**
     * The adapter holds this list object, so it is cleared and appended to in place.
     */
    List<SendEnergyBean.DATABean.PageInfoBean.ListBean> list = new ArrayList<>();
    /**
     * Next page to ask for. It starts at 1 and nothing in this class resets it, so the list is
     * cleared only on the first response.
     */
    private int page = 1;
    private int rows = 8;
    Unbinder unbinder;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_earning_view,null);
    }

    @Override
    protected void initData() {
        tvNoContentTip.setText("你还没有提现记录");
        sendEarningAdapter = new SendEarningAdapter(getContext(),list);
        recyclerView.setAdapter(sendEarningAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();

        // Refresh is disabled, so load-more is the only way to trigger a request after the first
        // one.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        //获取我的金币记录列表
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkMobile", fkMobile);
        map.put("clientToken", clientToken);
        // The same page and rows values are signed here as strings and passed to the presenter as
        // ints.
        map.put("page", page+"");
        map.put("rows", rows+"");
        String sign = SignUtils.getSign(nakupenda, map);
        // The presenter is created on the first request and reused after that.
        if(userCenterPresenter==null){
            userCenterPresenter = new UserCenterPresenter(this);
        }
        userCenterPresenter.queryMyGoldRecordByPage(fkMobile,clientToken,page,rows,sign);

    }

    @Override
    public void notifyDataSetChanged(int which, Object object) {
        switch (which) {
            case -1://request failed
                // Only load-more is closed on failure. page is not advanced, so the next load-more
                // asks for the same page.
                swipeRefreshLayout.finishLoadmore();
                break;
            case 50:
                //更新UI
                SendEnergyBean sendEnergyBean = (SendEnergyBean) object;
                Log.e(TAG,"code:"+sendEnergyBean.getCODE());
                Log.e(TAG,"msg:"+sendEnergyBean.getMSG());
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                // Only CODE 0 updates the list. Otherwise page is not advanced.
                if(sendEnergyBean.getCODE()==0){
                    // The sum is refreshed on every CODE 0 response, whether or not a page is
                    // appended.
                    sendEarningAdapter.setTotalNum("",sendEnergyBean.getDATA().getSumEnergy());
                    // Example: total 17 with rows 8 gives 17/8+1 = 3, so pages 1 to 3 are
                    // appended, and from page 4 on only the log line runs.
                    if(page>sendEnergyBean.getDATA().getPageInfo().getTotal()/rows+1){
                        Log.e(TAG,"加载完成 ");
                    }else{
                        if(page==1){
                            list.clear();
                        }

                        //添加数据源
                        list.addAll(sendEnergyBean.getDATA().getPageInfo().getList());
                        // The no-content view follows the size of the accumulated list, not the
                        // size of this page.
                        if(list.size()>0){
                            noContentLl.setVisibility(View.GONE);
                        }else{
                            noContentLl.setVisibility(View.VISIBLE);
                        }
                        //UI更新
                        sendEarningAdapter.notifyDataSetChanged();
                    }

                    // Runs for every CODE 0 response, so page keeps growing after the last page
                    // has been reached.
                    page ++;
                }
                break;
        }
    }



}
