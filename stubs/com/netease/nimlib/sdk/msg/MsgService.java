package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.LocalMessage;
import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

/**
 * Stand-in for the NetEase IM SDK message service, on the in-process cloud: sending stores the
 * message for both sides and hands it to the receiver's observers if the receiver is logged in
 * here; recent contacts and unread counts come from the cloud.
 */
public class MsgService {
    /** setChattingAccount: every session counts as open */
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** setChattingAccount: no session is open */
    public static final String MSG_CHATTING_ACCOUNT_NONE = "none";

    /** sends (or, with resend, sends again) a message made by MessageBuilder */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        int code = NimCloud.get().send((LocalMessage) message);
        return code == 200 ? LocalFuture.<Void>success(null) : LocalFuture.<Void>failed(code);
    }

    /** recent sessions of the logged-in account, latest first */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return LocalFuture.success(NimCloud.get().queryRecentContacts());
    }

    /**
     * The last {@code limit} messages of the session, skipping the newest {@code offset}, oldest
     * first.
     */
    public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, int offset, int limit) {
        return LocalFuture.success(NimCloud.get().queryMessages(account, offset, limit));
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        NimCloud.get().clearUnreadCount(account);
    }

    public int getTotalUnreadCount() {
        return NimCloud.get().getTotalUnreadCount();
    }

    /** the session the user has open (its messages raise no unread count) */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        NimCloud.get().setChattingAccount(account);
    }

    /** the parser of custom attachments; a later one replaces an earlier one */
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimCloud.get().setAttachmentParser(parser);
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        NimCloud.get().setMessageFilter(filter);
    }
}
