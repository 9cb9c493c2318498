package com.zalralio.amessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralio.R;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.friend.bean.NewFriendRequestBean;

import java.util.List;

/**
 * Friend requests sent to me (item_new_friend_request): requester's head, name and time, and a
 * button that accepts (reported to the OnOperatorListener) or says it is accepted.
 */
public class NewFriendRequestAdapter extends RecyclerView.Adapter<NewFriendRequestAdapter.ViewHolder> {

    public interface OnOperatorListener {
        void onCompleteOperation(int position);
    }

    private Context context;
    private List<NewFriendRequestBean> newFriendRequestBeans;
    private OnOperatorListener onOperatorListener;

    public NewFriendRequestAdapter(Context context, List<NewFriendRequestBean> newFriendRequestBeans) {
        this.context = context;
        this.newFriendRequestBeans = newFriendRequestBeans;
    }

    public void setOnOperatorListener(OnOperatorListener onOperatorListener) {
        this.onOperatorListener = onOperatorListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_friend_request, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NewFriendRequestBean bean = newFriendRequestBeans.get(position);
        Glide.with(context).load(bean.getFriendIcon()).placeholder(R.mipmap.zc_head)
                .error(R.mipmap.zc_head).into(holder.ivHead);
        holder.tvName.setText(bean.getFriendNickName());
        holder.tvTime.setText(bean.getCreateTime());
        if (bean.isHasReceive()) {
            holder.tvAccept.setText("已添加");
            holder.tvAccept.setEnabled(false);
            holder.tvAccept.setOnClickListener(null);
        } else {
            holder.tvAccept.setText("接受");
            holder.tvAccept.setEnabled(true);
            holder.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperatorListener != null) {
                        onOperatorListener.onCompleteOperation(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return newFriendRequestBeans == null ? 0 : newFriendRequestBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvAccept;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAccept = itemView.findViewById(R.id.tv_accept);
        }
    }
}
