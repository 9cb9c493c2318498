package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Part of the local stand-in for the NetEase IM cloud: one recent session of an account. The
 * cloud hands out copies, so what the app holds does not change under it.
 */
public class LocalRecentContact implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private String recentMessageId;
    private MsgTypeEnum msgType;
    private String content;
    private long time;
    private MsgAttachment attachment;
    private int unreadCount;

    public LocalRecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    void update(IMMessage last) {
        fromAccount = last.getFromAccount();
        recentMessageId = last.getUuid();
        msgType = last.getMsgType();
        content = last.getContent();
        time = last.getTime();
        attachment = last.getAttachment();
    }

    void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    LocalRecentContact copy() {
        LocalRecentContact c = new LocalRecentContact(contactId, sessionType);
        c.fromAccount = fromAccount;
        c.recentMessageId = recentMessageId;
        c.msgType = msgType;
        c.content = content;
        c.time = time;
        c.attachment = attachment;
        c.unreadCount = unreadCount;
        return c;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        return recentMessageId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public String toString() {
        return "RecentContact{" + contactId + " unread=" + unreadCount + " '" + content + "'}";
    }
}
