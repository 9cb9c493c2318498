package com.zalralio.amessage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.amessage.bean.MessageBean;
import com.zalralio.amessage.session.extension.CustomAttachmentType;
import com.zalralio.base.MyApplication;
import com.zalralio.notification.activity.DoudleOfficialAssistantActivity;
import com.zalralio.notification.bean.NotificationBean;
import com.zalralio.notification.bean.NotificationNewResultBean;

import java.util.List;

/**
 * The messages tab: the official-assistant row first (latest official notice; opens the
 * assistant), then my recent chats (MyApplication's list, read at every refresh; a tap goes to
 * the OnItemClickListener), then my personal notices.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageRowHolder> {

    public interface OnItemClickListener {
        void onItemClick(String messageAccount, int unReadNum, String otherArea, String otherUserName,
                         String otherSmallImgUrl, String otherBigImgUrl, boolean isRequester, String createTime,
                         String contentID, String rewardCoin, String question, String userName, String headImgUrl);
    }

    private static final int TYPE_OFFICIAL = 0;
    private static final int TYPE_CHAT = 1;
    private static final int TYPE_NOTICE = 2;

    private Context context;
    private List<NotificationBean> notificationBeans;
    private NotificationNewResultBean.DATABean.NoticeGfBean noticeGfBean;
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<NotificationBean> notificationBeans) {
        this.context = context;
        this.notificationBeans = notificationBeans;
    }

    public void setNotificationBeans(List<NotificationBean> notificationBeans) {
        this.notificationBeans = notificationBeans;
        notifyDataSetChanged();
    }

    public void setNoticeGfBean(NotificationNewResultBean.DATABean.NoticeGfBean noticeGfBean) {
        this.noticeGfBean = noticeGfBean;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<MessageBean> chats() {
        return MyApplication.getInstance().getMessageBeans();
    }

    private int chatCount() {
        List<MessageBean> chats = chats();
        return chats == null ? 0 : chats.size();
    }

    /** Text of a chat row: an appointment card shows its question. */
    static String chatText(MessageBean bean) {
        if (bean.getType() == CustomAttachmentType.Appointment) {
            return "[预约] " + (bean.getQuestion() == null ? "" : bean.getQuestion());
        }
        return bean.getMessageContent();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_OFFICIAL;
        }
        return position <= chatCount() ? TYPE_CHAT : TYPE_NOTICE;
    }

    @Override
    public MessageRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MessageRowHolder.create(context, parent);
    }

    @Override
    public void onBindViewHolder(MessageRowHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_OFFICIAL:
                if (noticeGfBean != null) {
                    holder.bind(context, noticeGfBean.getHeadImgUrlSmallGf(), "都兜官网小助手",
                            noticeGfBean.getTitle() != null ? noticeGfBean.getTitle() : noticeGfBean.getContent(),
                            noticeGfBean.getCreateTime(), 0, null);
                } else {
                    holder.bind(context, null, "都兜官网小助手", "暂时还没有官方通知", "", 0, null);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, DoudleOfficialAssistantActivity.class));
                    }
                });
                break;
            case TYPE_CHAT:
                final MessageBean bean = chats().get(position - 1);
                holder.bind(context, bean.getIconUrl(), bean.getMessageTitle(), chatText(bean),
                        bean.getMessageTime(), bean.getUnReadMessageCount(), null);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(bean.getMessageAccount(), bean.getUnReadMessageCount(), "",
                                    bean.getMessageTitle(), bean.getIconUrl(), bean.getIconUrl(), false,
                                    bean.getCreateTime(), bean.getContentID(), bean.getRewardCoin(), bean.getQuestion(),
                                    bean.getMessageTitle(), bean.getIconUrl());
                        }
                    }
                });
                break;
            default:
                NotificationBean notice = notificationBeans.get(position - 1 - chatCount());
                holder.bind(context, notice.getIconUrl(), notice.getUserName(), notice.getMsg(), notice.getTime(), 0, null);
                holder.itemView.setOnClickListener(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return 1 + chatCount() + (notificationBeans == null ? 0 : notificationBeans.size());
    }
}
