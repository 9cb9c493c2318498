package com.zalralio.amessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralio.R;
import com.zalralio.amessage.weight.message.CircleImageView;

/**
 * Row of the message lists (item_message_row): head, title, text, time, unread count and an
 * optional picture of the share concerned.
 */
class MessageRowHolder extends RecyclerView.ViewHolder {

    final CircleImageView ivHead;
    final TextView tvTitle;
    final TextView tvContent;
    final TextView tvTime;
    final TextView tvUnread;
    final ImageView ivPic;

    MessageRowHolder(View itemView) {
        super(itemView);
        ivHead = itemView.findViewById(R.id.iv_head);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvUnread = itemView.findViewById(R.id.tv_unread);
        ivPic = itemView.findViewById(R.id.iv_pic);
    }

    static MessageRowHolder create(Context context, ViewGroup parent) {
        return new MessageRowHolder(LayoutInflater.from(context).inflate(R.layout.item_message_row, parent, false));
    }

    /** Fills the row; a null picture hides it, an unread count of 0 hides the badge. */
    void bind(Context context, String headUrl, String title, String content, String time, int unread, String picUrl) {
        Glide.with(context).load(headUrl).placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(ivHead);
        tvTitle.setText(title == null ? "" : title);
        tvContent.setText(content == null ? "" : content);
        tvTime.setText(time == null ? "" : time);
        if (unread > 0) {
            tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            tvUnread.setVisibility(View.VISIBLE);
        } else {
            tvUnread.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(picUrl)) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(picUrl).into(ivPic);
        }
    }
}
