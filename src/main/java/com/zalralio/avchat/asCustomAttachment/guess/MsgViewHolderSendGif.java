/*
 * Shows a gift message as plain text: the gift name followed by "!", so a name of Cake shows as
 * "Cake!".
 */
package com.zalralio.avchat.asCustomAttachment.guess;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;

public class MsgViewHolderSendGif extends MsgViewHolderText
{

    public MsgViewHolderSendGif(BaseMultiItemFetchLoadAdapter adapter)
    {
        super(adapter);
    }

    @Override
    protected String getDisplayText()
    {
        // The attachment must be a SendGiftAttachment; a null name displays as "null!".
        SendGiftAttachment attachment = (SendGiftAttachment) message.getAttachment();
        return attachment.getmGiftName() + "!";
    }
}
