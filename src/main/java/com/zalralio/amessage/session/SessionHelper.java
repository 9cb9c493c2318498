package com.zalralio.amessage.session;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderAVChat;
import com.netease.nim.uikit.session.viewholder.YchViewHolderAudio;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zalralio.amessage.session.action.BaseGiftAction;
import com.zalralio.amessage.session.action.GuessAction;
import com.zalralio.avchat.asCustomAttachment.file.MsgViewHodleSendGif;
import com.zalralio.avchat.asCustomAttachment.file.SendGifAttachment;

import java.util.ArrayList;

/**
 * The app's chat-screen customisation for the IM UIKit, and the entries that open a chat.
 */
public class SessionHelper {

    private static SessionCustomization p2pCustomization;

    /**
     * Registers the app's message cells (voice with seek bar, call records, gifts as the custom
     * parser produces them) and the input-panel actions (guess, gift) of every P2P chat.
     */
    public static void init() {
        NimUIKit.registerMsgItemViewHolder(AudioAttachment.class, YchViewHolderAudio.class);
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, MsgViewHolderAVChat.class);
        NimUIKit.registerMsgItemViewHolder(SendGifAttachment.class, MsgViewHodleSendGif.class);
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
    }

    private static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization();
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new GuessAction());
            actions.add(new BaseGiftAction());
            p2pCustomization.actions = actions;
        }
        return p2pCustomization;
    }

    /** Opens the P2P chat with the account. */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startChatting(context, account, SessionTypeEnum.P2P,
                getP2pCustomization());
    }

    /**
     * Opens a flash chat (闪聊) with the account. The chat screen has no flash-chat mode, so this is
     * the P2P chat; the initiator flag, chat id and gift are not shown there.
     */
    public static void startP2PFlashChatSession(Context context, String account, boolean isInitiator,
                                                String flashChatId, String giftId, int giftTotalMoney) {
        startP2PSession(context, account);
    }
}
