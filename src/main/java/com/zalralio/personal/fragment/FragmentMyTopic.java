/*
 * Shows the signed-in user's own shares in a three-column grid with pull-to-refresh and load-more.
 * onResume and pull-to-refresh set page back to 1 and request again; load-more requests the
 * current page. requestData signs the user, token, page size and page with SignUtils and the
 * stored nakupenda value, then asks UserCenterPresenter. The presenter answers through
 * notifyDataSetChanged with -1 on failure or 25 with the result, and a successful result advances
 * page.
 */
package com.zalralio.personal.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.ui.recyclerview.SpacesItemDecoration;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.MyTopicAdapter;
import com.zalralio.personal.bean.HisShareResultBean;
import com.zalralio.personal.bean.MyTopicItemBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的分享 界面。
 */
public class FragmentMyTopic extends BaseFragment implements UserCenterContract.View{
    private String TAG = FragmentMyTopic.class.getSimpleName();
    private static FragmentMyTopic instance = null;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;//内容列表
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private MyTopicAdapter myTopicAdapter;//内容适配器
    private List<MyTopicItemBean> myTopicItemBeans = new ArrayList<>();
    /**
     * Page size, sent as the "rows" value both in the signed map and in the query.
     */
    private int rows = 20;//每页的数量
    private UserCenterPresenter userCenterPresenter;
    private String fkMobile;
    private String clientToken;
    /**
     * One-based number of the next page to ask for. Refresh and onResume set it to 1, and it goes
     * up by one after each CODE 0 response.
     */
    private int page = 1;
    private String nakupenda;
    private List<ResultDataBean> listBeans = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_topic,null);
    }

    @Override
    protected void initData() {
        super.initData();
        page = 1;
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();

        userCenterPresenter = new UserCenterPresenter(this);
        myTopicAdapter = new MyTopicAdapter(getContext(),listBeans);
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setAdapter(myTopicAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new SpacesItemDecoration(1));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only page is reset here; listBeans is cleared when the first-page response
                // arrives, so the old items stay visible until then.
                page = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Uses page as already advanced by the previous successful response, so each
                // load-more asks for the following page.
                requestData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG,"onResume: ");
        // Reloads from the first page every time the fragment resumes. requestData uses fkMobile,
        // clientToken and nakupenda, which are read in initData.
        page = 1;
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // LinkedHashMap keeps the pairs in the order they are put, so the order passed to
        // SignUtils.getSign is fixed.
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("fkMobile",fkMobile);
        map.put("clientToken",clientToken);
        map.put("mobile",fkMobile);
        map.put("rows",""+rows);
        map.put("page",""+page);
        String sign = SignUtils.getSign(nakupenda, map);
        userCenterPresenter.queryShareByMobile("",clientToken,fkMobile,""+rows,""+page,"",sign);
    }

    @Override
    public void notifyDataSetChanged(int which, Object object) {
        switch (which) {
            case -1://request failed
                // Both indicators are closed on failure. page is not changed, so the next attempt
                // asks for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            case 25://我的分享数据返回
                HisShareResultBean hisShareResultBean = (HisShareResultBean) object;
                // Both indicators are closed because the response does not say whether a refresh
                // or a load-more started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.e(TAG,"我的分享 code=" + hisShareResultBean.getCODE());

                // Only CODE 0 is handled. Any other code leaves page unchanged.
                if(hisShareResultBean.getCODE()==0) {
                    Log.e(TAG,"我的分享 size=" + hisShareResultBean.getDATA().getPageInfo().getList().size());
                    // A first-page response replaces the list, which is how refresh and resume
                    // discard old items.
                    if(page==1){
                        listBeans.clear();
                    }
                    // Example: with getPages() = 3, pages 1 to 3 are appended and page becomes 4.
                    // A later load-more asks for page 4, appends nothing because 4 > 3, and still
                    // moves page on to 5.
                    if (page <= hisShareResultBean.getDATA().getPageInfo().getPages()) {
                        listBeans.addAll(hisShareResultBean.getDATA().getPageInfo().getList());
                    }
                    page++;
                    myTopicAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
