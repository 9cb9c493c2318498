package com.zalralio.amessage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.amessage.activity.ShareCommentDetailActivity;

import java.util.List;

/**
 * Comments on my shares: who commented, the comment and the share's picture; a tap opens the
 * share the comment belongs to.
 */
public class MessageCommentAdapter extends RecyclerView.Adapter<MessageRowHolder> {

    private Context context;
    private List<ResultDataBean> resultDataBeans;

    public MessageCommentAdapter(Context context, List<ResultDataBean> resultDataBeans) {
        this.context = context;
        this.resultDataBeans = resultDataBeans;
    }

    @Override
    public MessageRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MessageRowHolder.create(context, parent);
    }

    @Override
    public void onBindViewHolder(MessageRowHolder holder, int position) {
        final ResultDataBean bean = resultDataBeans.get(position);
        holder.bind(context, bean.getHeadImgUrlSmall(), bean.getUserName(), bean.getContent(),
                bean.getCreateTime(), 0, bean.getVideoPic());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("aimAtId", bean.getAimAtId());
                Intent intent = new Intent(context, ShareCommentDetailActivity.class);
                intent.putExtra("share_video_info_bundle", bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resultDataBeans == null ? 0 : resultDataBeans.size();
    }
}
