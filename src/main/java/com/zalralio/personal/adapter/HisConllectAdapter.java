/*
 * Shows another user's collected videos in a RecyclerView, one card per ResultDataBean. Binding
 * picks a cover image, preferring the animated picture over the still one, and shows the topic
 * title. Tapping a card passes the whole list and the tapped position to MyVideoActivity. onResult
 * swaps in a list returned through an Intent and redraws every card.
 */
package com.zalralio.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import java.io.Serializable;
import java.util.List;

public class HisConllectAdapter extends RecyclerView.Adapter<HisConllectAdapter.ViewHolder>{

    private Context context;

    /**
     * Shared by binding and by the click handler; onResult replaces it, so a later click sends the
     * new list.
     */
    private List<ResultDataBean> resultData;


    public HisConllectAdapter(
            Context context, List<ResultDataBean> resultData) {
        this.context = context;
        this.resultData = resultData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the item root's layout_* attributes (160dp high) apply.
        View view = LayoutInflater.from(context).inflate(R.layout.his_conllect_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imgUrl = resultData.get(position).getVideoPicGif();
        // Despite its name, likeCount holds the topic title, and tvLikeCount displays it.
        String likeCount = resultData.get(position).getTopicTitle();
        resultData.get(position).getEarnCoin(); // 赚取的金币
        // A non-empty GIF URL is used as is. The still picture is used only when
        // the GIF URL is null or empty and the picture URL is non-empty.
        if (imgUrl != null && !imgUrl.equals("")) {
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk rather than the
            // resized result, so rebinding the same URL reads from the cache.
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.test)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.videoImg);
        } else {
            String imgUrlJpg = resultData.get(position).getVideoPic();
            if (imgUrlJpg != null && !imgUrlJpg.equals("")) {
                Glide.with(context)
                        .load(imgUrlJpg)
                        .placeholder(R.drawable.test)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.videoImg);
            } else {
                // Clearing the Glide request stops an earlier item's cover from arriving after the
                // view has been blanked.
                Glide.clear(holder.videoImg);
                holder.videoImg.setImageDrawable(null);
            }
        }

        // A null title becomes empty text so the recycled card does not keep the old title.
        if (likeCount != null) {
            holder.tvLikeCount.setText(likeCount);
        } else {
            holder.tvLikeCount.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no cards.
        return resultData == null ? 0 : resultData.size();
    }

    public void onResult(Intent data) {
        // Reads the same key that the click handler writes. If the extra is missing, resultData
        // becomes null and getItemCount reports 0.
        resultData = (List<ResultDataBean>) data.getSerializableExtra("data_bean_list");
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_img)
        ImageView videoImg;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.tv_earn_coin)
        TextView tvEarnCoin; // 赚取金币
        @BindView(R.id.tv_reply_coin)
        TextView tvReplyCoin; // 回复数

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardview)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.cardview:
                    Bundle bundle = new Bundle();
                    // The cast requires the List passed to the constructor to be Serializable,
                    // otherwise it throws ClassCastException.
                    bundle.putSerializable("data_bean_list", (Serializable) resultData);
                    // The tapped index travels with the full list so the receiving screen can find
                    // the item inside it.
                    bundle.putInt("position", getLayoutPosition());
                    bundle.putInt("come_from", 9);

                    MyVideoActivity.launch((Activity) context, bundle);
                    break;
                default:
                    break;
            }
        }
    }
}
