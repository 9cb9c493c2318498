/*
 * Shows one RecyclerView row per ResultDataBean using topic_item_view, with a GIF preview and the
 * like count. A tap on a row's rl_rootview passes the whole list and the tapped position to
 * MyVideoActivity with come_from 9. The list passed to the constructor is kept by reference and
 * drives both the row count and each bind.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.media.MyVideoActivity;
import com.zalralio.personal.bean.MyTopicItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人话题
 */

public class MyTopicAdapter extends RecyclerView.Adapter<MyTopicAdapter.ViewHolder> {

    private String TAG = MyTopicAdapter.class.getSimpleName();
    private Context context;
    private List<MyTopicItemBean> myTopicItemBeans;
    private List<ResultDataBean> listBeans;

    public MyTopicAdapter(Context context, List<ResultDataBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String videoPicGif = listBeans.get(position).getVideoPicGif();
        // Only the GIF preview is used here. Without one, the pending Glide load is cancelled and
        // the image is emptied, so a recycled row does not show the previous item's picture.
        if (videoPicGif != null && !videoPicGif.equals("")) {
            Glide.with(context).load(videoPicGif).placeholder(R.drawable.test).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.videoImg);
        } else {
            Glide.clear(holder.videoImg);
            holder.videoImg.setImageDrawable(null);
        }

        // Concatenating with an empty string turns the count into text, so 12 becomes "12";
        // passing the int alone would be read as a resource id.
        holder.tvLikeCount.setText("" + listBeans.get(position).getLikeCount());
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_img)
        ImageView videoImg;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_rootview)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rl_rootview:
                    Bundle bundle = new Bundle();
                    // The cast needs the list to be a Serializable implementation, and the launch
                    // needs context to be an Activity. getLayoutPosition gives the row's position
                    // as currently laid out.
                    bundle.putSerializable("data_bean_list", (Serializable) listBeans);
                    bundle.putInt("position", getLayoutPosition());
                    bundle.putInt("come_from", 9);
                    MyVideoActivity.launch((Activity) context, bundle);
                    break;
            }
        }
    }
}
