package com.zalralio.personal.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.personal.bean.RequestHelpDataBean;
import com.zalralio.personal.view.PopMyHelpEditView;

import java.util.List;

/**
 * Rows of my help requests (cover, question, time). Tapping one opens PopMyHelpEditView: delete,
 * or, while unsolved, mark solved; either way the row leaves this list when the server agrees.
 */
public class HisRequestHelpAdapter extends RecyclerView.Adapter<HisRequestHelpAdapter.ViewHolder> {
    private Activity activity;
    private List<RequestHelpDataBean.DATABean.PageInfoBean.ListBean> listBeans;
    private boolean isSolve;

    public HisRequestHelpAdapter(Activity activity, List<RequestHelpDataBean.DATABean.PageInfoBean.ListBean> listBeans, boolean isSolve) {
        this.activity = activity;
        this.listBeans = listBeans;
        this.isSolve = isSolve;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_his_share_request_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RequestHelpDataBean.DATABean.PageInfoBean.ListBean bean = listBeans.get(position);
        Glide.with(activity).load(bean.getVideoPic()).placeholder(R.drawable.test)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivRequestImg);
        holder.tvRequestContent.setText(bean.getQuestion() == null ? "" : bean.getQuestion());
        holder.tvRequestTime.setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMyHelpEditView popMyHelpEditView = new PopMyHelpEditView(activity, String.valueOf(bean.getId()));
                popMyHelpEditView.setActivityFinishListener(new PopMyHelpEditView.ActivityFinishListener() {
                    @Override
                    public void activityFinish() {
                        listBeans.remove(bean);
                        notifyDataSetChanged();
                    }
                });
                popMyHelpEditView.show(isSolve);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivRequestImg;
        TextView tvRequestContent;
        TextView tvRequestTime;

        ViewHolder(View itemView) {
            super(itemView);
            ivRequestImg = (ImageView) itemView.findViewById(R.id.iv_request_img);
            tvRequestContent = (TextView) itemView.findViewById(R.id.tv_request_content);
            tvRequestTime = (TextView) itemView.findViewById(R.id.tv_request_time);
        }
    }
}
