/*
 * Shows one RecyclerView row per ResultDataBean using item_my_question, with a preview image, a
 * title line and a coin count. onBindViewHolder picks the preview from the bean's GIF or its still
 * picture. A tap on a row's cardview hands the whole list and the tapped position to
 * MyVideoActivity. onResult later swaps in the list carried back in an Intent and redraws every
 * row.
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

public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.ViewHolder> {

    private String TAG = MyCollectAdapter.class.getSimpleName();
    private Context context;
    private List<ResultDataBean> mResultDataBean;

    /**
     * The caller's list is kept by reference, not copied, so changes made to it show up after a
     * notify call.
     */
    public MyCollectAdapter(Context context, List<ResultDataBean> mResultDataBeans) {
        this.context = context;
        this.mResultDataBean = mResultDataBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String videoPicGif = mResultDataBean.get(position).getVideoPicGif();
        int earnCoin = mResultDataBean.get(position).getRewardCoin();
        // A non-empty GIF takes priority, and it is the only case in which the title line is
        // shown. With only a still picture, that picture loads but the title is hidden. With
        // neither, the pending load is cancelled and the image is emptied, so a recycled row does
        // not keep the previous item's picture.
        if (videoPicGif != null && !videoPicGif.equals("")) {
            Glide.with(context).load(videoPicGif).placeholder(R.drawable.test).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.videoImg);
            holder.tvLikeCount.setVisibility(View.VISIBLE);
        } else {
            String videoPic = mResultDataBean.get(position).getVideoPic();
            if (videoPic != null && !videoPic.equals("")) {
                Glide.with(context).load(videoPic).placeholder(R.drawable.test).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.videoImg);
            } else {
                Glide.clear(holder.videoImg);
                holder.videoImg.setImageDrawable(null);
            }
            holder.tvLikeCount.setVisibility(View.GONE);
        }
        String topicTitle = mResultDataBean.get(position).getTopicTitle();
        if (topicTitle != null) {
            holder.tvLikeCount.setText(topicTitle);
        }
        // A reward of zero or less hides the count; for example, a reward of 15 is shown as the
        // text "15".
        if (earnCoin > 0) {
            holder.tvEarnCoin.setText("" + earnCoin);
            holder.tvEarnCoin.setVisibility(View.VISIBLE);
        } else {
            holder.tvEarnCoin.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; onResult sets a null list when the Intent has no such
        // extra.
        return mResultDataBean == null ? 0 : mResultDataBean.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_img)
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
                    // The list must be a Serializable implementation such as ArrayList or this
                    // cast throws, and context must be an Activity for the launch cast. This
                    // adapter passes come_from 6.
                    bundle.putSerializable("data_bean_list", (Serializable) mResultDataBean);
                    bundle.putInt("position", getLayoutPosition());
                    bundle.putInt("come_from", 6);
                    MyVideoActivity.launch((Activity) context, bundle);
                    break;
            }
        }
    }

    /**
     * 用返回的数据列表刷新
     */
    public void onResult(Intent intent) {
        // Replaces the reference rather than the contents, so the list given to the constructor no
        // longer backs the adapter.
        mResultDataBean = (List<ResultDataBean>) intent.getSerializableExtra("data_bean_list");
        notifyDataSetChanged();
    }
}
