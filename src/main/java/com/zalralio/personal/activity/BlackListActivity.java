/*
 * Lists the users the current user has blocked. setUpData attaches the adapter to a list the
 * activity keeps, then sends a signed request with the user's uuid and client token, and the
 * presenter answers through notifyDataSetChanged with operation 22. On code 0, the empty-state
 * layout is shown or hidden, the shared list is refilled in place and the adapter is refreshed.
 * Codes 10025 and 10005 exit the app; any other code leaves the screen unchanged.
 */
package com.zalralio.personal.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.BlackListAdapter;
import com.zalralio.personal.bean.BlackListItemBean;
import com.zalralio.personal.bean.BlackListResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BlackListActivity extends BaseActivity implements UserCenterContract.View {


    private String TAG = BlackListActivity.class.getSimpleName();
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.title)
    TextView title;

    private int floatViewState = 1;
    @BindView(R.id.blacklist)
    ListView blackList;
    /**
     * Shared with blackListAdapter, so it must be cleared and refilled rather than replaced for
     * the ListView to show new entries.
     */
    private List<BlackListItemBean> blackListItemBeanList = new ArrayList<>();
    private BlackListAdapter blackListAdapter;
    private UserCenterPresenter userCenterPresenter;
    private String fkUuid;
    private String clientToken;
    private String nakupenda;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLl;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void setUpView() {
        title.setText("黑名单");
        HelpUtils.setWhiteStatusBar(this);

        // Texts for the empty-state layout; whether it is shown is decided when the query result
        // arrives.
        tvNoContentTip.setText("你还没有拉黑任何人");
        noContentTv.setText("太好了!大家都是精致的都兜用户");

    }

    @Override
    protected void setUpData() {
        // The adapter is attached before the request goes out, so the list starts empty and fills
        // only when operation 22 arrives.
        blackListAdapter = new BlackListAdapter(this, blackListItemBeanList);
        blackList.setAdapter(blackListAdapter);

        userCenterPresenter = new UserCenterPresenter(this);
        fkUuid = ((MyApplication) getApplication()).getUserUUID();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        // Insertion order fixes the parameter order fkUuid then clientToken seen by getSign.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkUuid", fkUuid);
        map.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, map);
        Log.e(TAG, "黑名单列表参数: fkUuid=" + fkUuid);
        userCenterPresenter.queryBlackList(fkUuid, clientToken, sign);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick({R.id.iv_back, R.id.title, R.id.right_opt, R.id.public_title_bg})
    @Instrumented
    public void onClick(View view) {
        // Each click is reported to VdsAgent first. Only iv_back has an action; the other bound
        // ids do nothing.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void notifyDataSetChanged(int operation, Object object) {
        switch (operation) {
            case 22:
                final BlackListResultBean blackListResultBean = (BlackListResultBean) object;
                Log.e(TAG, "黑名单，code=" + blackListResultBean.getCODE());
                if (blackListResultBean.getCODE() == 0) {
                    // An empty list shows noContentLl and any entries hide it. Example: a response
                    // with 3 entries hides the tip and produces 3 adapter items.
                    if (blackListResultBean.getDATA().getBlackList().size() == 0) {
                        Log.e(TAG, "黑名单为空");
                        noContentLl.setVisibility(View.VISIBLE);
                    } else {
                        Log.e(TAG, "黑名单不为空");
                        noContentLl.setVisibility(View.GONE);
                    }
                    // Clearing first means a repeated response replaces the entries instead of
                    // appending duplicates.
                    blackListItemBeanList.clear();
                    for (int i = 0; i < blackListResultBean.getDATA().getBlackList().size(); i++) {
                        BlackListItemBean blackListItemBean = new BlackListItemBean();
                        blackListItemBean.setIconUrl(blackListResultBean.getDATA().getBlackList().get(i).getHeadImgUrlSmallFriend());
                        blackListItemBean.setUserNickName(blackListResultBean.getDATA().getBlackList().get(i).getUserNameFriend());
                        // The friend's uuid is stored through setUserMobile.
                        blackListItemBean.setUserMobile(blackListResultBean.getDATA().getBlackList().get(i).getFkUuidFriend());
                        blackListItemBeanList.add(blackListItemBean);
                    }
                    blackListAdapter.notifyDataSetChanged();

                }else if(blackListResultBean.getCODE() == 10025){
                    HelpUtils.appExit(this);
                }else if(blackListResultBean.getCODE() == 10005){
                    HelpUtils.appExit(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this class's @BindView fields and @OnClick methods once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
