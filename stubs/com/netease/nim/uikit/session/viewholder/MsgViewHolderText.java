package com.netease.nim.uikit.session.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.emoji.MoonUtil;

/**
 * Stand-in for the NetEase IM UIKit text row: the message text with its emoticons (subclasses
 * change the text through getDisplayText). A message with an attachment but no text, and no
 * holder of its own, reads "[自定义消息]".
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setTextColor(isReceivedMessage() ? Color.parseColor("#333333") : Color.WHITE);
        String text = getDisplayText();
        if (TextUtils.isEmpty(text) && message.getAttachment() != null) {
            text = context.getString(R.string.nim_status_bar_custom_message);
        }
        MoonUtil.identifyFaceExpression(context, bodyTextView, text);
    }

    protected String getDisplayText() {
        return message.getContent();
    }
}
