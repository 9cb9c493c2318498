/*
 * Shows a list of groups, each a letter heading over a nested two-column grid of friends.
 * onBindViewHolder uppercases the group's letter and builds a new AMessageFriendAdater for that
 * group's friend list, with clicks routed to the MessageActivity. Only the three-argument
 * constructor sets messageActivity. With the two-argument one it stays null, and that null is what
 * each nested adapter and click hookup receives.
 */
package com.zalralio.amessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.R;
import com.zalralio.amessage.activity.MessageActivity;
import com.zalralio.amessage.activity.MyGridLayoutManager;
import com.zalralio.amessage.bean.MessageClassifyBean;

import java.util.List;

public class MessageClassifyAdapter extends RecyclerView.Adapter<MessageClassifyAdapter.ViewHolder> {

    private String TAG=MessageClassifyAdapter.class.getSimpleName();
    private Context context;
    private List<MessageClassifyBean> messageClassifyBeanList;
    /**
     * Overwritten on every bind, so it holds only the nested adapter of the most recently bound
     * row.
     */
    private AMessageFriendAdater aMessageFriendAdater;
    private MessageActivity messageActivity;

    public MessageClassifyAdapter(Context context, List<MessageClassifyBean> messageClassifyBeanList) {
        this.context = context;
        this.messageClassifyBeanList = messageClassifyBeanList;
    }

    public MessageClassifyAdapter(Context context, List<MessageClassifyBean> messageClassifyBeanList, MessageActivity messageActivity) {
        this.context = context;
        this.messageClassifyBeanList = messageClassifyBeanList;
        this.messageActivity=messageActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_class,null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
            // Each bean's letter must be non-null. A letter "b" is shown as "B".
            holder.tvLetter.setText(messageClassifyBeanList.get(position)
                    .getLetter().toUpperCase());


            // A fresh nested adapter is made on every bind. A recycled row therefore shows the
            // friend list of its new position, not the old one.
            aMessageFriendAdater = new AMessageFriendAdater(context,
                    messageClassifyBeanList.get(position)
                            .getFriendList(),messageActivity);
            aMessageFriendAdater.setRecyclerViewClick(messageActivity);
            // A new two-column layout manager is set on each bind, replacing the one from the
            // row's previous use.
            holder.messageClassifyRecyclerview.setLayoutManager(new MyGridLayoutManager(context,2));
            holder.messageClassifyRecyclerview.setAdapter(aMessageFriendAdater);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return messageClassifyBeanList==null?0:messageClassifyBeanList.size();
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind through the generated
     * MessageClassifyAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_letter)
        TextView tvLetter;
        @BindView(R.id.message_classify_recyclerview)
        RecyclerView messageClassifyRecyclerview;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
