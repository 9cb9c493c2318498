/*
 * Shows the signed-in user's pending friend requests and lets the user accept each one. setUpView
 * creates the presenter and an adapter over the shared request list, and setUpData reads the
 * user's mobile, token and signing key from the application before signing the paging values and
 * asking for the list. setUpData calls newFriendPresenter, which setUpView creates, so it relies
 * on setUpView having run first. Replies come back through notifyDataSetChanged by flag: flag 2
 * appends each request to the shared list and flag 6 marks an accepted request as received, and
 * both then refresh the adapter.
 */
package com.zalralio.amessage.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.amessage.adapter.NewFriendRequestAdapter;
import com.zalralio.amessage.view.DividerListItemDecoration;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.bean.FriendRequestBean;
import com.zalralio.friend.bean.NewFriendRequestBean;
import com.zalralio.friend.bean.ReceiveFriendBean;
import com.zalralio.friend.contract.NewFriendContract;
import com.zalralio.friend.presenter.NewFriendPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 新朋友消息
 */

public class NewFriendMessageActivity extends BaseActivity implements NewFriendContract.View {
    
    private String TAG = NewFriendMessageActivity.class.getSimpleName();
    
    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar_blue;
    }
    
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_new_friend_message;
    }
    
    
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private NewFriendRequestAdapter newFriendRequestAdapter;
    /**
     * fkMobile, clientToken and nakupenda are filled in setUpData; the accept listener reads them
     * when a row is tapped, so they are null until setUpData has run.
     */
    private String fkMobile;
    private String clientToken;
    /**
     * Key passed to SignUtils.getSign with every parameter map this screen sends.
     */
    private String nakupenda;
    private NewFriendPresenter newFriendPresenter;
    /**
     * page and rows are sent as strings; nothing in this class changes page, so only the first 8
     * requests are ever asked for.
     */
    private int page = 1;
    private int rows = 8;
    /**
     * The adapter holds this same list object, so flag 2 appends to it and flag 6 changes entries
     * in place before calling notifyDataSetChanged.
     */
    private List<NewFriendRequestBean> newFriendRequestBeans = new ArrayList<>();
    
    @Override
    protected void setUpView() {
        newFriendPresenter = new NewFriendPresenter(this);
        newFriendRequestAdapter = new NewFriendRequestAdapter(this, newFriendRequestBeans);
        newFriendRequestAdapter.setOnOperatorListener(new NewFriendRequestAdapter.OnOperatorListener() {
            @Override
            public void onCompleteOperation(int position) {
                // Each accept gets its own presenter, so its flag 6 reply marks the row tapped
                // for it.
                // LinkedHashMap keeps the keys in insertion order (fkMobile, fkMobileRequest,
                // clientToken) for getSign. The same three values go to acceptFriendRequest, so
                // the map and the call must change together.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("fkMobile", fkMobile);
                // position indexes the shared list, so it must match the adapter's current row
                // order.
                NewFriendRequestBean newFriendRequestBean = newFriendRequestBeans.get(position);
                map.put("fkMobileRequest", newFriendRequestBean.getFriendMobile());
                map.put("clientToken", clientToken);
                String sign = SignUtils.getSign(nakupenda, map);
                Log.e(TAG, "接收好友请求参数：fkMobile=" + fkMobile
                        + ",fkMobileRequest=" + newFriendRequestBean.getFriendMobile()
                        + ",sign=" + sign);
                // The callback sets acceptedBean just before dispatching, so case 6 reads the bean
                // for this reply even when another accept is still waiting.
                new NewFriendPresenter((flag, object) -> {
                    acceptedBean = newFriendRequestBean;
                    NewFriendMessageActivity.this.notifyDataSetChanged(flag, object);
                }).acceptFriendRequest(fkMobile,
                        newFriendRequestBean.getFriendMobile(),
                        clientToken, sign);
            }
        });
        recyclerview.setAdapter(newFriendRequestAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new DividerListItemDecoration(this, LinearLayoutManager.VERTICAL));//设置分隔线
    }
    
    
    @Override
    protected void setUpData() {
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        
        // Signed fields go in the presenter's argument order; with page 1 and rows 8 the map holds
        // fkMobile, clientToken, "1", "8".
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("fkMobile", fkMobile);
        hashMap.put("clientToken", clientToken);
        hashMap.put("page", "" + page);
        hashMap.put("rows", "" + rows);
        String sign = SignUtils.getSign(nakupenda, hashMap);
        newFriendPresenter.getFriendRequestList(fkMobile, clientToken, "" + page, "" + rows, sign);
    }
    
    @Override
    protected int setFloatViewState() {
        return 0;
    }
    
    @OnClick({R.id.tv_back, R.id.tv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_add_friend:
                Intent intent = new Intent(NewFriendMessageActivity.this, AddFriendActivity.class);
                startActivity(intent);
                break;
        }
    }
    
    @Override
    public void notifyDataSetChanged(int flag, Object object) {
        switch (flag) {
            // The reply is cast to ReceiveFriendBean; only CODE 0 marks the row, and any other
            // code is just logged.
            case 6:
                ReceiveFriendBean receiveFriendBean = (ReceiveFriendBean) object;
                Log.e(TAG, "接收好友申请成功！code=" + receiveFriendBean.getCODE());
                if (receiveFriendBean.getCODE() == 0) {
                    // acceptedBean is the same object stored in the shared list, so setting the
                    // flag changes the adapter's row.
                    acceptedBean.setHasReceive(true);
                    newFriendRequestAdapter.notifyDataSetChanged();
                }
                break;
            // The reply is cast to FriendRequestBean; each server entry becomes a
            // NewFriendRequestBean, with the requester's mobile, name and small avatar stored as
            // the friend's fields.
            case 2:
                FriendRequestBean friendRequestBean = (FriendRequestBean) object;
                Log.e(TAG, "好友请求列表，code=" + friendRequestBean.getCODE());
                if (friendRequestBean.getCODE() == 0) {
                    // Entries are appended and the list is never cleared here, so every list reply
                    // adds to what is already shown.
                    for (int i = 0; i < friendRequestBean.getDATA().getList().size(); i++) {
                        NewFriendRequestBean newFriendRequestBean = new NewFriendRequestBean();
                        FriendRequestBean.DATABean.ListBeanX listBeanX = friendRequestBean.getDATA().getList().get(i);
                        newFriendRequestBean.setId(listBeanX.getId());
                        newFriendRequestBean.setFkMobile(listBeanX.getFkMobile());
                        newFriendRequestBean.setCreateTime(listBeanX.getCreateTime());
                        newFriendRequestBean.setFriendMobile(listBeanX.getFkMobileRequest());
                        newFriendRequestBean.setFriendNickName(listBeanX.getUserNameRequest());
                        newFriendRequestBean.setFriendIcon(listBeanX.getHeadImgUrlSmallRequest());
                        // Every loaded row starts as not yet accepted.
                        newFriendRequestBean.setHasReceive(false);
                        newFriendRequestBeans.add(newFriendRequestBean);
                    }
                    newFriendRequestAdapter.notifyDataSetChanged();
                } else if (friendRequestBean.getCODE() == 10025 || friendRequestBean.getCODE() == 10005) {
                    HelpUtils.appExit(this);
                }
                break;
        }
    }
    
    /**
     * Request whose accept reply arrived most recently; null until the first accept reply, and
     * written only by the accept callback.
     */
    private NewFriendRequestBean acceptedBean;
}
