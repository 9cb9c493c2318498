/*
 * Lists the user's flash chats, pairing server rows with the last message text for each account
 * taken from a MessageBean list. setUpView creates the presenter and registers a receiver for
 * "com.refresh.contact". setUpData builds the account-to-message map and the adapter, then calls
 * requestData. queryByPageForFlahChat replaces the row list and refreshes the adapter. A broadcast
 * carrying a new MessageBean list triggers requestData again, and onDestroy unregisters the
 * receiver.
 */
package com.zalralio.amessage.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.amessage.adapter.TemporarySessionAdapter;
import com.zalralio.amessage.bean.FlashChatListBean;
import com.zalralio.amessage.bean.MessageBean;
import com.zalralio.amessage.interfaces.friends.IFlashChatListView;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.amessage.session.SessionHelper;
import com.zalralio.amessage.view.DividerListItemDecoration;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 *     闪聊列表
 */
public class TemporarySessionListActivity extends BaseActivity implements IFlashChatListView{
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.temporary_session_list)
    RecyclerView temporarySessionList;
    private TemporarySessionAdapter temporarySessionAdapter;

    private String TAG = TemporarySessionListActivity.class.getSimpleName();

    /**
     * Registered in setUpView and unregistered in onDestroy, so those two calls stay paired.
     */
    public MyReceiver mReceiver;

    /**
     *  闪聊列表
     */
    List<MessageBean> messageBeans = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_temporary_session_list;
    }

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    private MessagePresenter messagePresenter;

    /**
     * The adapter receives this same list; replies clear and refill it rather than replacing the
     * object.
     */
    private List<FlashChatListBean.DATABean.PageInfoBean.ListBean> listBeans = new ArrayList<>();

    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    /**
     * page is sent as "0" with rows "20", and nothing here changes either value, so every request
     * asks for the same page.
     */
    private int rows = 20;
    private int page = 0;
    /**
     * Maps message account to message content; if two MessageBeans share an account, the later
     * one's content wins.
     */
    private HashMap<String, String> messageContent = new HashMap<>();

    @Override
    protected void setUpView() {
        messagePresenter = new MessagePresenter(this);
        mReceiver=new MyReceiver();

        IntentFilter filter = new IntentFilter();
        //接收刷新通讯录广播
        filter.addAction("com.refresh.contact");
        registerReceiver(mReceiver, filter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void setUpData() {
        // The unchecked cast yields null when the extra is missing, and the null check below skips
        // filling the map.
        messageBeans = (List<MessageBean>) getIntent().getSerializableExtra("temporaryMessageBean");
        messageContent.clear();
        if (messageBeans != null) {
            for (MessageBean messageBean : messageBeans) {
                messageContent.put(messageBean.getMessageAccount(), messageBean.getMessageContent());
            }
        }

        // The map is filled before the adapter is built, so the adapter has message text before
        // the first server reply.
        temporarySessionAdapter = new TemporarySessionAdapter(this, listBeans, messageContent);
        temporarySessionAdapter.setOnItemClickListener(new TemporarySessionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String messageAccount, boolean isInitiator, String flashChatId, String giftId, int giftTotalMoney) {
                // 点击item, 启动闪聊会话窗口
                SessionHelper.startP2PFlashChatSession(TemporarySessionListActivity.this, messageAccount, isInitiator, flashChatId, giftId, giftTotalMoney);
            }
        });


        temporarySessionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        /**
         *  添加每一项的分隔符
         */
        temporarySessionList.addItemDecoration(new DividerListItemDecoration(this, LinearLayoutManager.VERTICAL));

        temporarySessionList.setAdapter(temporarySessionAdapter);


        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();

       // Must come after the three fields above are read, since requestData signs with them.
       requestData();
    }


    private  void requestData(){
        // Rebuilding in place keeps the HashMap object the adapter already holds, so text from a
        // broadcast shows without swapping the map.
        messageContent.clear();
        if (messageBeans != null) {
            for (MessageBean messageBean : messageBeans) {
                messageContent.put(messageBean.getMessageAccount(), messageBean.getMessageContent());
            }
        }

        // Keys follow the presenter's argument order; with the current fields the signed values
        // are fkMobile, clientToken, "20", "0".
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("fkMobile", fkMobile);
        hashMap.put("clientToken", clientToken);
        hashMap.put("rows", rows + "");
        hashMap.put("page", page + "");
        String sign = SignUtils.getSign(nakupenda, hashMap);
        // 根据当前用户的手机号码，发送查询 闪聊列表 数据到服务器
        messagePresenter.queryByPageForFlahChat(fkMobile, clientToken, rows + "", page + "", sign);
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    @Override
    public void queryByPageForFlahChat(FlashChatListBean flashChatListBean) {
        // 收到服务器返回数据   显示闪聊列表

        Log.e(TAG, "闪聊列表 code: " + flashChatListBean.getCODE());
        Log.e(TAG, "闪聊列表 msg: " + flashChatListBean.getMSG());
        // On a nonzero code the list and adapter are left unchanged.
        if (flashChatListBean.getCODE() == 0) {
            Log.e(TAG, "闪聊列表 size: " + flashChatListBean.getDATA().getPageInfo().getList().size());
            // Clearing first makes the list mirror only the latest reply.
            listBeans.clear();
            listBeans.addAll(flashChatListBean.getDATA().getPageInfo().getList());
            // 通知更改
            temporarySessionAdapter.refreshAdapter(listBeans, messageContent);
        }
    }


    public class MyReceiver extends BroadcastReceiver {

        public MyReceiver() {
            Log.i(TAG, "MyReceiver");
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.refresh.contact")){
                Log.e(TAG, "onReceive:收到消息更新 ");
                // The broadcast's list replaces the one from the launching intent, and requestData
                // rebuilds messageContent from it before querying again.
                messageBeans = (List<MessageBean>) intent.getSerializableExtra("temporaryMessageBean");
                Log.e(TAG, "onReceive:收到消息更新 size:"+messageBeans.size() );
                requestData();
            }
        }
    }


}
