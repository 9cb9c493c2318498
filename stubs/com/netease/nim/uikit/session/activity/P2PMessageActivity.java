package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.a_messager.helps.ContantFiles;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.audio.MessageAudioControl;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.module.input.InputPanel;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM UIKit P2P chat screen: the title (the other side's name and online
 * state), the message list (each message drawn by the view holder registered for its
 * attachment, text otherwise) and the input panel (text, emoticons, voice, gift and the action
 * buttons of the session customisation). Opened through NimUIKit.startP2PSession / startChatting.
 */
public class P2PMessageActivity extends FragmentActivity implements ModuleProxy {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_CUSTOMIZATION = "customization";
    private static final int HISTORY_LIMIT = 100;

    private String account;
    private Container container;
    private final List<IMMessage> items = new ArrayList<>();
    private MsgAdapter adapter;
    private RecyclerView messageListView;
    private InputPanel inputPanel;

    public static void start(Context context, String account, SessionCustomization customization) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        if (customization != null) {
            intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_p2p_message_activity);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        SessionCustomization customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        if (customization == null) {
            customization = NimUIKit.getCommonP2PSessionCustomization();
        }

        // the gift dialog and the gift view send to the account of the open chat
        ContantFiles.getmContantInstance().setAcount(account);
        getSharedPreferences("userInfoConfig", MODE_PRIVATE).edit().putString("contactID", account).apply();

        findViewById(R.id.nim_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showTitle();

        container = new Container(this, account, SessionTypeEnum.P2P, this);
        messageListView = (RecyclerView) findViewById(R.id.nim_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        // rows appear and change at once (a status change would otherwise cross-fade the row)
        messageListView.setItemAnimator(null);
        adapter = new MsgAdapter(this, items);
        adapter.setEventListener(new MsgAdapter.ViewHolderEventListener() {
            @Override
            public void onFailedBtnClick(IMMessage resendMessage) {
                resend(resendMessage);
            }
        });
        messageListView.setAdapter(adapter);

        List<BaseAction> actions = new ArrayList<>();
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
        inputPanel = new InputPanel(container, findViewById(R.id.nim_input_panel), actions);

        registerObservers(true);
        loadHistory();
    }

    private void showTitle() {
        String name = null;
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        if (info != null) {
            name = info.getName();
        }
        ((TextView) findViewById(R.id.nim_title_name)).setText(TextUtils.isEmpty(name) ? account : name);
        TextView state = (TextView) findViewById(R.id.nim_title_state);
        String stateText = NimUIKit.getOnlineStateContentProvider() == null ? null
                : NimUIKit.getOnlineStateContentProvider().getDetailDisplay(account);
        state.setText(stateText);
        state.setVisibility(TextUtils.isEmpty(stateText) ? View.GONE : View.VISIBLE);
    }

    private void loadHistory() {
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0, HISTORY_LIMIT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result == null || isFinishing()) {
                            return;
                        }
                        for (IMMessage m : result) {
                            addOrUpdate(m);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // messages of the open chat count as read
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        MessageAudioControl.getInstance(this).stopAudio();
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
    }

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage m : messages) {
                if (account.equals(m.getSessionId())) {
                    addOrUpdate(m);
                }
            }
        }
    };

    /** own messages: sent, failed, and records of calls this side placed */
    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (account.equals(message.getSessionId())) {
                addOrUpdate(message);
            }
        }
    };

    private void addOrUpdate(IMMessage message) {
        int index = adapter.indexOf(message);
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyItemChanged(index);
            return;
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        messageListView.scrollToPosition(items.size() - 1);
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        addOrUpdate(message);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(sendCallback(message));
        return true;
    }

    private void resend(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(sendCallback(message));
    }

    private RequestCallback<Void> sendCallback(final IMMessage message) {
        return new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                addOrUpdate(message);
            }

            @Override
            public void onFailed(int code) {
                addOrUpdate(message);
                Toast.makeText(P2PMessageActivity.this, R.string.nim_send_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                addOrUpdate(message);
            }
        };
    }
}
