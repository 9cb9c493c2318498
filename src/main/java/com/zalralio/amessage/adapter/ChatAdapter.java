package com.zalralio.amessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.amessage.bean.MessageBean;
import com.zalralio.amessage.session.SessionHelper;
import com.zalralio.base.MyApplication;

import java.util.List;

/**
 * Recent chats: one row per friend with the last message, its time and the unread count; a tap
 * opens the chat.
 */
public class ChatAdapter extends RecyclerView.Adapter<MessageRowHolder> {

    private Context context;
    private List<MessageBean> messageBeans;

    public ChatAdapter(Context context, List<MessageBean> messageBeans) {
        this.context = context;
        this.messageBeans = messageBeans;
    }

    @Override
    public MessageRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MessageRowHolder.create(context, parent);
    }

    @Override
    public void onBindViewHolder(MessageRowHolder holder, int position) {
        final MessageBean bean = messageBeans.get(position);
        holder.bind(context, bean.getIconUrl(), bean.getMessageTitle(), MessageAdapter.chatText(bean),
                bean.getMessageTime(), bean.getUnReadMessageCount(), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().setContactHeadUrl(bean.getIconUrl());
                MyApplication.getInstance().setContactName(bean.getMessageTitle());
                SessionHelper.startP2PSession(context, bean.getMessageAccount());
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageBeans == null ? 0 : messageBeans.size();
    }
}
