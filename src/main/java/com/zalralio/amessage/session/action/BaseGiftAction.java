/*
 * An input-panel action that sends a gift as a custom chat message to the account and session type
 * the base action reports. The no-argument click does nothing; the gift details arrive through the
 * five-argument overload.
 */
package com.zalralio.amessage.session.action;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.R;
import com.zalralio.avchat.asCustomAttachment.file.SendGifAttachment;

public class BaseGiftAction extends BaseAction {
    private String TAG = BaseGiftAction.class.getSimpleName();


    public BaseGiftAction() {
        super(R.drawable.nim_emoji_icon, R.string.input_panel_guess);
    }


    @Override
    public void onClick() {

    }

    /**
     * 发送礼物消息，总价为单价乘以数量
     */
    @Override
    public void onClick(String totalMoney, int gifId, String giftName, String giftPrice, String imageStr) {
        // totalMoney is used as the gift count, and the gold needed is unit price times that
        // count. For example, giftPrice "5" and totalMoney "3" give count 3 and needGold 15. A
        // non-numeric string throws NumberFormatException here, and nothing catches it.
        SendGifAttachment attachment = new SendGifAttachment();

        attachment.setmGitId(gifId);

        attachment.setImageStr(imageStr);
        attachment.setmGiftName(giftName);
        attachment.setmCount(Integer.parseInt(totalMoney));
        attachment.setmNeedGold(Integer.parseInt(giftPrice) * Integer.parseInt(totalMoney));

        IMMessage msg = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment);

        sendMessage(msg);
    }

}
