/*
 * Shows the contact list returned by NewFriendPresenter.getNotRegistedContact one page at a time.
 * setUpData reads the user id, client token and signing key from the application and turns off
 * pull-to-refresh, so only load-more fetches further pages. It then sends the first request and
 * attaches the adapter. Each request signs its parameters with SignUtils. The presenter answers
 * through notifyDataSetChanged with state 3, where data goes to the adapter and the page counter
 * moves on. Codes 10025 and 10005 end the app.
 */
package com.zalralio.friend.activity;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.adapter.ContactListAdapter;
import com.zalralio.friend.bean.ContactListBean;
import com.zalralio.friend.bean.NotRegistedContactBean;
import com.zalralio.friend.contract.NewFriendContract;
import com.zalralio.friend.presenter.NewFriendPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ContactActivity extends BaseActivity implements NewFriendContract.View{

    private String TAG = ContactActivity.class.getSimpleName();

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.contact_list)
    RecyclerView contactList;


    @BindView(R.id.tv_back)
    TextView tvBack;

    private ContactListAdapter contactListAdapter;
    private List<ContactListBean> contactListBeans = new ArrayList<ContactListBean>();
    private NewFriendPresenter newFriendPresenter;
    private String fkUuid;
    private String clientToken;
    private NotRegistedContactBean notRegistedContactBean;
    /**
     * Signing key passed to SignUtils.getSign together with the request parameters.
     */
    private String nakupenda;
    /**
     * Page index for the next request; starts at 0 and goes up by one after each response with
     * CODE 0.
     */
    private int page = 0;
    /**
     * Page size sent with every request; also used to work out the last page.
     */
    private int rows = 8;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_contact;
    }

    @Override
    protected void setUpView() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        HelpUtils.setWhiteStatusBar(this);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void setUpData() {
        newFriendPresenter = new NewFriendPresenter(this);
        fkUuid = ((MyApplication) getApplication()).getUserUUID();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();

        // Pulling down does nothing; only the load-more gesture calls requestData.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                    requestData();
            }
        });
        requestData();

        // The notRegistedContactBean field is never assigned in this class, so the adapter starts
        // empty and gets its data later through setNotRegistedContactBean.
        contactListAdapter = new ContactListAdapter(this, notRegistedContactBean);
        contactList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        contactList.setAdapter(contactListAdapter);
    }

    /**
     * The LinkedHashMap keeps insertion order, so the signature covers fkUuid, clientToken, page
     * and rows in that order. The same values, as strings, go to the presenter along with the
     * signature.
     */
    private void requestData() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("rows", rows + "");

        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        newFriendPresenter.getNotRegistedContact(fkUuid, clientToken, page + "", rows + "", sign);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only state 3 is handled; any other state is ignored.
     */
    @Override
    public void notifyDataSetChanged(int state, Object content){
        switch (state) {
            case 3:
                NotRegistedContactBean notRegistedContactBean = (NotRegistedContactBean) content;
                Log.e(TAG, "联系人接口,code=" + notRegistedContactBean.getCODE());
                // Both indicators are stopped before the code is checked, so loading also stops on
                // an error code.
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadmore();
                if (notRegistedContactBean.getCODE() == 0) {

                    // Integer division: with total 20 and rows 8, 20/8+1 = 3, so responses for
                    // pages 0, 1 and 2 reach the adapter and later ones are dropped.
                    if (page < notRegistedContactBean.getDATA().getPageInfo().getTotal() / rows + 1) {
                        contactListAdapter.setNotRegistedContactBean(notRegistedContactBean, false);
                    }
                    // Advances after every CODE 0 response, whether or not the data was passed to
                    // the adapter.
                    page++;
                } else {
                    // These two codes exit the app through HelpUtils.appExit; any other non-zero
                    // code only gets the log line above.
                    if (notRegistedContactBean.getCODE() == 10025
                            || notRegistedContactBean.getCODE() == 10005) {
                        HelpUtils.appExit(ContactActivity.this);
                    }
                }
                break;
        }
    }
}
