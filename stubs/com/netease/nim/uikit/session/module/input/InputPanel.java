package com.netease.nim.uikit.session.module.input;

import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.a_messager.MessageSendGiftFragment;
import com.netease.nim.uikit.common.ui.popupmenu.PopAudioView;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Stand-in for the NetEase IM UIKit input panel of the chat screen: a text box that sends, an
 * emoticon picker, a voice key (records in PopAudioView), a gift key (the gift dialog; the picked
 * gift goes to the actions' gift click) and the action buttons.
 */
public class InputPanel implements IEmoticonSelectedListener {
    public static final int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 60;

    private final Container container;
    private final View view;
    private final List<BaseAction> actions;
    private final EditText messageEditText;
    private final View audioButton;
    private final EmoticonPickerView emoticonPickerView;
    private PopAudioView popAudioView;

    public InputPanel(Container container, View view, List<BaseAction> actions) {
        this.container = container;
        this.view = view;
        this.actions = actions;
        messageEditText = (EditText) view.findViewById(R.id.nim_input_edit);
        audioButton = view.findViewById(R.id.nim_input_audio);
        emoticonPickerView = (EmoticonPickerView) view.findViewById(R.id.nim_input_emoticon);
        init();
    }

    private void init() {
        view.findViewById(R.id.nim_input_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSend();
            }
        });
        messageEditText.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                MoonUtil.replaceEmoticons(container.activity, s, start, count);
            }
        });
        view.findViewById(R.id.nim_input_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emoticonPickerView.getVisibility() == View.VISIBLE) {
                    emoticonPickerView.setVisibility(View.GONE);
                } else {
                    emoticonPickerView.setVisibility(View.VISIBLE);
                    emoticonPickerView.show(InputPanel.this);
                }
            }
        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVoiceLayout();
            }
        });
        view.findViewById(R.id.nim_input_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftPanel();
            }
        });
        ActionsPanel.init(view, actions);
        view.findViewById(R.id.actionsLayout).setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void onTextMessageSend() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    private void showVoiceLayout() {
        audioButton.setSelected(true);
        emoticonPickerView.setVisibility(View.GONE);
        if (popAudioView == null) {
            popAudioView = new PopAudioView(container.activity, container, this);
        }
        popAudioView.show();
    }

    /** the voice recorder closed: back to the text box */
    public void hideVoiceLayout() {
        audioButton.setSelected(false);
        messageEditText.requestFocus();
    }

    /** the recorder's send key */
    public void onAudioMessageSend(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    private void showGiftPanel() {
        if (!(container.activity instanceof FragmentActivity)) {
            return;
        }
        MessageSendGiftFragment fragment = new MessageSendGiftFragment();
        fragment.setGiftButtonClick(new MessageSendGiftFragment.GiftButtonClick() {
            @Override
            public void onClick(String giftName, String giftPrice, int gifId, String giftCount, String imageStr) {
                for (BaseAction action : actions) {
                    action.onClick(giftCount, gifId, giftName, giftPrice, imageStr);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        fragment.show(((FragmentActivity) container.activity).getSupportFragmentManager(), "gift");
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable editable = messageEditText.getText();
        if ("/DEL".equals(key)) {
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return;
        }
        int start = Math.max(0, messageEditText.getSelectionStart());
        int end = Math.max(start, messageEditText.getSelectionEnd());
        editable.replace(start, end, key);
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        // the picker offers emoticons only, no stickers
    }

    @Override
    public void onEmojiSend() {
        onTextMessageSend();
    }
}
