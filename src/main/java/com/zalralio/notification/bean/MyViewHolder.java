/*
 * Holds the views of one recyclerview_item_layout row. ButterKnife looks them up by id in the
 * constructor, and they are exposed as public fields that NotificationAdapter writes to directly.
 */
package com.zalralio.notification.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    public CircleImageView icon;
    @BindView(R.id.item_content)
    public TextView content;
    @BindView(R.id.item_layout)
    public LinearLayout layout;
    @BindView(R.id.item_delete)
    public TextView delete;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    public MyViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
