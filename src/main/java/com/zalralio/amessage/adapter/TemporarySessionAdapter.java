package com.zalralio.amessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.amessage.bean.FlashChatListBean;
import com.zalralio.base.MyApplication;

import java.util.HashMap;
import java.util.List;

/**
 * Flash chats (闪聊): one row per chat showing the other side (the answerer when I started it, the
 * initiator otherwise) and the last message exchanged with that account.
 */
public class TemporarySessionAdapter extends RecyclerView.Adapter<MessageRowHolder> {

    public interface OnItemClickListener {
        void onItemClick(String messageAccount, boolean isInitiator, String flashChatId, String giftId, int giftTotalMoney);
    }

    private Context context;
    private List<FlashChatListBean.DATABean.PageInfoBean.ListBean> listBeans;
    private HashMap<String, String> messageContent;
    private OnItemClickListener onItemClickListener;

    public TemporarySessionAdapter(Context context, List<FlashChatListBean.DATABean.PageInfoBean.ListBean> listBeans,
                                   HashMap<String, String> messageContent) {
        this.context = context;
        this.listBeans = listBeans;
        this.messageContent = messageContent;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void refreshAdapter(List<FlashChatListBean.DATABean.PageInfoBean.ListBean> listBeans,
                               HashMap<String, String> messageContent) {
        this.listBeans = listBeans;
        this.messageContent = messageContent;
        notifyDataSetChanged();
    }

    /** Whether I started this flash chat (my uuid or mobile is its fkUuid). */
    private static boolean isInitiator(FlashChatListBean.DATABean.PageInfoBean.ListBean bean) {
        String me = bean.getFkUuid();
        return me != null && (me.equals(MyApplication.getInstance().getUserUUID())
                || me.equals(MyApplication.getInstance().getUserMobile()));
    }

    @Override
    public MessageRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MessageRowHolder.create(context, parent);
    }

    @Override
    public void onBindViewHolder(MessageRowHolder holder, int position) {
        final FlashChatListBean.DATABean.PageInfoBean.ListBean bean = listBeans.get(position);
        final boolean initiator = isInitiator(bean);
        final String account = initiator ? bean.getFkUuidAnswer() : bean.getFkUuid();
        String name = initiator ? bean.getUserNameAnswer() : bean.getUserName();
        String head = initiator ? bean.getHeadImgUrlSmallAnswer() : bean.getHeadImgUrlSmall();
        String text = messageContent == null ? null : messageContent.get(account);
        holder.bind(context, head, name, text == null ? "[闪聊]" : text, bean.getCreateTime(), 0, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(account, initiator, String.valueOf(bean.getId()),
                            bean.getGiftId(), bean.getGiftTotalMoney());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }
}
