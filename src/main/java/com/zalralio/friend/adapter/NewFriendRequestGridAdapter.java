package com.zalralio.friend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralio.R;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.friend.bean.NewFriendRequestBean;

import java.util.List;

/**
 * Grid of pending friend requests (item_new_friend_grid): requester's head and name.
 */
public class NewFriendRequestGridAdapter extends BaseAdapter {

    private Context context;
    private List<NewFriendRequestBean> newFriendRequestBeans;

    public NewFriendRequestGridAdapter(Context context, List<NewFriendRequestBean> newFriendRequestBeans) {
        this.context = context;
        this.newFriendRequestBeans = newFriendRequestBeans;
    }

    @Override
    public int getCount() {
        return newFriendRequestBeans == null ? 0 : newFriendRequestBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return newFriendRequestBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_friend_grid, parent, false);
        }
        NewFriendRequestBean bean = newFriendRequestBeans.get(position);
        CircleImageView ivHead = convertView.findViewById(R.id.iv_head);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        Glide.with(context).load(bean.getFriendIcon()).placeholder(R.mipmap.zc_head)
                .error(R.mipmap.zc_head).into(ivHead);
        tvName.setText(bean.getFriendNickName());
        return convertView;
    }
}
