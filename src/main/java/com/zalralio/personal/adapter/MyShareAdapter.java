package com.zalralio.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.media.MyVideoActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Rows of my shares (cover, description, time). Tapping one opens MyVideoActivity on the list.
 */
public class MyShareAdapter extends RecyclerView.Adapter<MyShareAdapter.ViewHolder> {
    private Context context;
    private List<ResultDataBean> listBeans;

    public MyShareAdapter(Context context, List<ResultDataBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_share, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResultDataBean bean = listBeans.get(position);
        Glide.with(context).load(bean.getVideoPic()).placeholder(R.drawable.test)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.videoImg);
        String text = bean.getShareDescription();
        if (text == null || text.equals("")) {
            text = bean.getTopicTitle();
        }
        holder.tvTitle.setText(text == null ? "" : text);
        holder.tvTime.setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView videoImg;
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            videoImg = (ImageView) itemView.findViewById(R.id.video_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_share_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_share_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data_bean_list", (Serializable) listBeans);
            bundle.putInt("position", position);
            bundle.putInt("come_from", 7);
            MyVideoActivity.launch((Activity) context, bundle);
        }
    }
}
