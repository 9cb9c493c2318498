/*
 * Lists the user's earning records page by page, with load-more only and pull-to-refresh turned
 * off. initData sets up the list and the empty-state text, reads the user's mobile, token and
 * nakupenda value, and requests page 1. requestData signs those values with page and rows and asks
 * UserCenterPresenter. The presenter answers through notifyDataSetChanged with -1 on failure or 49
 * with the result. A CODE 0 result updates the total shown by the adapter, appends the page while
 * it is within range, and always advances page.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.R;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.RecieveEarningAdapter;
import com.zalralio.personal.bean.RecieveEnergyBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 收益记录 界面。
 */
public class FragmentRecieveEnergy extends BaseFragment implements UserCenterContract.View{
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
    RecieveEarningAdapter recieveEarningAdapter;
    private UserCenterPresenter userCenterPresenter;
    private String fkMobile;
    private String clientToken;
    private String nakupenda;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_earning_view,null);
    }

    /**
     * Next page to request, starting at 1. Nothing in this class sets it back to 1.
     */
    private int page = 1;
    private int rows = 8;
    /**
     * Shared with recieveEarningAdapter from initData, so it is only cleared and appended to,
     * never reassigned.
     */
    private List<RecieveEnergyBean.DATABean.PageInfoBean.ListBean> list = new ArrayList<>();
    @Override
    protected void initData() {
        tvNoContentTip.setText("你还没有收益记录");
        recieveEarningAdapter = new RecieveEarningAdapter(getContext(),list);
        recyclerView.setAdapter(recieveEarningAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();

        // With refresh disabled, load-more is the only gesture, so page only moves forward.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        // First request, made after the load-more listener and user values are in place.
        requestData();
    }

    private void requestData() {
        //获取收益记录列表
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkMobile", fkMobile);
        map.put("clientToken", clientToken);
        // Sent as strings in the signed map, while the presenter call below gets the same values
        // as ints.
        map.put("page", page+"");
        map.put("rows", rows+"");
        String sign = SignUtils.getSign(nakupenda, map);
        // Created on the first request and reused by every later one.
        if(userCenterPresenter==null){
            userCenterPresenter = new UserCenterPresenter(this);
        }
        userCenterPresenter.queryMyEnergyRecordByPage(fkMobile,clientToken,page,rows,sign);

    }

    @Override
    public void notifyDataSetChanged(int which, Object object) {
        switch (which) {
            case -1://request failed
                // Only load-more can be running, so only it is closed. page is unchanged, so the
                // next load-more retries the same page.
                swipeRefreshLayout.finishLoadmore();
                break;
            case 49:
                //更新UI
                RecieveEnergyBean recieveEnergyBean = (RecieveEnergyBean) object;
                Log.e(TAG,"code:"+recieveEnergyBean.getCODE());
                Log.e(TAG,"msg:"+recieveEnergyBean.getMSG());
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                // A non-zero CODE leaves page unchanged.
                if(recieveEnergyBean.getCODE()==0){
                    // The total is updated on every CODE 0 response, including ones past the last
                    // page.
                    recieveEarningAdapter.setTotalNum("",recieveEnergyBean.getDATA().getSumEnergy());
                    // Integer division sets the last page. Example: total 20 with rows 8 gives
                    // 20/8+1 = 3, so pages 1 to 3 are appended, and page 4 only logs and appends
                    // nothing.
                    if(page>recieveEnergyBean.getDATA().getPageInfo().getTotal()/rows+1){
                        Log.e(TAG,"加载完成 ");
                    }else{
                        // Only the very first response clears, since page starts at 1 and is never
                        // reset here.
                        if(page==1){
                            list.clear();
                        }
                        //添加数据源
                        list.addAll(recieveEnergyBean.getDATA().getPageInfo().getList());
                        //UI更新
                        if(list.size()>0){
                            noContentLl.setVisibility(View.GONE);
                        }else{
                            noContentLl.setVisibility(View.VISIBLE);
                        }
                        recieveEarningAdapter.notifyDataSetChanged();
                    }
                    // Advanced on every CODE 0 response, even after the past-the-end branch above.
                    page ++;
                }
                break;
        }
    }
}
