/*
 * Shows a list of NotificationBean items in a RecyclerView, with one row per item inflated from
 * recyclerview_item_layout and held in a MyViewHolder. The list is passed in at construction or
 * replaced through setNotificationBeans, which redraws every row. Binding writes the message text,
 * loads the icon through Picasso or falls back to a default image, and fills or clears the time,
 * so a recycled row does not keep values from the item it held before.
 */
package com.zalralio.notification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.notification.bean.MyViewHolder;
import com.zalralio.notification.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Built once from the context in the constructor and reused for every row that is inflated.
     */
    private LayoutInflater mInflater;
    private List<NotificationBean> notificationBeans;
    private ArrayList<String> mList;

    public NotificationAdapter(Context mContext, List<NotificationBean> notificationBeans) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.notificationBeans = notificationBeans;
    }

    /**
     * Stores the given list by reference and rebinds all rows; passing null makes the adapter
     * report zero items.
     */
    public void setNotificationBeans(List<NotificationBean> notificationBeans) {
        this.notificationBeans = notificationBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(
                R.layout.recyclerview_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.content.setText(notificationBeans.get(position).getMsg());
        if (notificationBeans.get(position).getIconUrl() != null &&
                !notificationBeans.get(position).getIconUrl().equals("")) {
            Picasso.with(mContext).load(notificationBeans.get(position).getIconUrl()).resize(400, 400).centerCrop()
                    .placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(viewHolder.icon);
        } else {
            // Cancelling first stops a load still running for the row's previous item from
            // replacing the default icon set below.
            Picasso.with(mContext).cancelRequest(viewHolder.icon);
            viewHolder.icon.setImageResource(R.mipmap.zc_head);
        }

        // The time is set only when it is non-null and non-empty; otherwise it is cleared.
        if (notificationBeans.get(position).getTime() != null &&
                !notificationBeans.get(position).getTime().equals("")) {
            viewHolder.tvTime.setText(notificationBeans.get(position).getTime());
        } else {
            viewHolder.tvTime.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return notificationBeans != null ? notificationBeans.size() : 0;
    }

    public void removeItem(int position) {
        notifyDataSetChanged();
    }
}
