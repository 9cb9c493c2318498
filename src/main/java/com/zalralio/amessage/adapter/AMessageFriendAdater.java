package com.zalralio.amessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.a_messager.bean.RankFriendResult;
import com.zalralio.R;
import com.zalralio.amessage.activity.MessageActivity;
import com.zalralio.amessage.interfaces.recyclerViewClick.RecyclerViewClick;
import com.zalralio.amessage.weight.message.CircleImageView;

import java.util.List;

/**
 * Friend cards of one letter group (item_message_friend): head, remark or name, and the buttons
 * video call, remove mask and more. Clicks go to the RecyclerViewClick; without one (no
 * MessageActivity) the cards only show. The mask button shows while my mask is still on for the
 * friend, as MessageActivity knows it.
 */
public class AMessageFriendAdater extends RecyclerView.Adapter<AMessageFriendAdater.ViewHolder> {

    private Context context;
    private List<RankFriendResult> friendList;
    private MessageActivity messageActivity;
    private RecyclerViewClick recyclerViewClick;

    public AMessageFriendAdater(Context context, List<RankFriendResult> friendList, MessageActivity messageActivity) {
        this.context = context;
        this.friendList = friendList;
        this.messageActivity = messageActivity;
    }

    public void setRecyclerViewClick(RecyclerViewClick recyclerViewClick) {
        this.recyclerViewClick = recyclerViewClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RankFriendResult friend = friendList.get(position);
        final String name = TextUtils.isEmpty(friend.getRemarkName()) ? friend.getUserNameFriend() : friend.getRemarkName();
        holder.tvName.setText(name);
        Glide.with(context).load(friend.getHeadImgUrlSmallFriend())
                .placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(holder.ivHead);

        boolean maskOn = messageActivity != null && !messageActivity.isMaskRemoved(friend.getFkMobileFriend());
        holder.tvMask.setVisibility(maskOn ? View.VISIBLE : View.GONE);
        int controls = recyclerViewClick == null ? View.GONE : View.VISIBLE;
        holder.tvVideo.setVisibility(controls);
        holder.tvMore.setVisibility(controls);
        if (recyclerViewClick == null) {
            return;
        }
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewClick.mCircleViewClick(friend.getFkMobile(), friend.getFkMobileFriend(), name,
                        friend.getHeadImgUrlSmallFriend(), "", holder.getAdapterPosition());
            }
        });
        holder.tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewClick.cardVideoClick(holder.getAdapterPosition(), friend.getFkMobileFriend(),
                        friend.getFkMobileFriend(), name, friend.getHeadImgUrlSmallFriend(), "");
            }
        });
        holder.tvMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewClick.maskClick(friend, 0, holder.getAdapterPosition());
            }
        });
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewClick.moreClick(friend, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendList == null ? 0 : friendList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivHead;
        TextView tvName;
        TextView tvVideo;
        TextView tvMask;
        TextView tvMore;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.friend_head);
            tvName = itemView.findViewById(R.id.friend_name);
            tvVideo = itemView.findViewById(R.id.friend_video);
            tvMask = itemView.findViewById(R.id.friend_mask);
            tvMore = itemView.findViewById(R.id.friend_more);
        }
    }
}
