/*
 * Shows the chat conversation list kept by MyApplication and redraws it when the application
 * reports a change. setUpView registers the activity as MyApplication's message-change listener,
 * and onDestroy sets that listener back to null before super.onDestroy. setUpData takes the
 * current list from MyApplication for the adapter. messageChange later takes in the new list and
 * updates visibility and the adapter.
 */
package com.zalralio.amessage.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.amessage.adapter.ChatAdapter;
import com.zalralio.amessage.bean.MessageBean;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息
 * 私信列表
 */

public class ChatListActivity extends com.zalralio.base.BaseActivity implements MyApplication.MessageChangeLisenter {
    private String TAG = ChatListActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ChatAdapter chatAdapter;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLl;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;
    List<MessageBean> messageBeans = new ArrayList<>();
    private List<String> accounts = new ArrayList<>();

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        tvNoContentTip.setText("你还没有会话哦");
        noContentTv.setText("快找个好友拉拉家常吧!");
        // Paired with the null set in onDestroy; the two calls must stay together.
        MyApplication.getInstance().setMessageChangeLisenter(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().setMessageChangeLisenter(null);
        super.onDestroy();
    }

    @Override
    protected void setUpData() {
        messageBeans = MyApplication.getInstance().getMessageBeans();
        chatAdapter = new ChatAdapter(this, messageBeans);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // An empty list hides the recycler view entirely.
        if (messageBeans.size() == 0){
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
        }
    }

    //会话列表改变回调
    @Override
    public void messageChange(List<MessageBean> beans, int sumOfUnReadMessages) {
        Log.e(TAG, "消息改变了");
        messageBeans = beans;
        if (beans != null){
            if (beans.size() == 0){
                recyclerView.setVisibility(View.GONE);
            }else {
                recyclerView.setVisibility(View.VISIBLE);
            }
            // The check covers a callback that arrives while chatAdapter is still unset.
            if (chatAdapter != null)
            chatAdapter.notifyDataSetChanged();
        }

    }
}
