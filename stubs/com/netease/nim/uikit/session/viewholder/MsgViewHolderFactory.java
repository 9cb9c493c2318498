package com.netease.nim.uikit.session.viewholder;

import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase IM UIKit choice of view holder per message: the one registered for
 * the attachment's class (or a superclass of it), tips as tips, text otherwise. Audio messages
 * and call records have their holders from the start.
 */
public class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    static {
        register(AudioAttachment.class, YchViewHolderAudio.class);
        register(AVChatAttachment.class, MsgViewHolderAVChat.class);
    }

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return MsgViewHolderTip.class;
        }
        MsgAttachment attachment = message.getAttachment();
        if (message.getMsgType() != MsgTypeEnum.text && attachment != null) {
            Class<?> c = attachment.getClass();
            while (c != null && c != Object.class) {
                Class<? extends MsgViewHolderBase> holder = viewHolders.get(c);
                if (holder != null) {
                    return holder;
                }
                c = c.getSuperclass();
            }
        }
        return MsgViewHolderText.class;
    }
}
