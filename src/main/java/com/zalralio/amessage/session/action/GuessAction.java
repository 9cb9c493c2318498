/*
 * An input-panel action that, when clicked, sends a new GuessAttachment as a custom message in the
 * current session.
 */
package com.zalralio.amessage.session.action;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.R;
import com.zalralio.amessage.session.extension.GuessAttachment;

public class GuessAction extends BaseAction {



    public GuessAction() {
        super(R.drawable.nim_emoji_icon, R.string.input_panel_guess);
    }

    @Override
    public void onClick() {
        GuessAttachment attachment = new GuessAttachment();
        IMMessage msg;
        if (getContainer() == null || getContainer().sessionType != SessionTypeEnum.ChatRoom) {
            msg = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment.getValue().getDesc(), attachment);
        }
        // The attachment's value description is passed as the message's text content alongside the
        // attachment, and the message goes to the base action's account and session type.
        msg = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment.getValue().getDesc(), attachment);
        sendMessage(msg);
    }


}
