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
import com.zalralio.R;
import com.zalralio.aa.share.service.upvideo.UpVideo3;
import com.zalralio.ahelpshare.help.activity.Submit3Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of local drafts (video cover, title, time saved). Tapping a draft reopens it in
 * Submit3Activity with what it holds, so it can be finished and sent.
 */
public class DraftItemAdapter extends RecyclerView.Adapter<DraftItemAdapter.ViewHolder> {
    private Context context;
    private List<UpVideo3> drafts;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public DraftItemAdapter(Context context, List<UpVideo3> drafts) {
        this.context = context;
        this.drafts = drafts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_draft, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UpVideo3 draft = drafts.get(position);
        Glide.with(context).load(draft.getVideoPath()).placeholder(R.drawable.test).into(holder.ivCover);
        String title = draft.getVideoTitle();
        holder.tvTitle.setText(title == null || title.equals("") ? "未填写标题" : title);
        holder.tvTime.setText(format.format(new Date(draft.getTime())));
    }

    @Override
    public int getItemCount() {
        return drafts == null ? 0 : drafts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_draft_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_draft_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_draft_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0 || position >= drafts.size()) {
                return;
            }
            UpVideo3 draft = drafts.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("upvideo3", draft);
            bundle.putInt("is_answer", draft.getIsAnswer());
            bundle.putString("topicId", draft.getTopicId());
            bundle.putString("topic_title", draft.getVideoTitle());
            bundle.putString("description", draft.getVideoDescription());
            bundle.putString("VideoFilePath", draft.getVideoPath());
            bundle.putInt("sel_reward_money", draft.getVideoSelMoney());
            bundle.putInt("sel_use_time", draft.getVideoSelUseTime());
            Submit3Activity.launch((Activity) context, bundle);
        }
    }
}
