/*
 * Shows another user's original videos as RecyclerView cards built from ResultDataBean items. Each
 * bind shows a cover, preferring the animated picture URL over the still one, along with the topic
 * title. Tapping a card sends the whole list and the tapped position to MyVideoActivity. onResult
 * replaces the list only when both the Intent and its extra are present, then redraws.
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

public class HisOriginalAdapter extends RecyclerView.Adapter<HisOriginalAdapter.ViewHolder> {

    private String TAG = HisOriginalAdapter.class.getSimpleName();

    private Context context;
    /**
     * Set by the constructor and replaced only in onResult; binding, counting and the click
     * handler all read it.
     */
    private List<ResultDataBean> mResultDataBean;

    public HisOriginalAdapter(Context context, List<ResultDataBean> mResultDataBean) {
        this.context = context;
        this.mResultDataBean = mResultDataBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card layout params from the
        // RecyclerView without attaching it yet, which the RecyclerView does itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.his_origin_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String imgUrlGif = mResultDataBean.get(position).getVideoPicGif();
        // likeCount holds the topic title, which tvLikeCount shows.
        String likeCount = mResultDataBean.get(position).getTopicTitle();
        mResultDataBean.get(position).getRewardCoin(); // 赚取金币
        // A non-empty GIF URL is used as is. The still picture is used only when
        // the GIF URL is null or empty and the picture URL is non-empty.
        if (imgUrlGif != null && !imgUrlGif.equals("")) {
            // SOURCE caches the original download rather than the resized image, so the same cover
            // is fetched from the network only once.
            Glide.with(context)
                    .load(imgUrlGif)
                    .placeholder(R.drawable.test)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.videoImg);
        } else {
            String imgUrlJpg = mResultDataBean.get(position).getVideoPic();
            if (imgUrlJpg != null && !imgUrlJpg.equals("")) {
                Glide.with(context)
                        .load(imgUrlJpg)
                        .placeholder(R.drawable.test)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.videoImg);
            } else {
                // With no usable URL, the pending request is cleared and the placeholder drawable
                // is shown, so a recycled card does not keep an older cover.
                Glide.clear(holder.videoImg);
                holder.videoImg.setImageResource(R.drawable.test);
            }
        }

        // A null title becomes empty text so a recycled card drops the previous title.
        if (likeCount != null) {
            holder.tvLikeCount.setText(likeCount);
        } else {
            holder.tvLikeCount.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cards are shown.
        if (mResultDataBean == null){
            return 0;
        }
        return mResultDataBean.size();
    }

    public void onResult(Intent data) {
        // A null Intent or a missing extra leaves the current list and display untouched; for
        // example, a result returned with no data changes nothing.
        if (data != null){
            Serializable serializable = data.getSerializableExtra("data_bean_list");
            if (serializable != null){
                // The element type is not checked at runtime, so a list holding other elements
                // fails only when binding reads one of them.
                mResultDataBean = (List<ResultDataBean>) serializable;
                notifyDataSetChanged();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_img) // 视频封面
                ImageView videoImg;
        @BindView(R.id.tv_like_count)
                TextView tvLikeCount;
        @BindView(R.id.tv_earn_coin)
        TextView tvEarnCoin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardview)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.cardview:
                    Bundle bundle = new Bundle();
                    // The cast requires the list given to the constructor or to onResult to be
                    // Serializable, otherwise it throws ClassCastException.
                    bundle.putSerializable("data_bean_list", (Serializable) mResultDataBean);
                    // The tapped index is sent along with the full list so the receiving screen
                    // can find the item inside it.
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
