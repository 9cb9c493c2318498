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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.media.MyVideoActivity;
import com.zalralio.aa.share.service.upvideo.UpVideo3;
import com.zalralio.personal.activity.DraftBoxActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Grid of my questions on the "me" page. While local drafts exist, the first cell is the draft box
 * (cover of the newest draft, "草稿箱 N"), which opens DraftBoxActivity on this tab. Tapping a video
 * opens MyVideoActivity on the whole list (request 400).
 */
public class MyQuestionAdapter extends RecyclerView.Adapter<MyQuestionAdapter.ViewHolder> {
    private Context context;
    private List<ResultDataBean> mResultDataBean;
    private boolean hasDraft;
    private List<UpVideo3> drafts;
    /**
     * come_from sent to MyVideoActivity (8 = questions, 7 = answers) and the DraftBoxActivity tab.
     */
    private final int comeFrom;
    private final int draftTab;

    public MyQuestionAdapter(Context context, List<ResultDataBean> resultDataBeans) {
        this(context, resultDataBeans, 8, 0);
    }

    protected MyQuestionAdapter(Context context, List<ResultDataBean> resultDataBeans, int comeFrom, int draftTab) {
        this.context = context;
        this.mResultDataBean = resultDataBeans;
        this.comeFrom = comeFrom;
        this.draftTab = draftTab;
    }

    public void setHasDraft(boolean hasDraft, List<UpVideo3> drafts) {
        this.hasDraft = hasDraft && drafts != null && drafts.size() > 0;
        this.drafts = drafts;
        notifyDataSetChanged();
    }

    public void refreshData(List<ResultDataBean> resultDataBeans) {
        this.mResultDataBean = resultDataBeans;
        notifyDataSetChanged();
    }

    private int offset() {
        return hasDraft ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (hasDraft && position == 0) {
            UpVideo3 newest = drafts.get(0);
            for (UpVideo3 draft : drafts) {
                if (draft.getTime() > newest.getTime()) {
                    newest = draft;
                }
            }
            Glide.with(context).load(newest.getVideoPath()).placeholder(R.drawable.test).into(holder.videoImg);
            holder.tvLikeCount.setText("草稿箱 " + drafts.size());
            holder.tvLikeCount.setVisibility(View.VISIBLE);
            holder.tvEarnCoin.setVisibility(View.GONE);
            return;
        }
        ResultDataBean bean = mResultDataBean.get(position - offset());
        String videoPicGif = bean.getVideoPicGif();
        String videoPic = bean.getVideoPic();
        String cover = (videoPicGif != null && !videoPicGif.equals("")) ? videoPicGif : videoPic;
        if (cover != null && !cover.equals("")) {
            Glide.with(context).load(cover).placeholder(R.drawable.test).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.videoImg);
        } else {
            Glide.clear(holder.videoImg);
            holder.videoImg.setImageResource(R.drawable.test);
        }
        String title = bean.getTopicTitle();
        if (title != null && !title.equals("")) {
            holder.tvLikeCount.setText(title);
            holder.tvLikeCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvLikeCount.setVisibility(View.GONE);
        }
        if (bean.getEarnCoin() > 0) {
            holder.tvEarnCoin.setText("" + bean.getEarnCoin());
            holder.tvEarnCoin.setVisibility(View.VISIBLE);
        } else {
            holder.tvEarnCoin.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (mResultDataBean == null ? 0 : mResultDataBean.size()) + offset();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView videoImg;
        TextView tvLikeCount;
        TextView tvEarnCoin;

        ViewHolder(View itemView) {
            super(itemView);
            videoImg = (ImageView) itemView.findViewById(R.id.video_img);
            tvLikeCount = (TextView) itemView.findViewById(R.id.tv_like_count);
            tvEarnCoin = (TextView) itemView.findViewById(R.id.tv_earn_coin);
            itemView.findViewById(R.id.cardview).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            if (position < 0) {
                return;
            }
            if (hasDraft && position == 0) {
                Intent intent = new Intent(context, DraftBoxActivity.class);
                intent.putExtra("position", draftTab);
                context.startActivity(intent);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data_bean_list", (Serializable) mResultDataBean);
            bundle.putInt("position", position - offset());
            bundle.putInt("come_from", comeFrom);
            MyVideoActivity.launch((Activity) context, bundle);
        }
    }
}
