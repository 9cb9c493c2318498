/*
 * Binds a list of share records to RecyclerView rows, each showing an avatar, a user name, a
 * description and a video player whose thumbnail is loaded blurred. onCreateViewHolder inflates a
 * row and registers the adapter itself as that row's click listener. onBindViewHolder fills the
 * row and stores its position in the view tag. onClick reads the tag back and passes it to the
 * listener set through setOnItemClickListener. The list is kept by reference, so the owner's
 * changes to it show only after the adapter is notified.
 */
package com.zalralio.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.personal.listener.MyItemClickListener;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class RecyclerViewHisShareAdapter extends RecyclerView.Adapter<HisShareRequestViewHolder> implements View.OnClickListener {
    private String TAG = RecyclerViewHisShareAdapter.class.getSimpleName();
    private Context context;
    private List<ResultDataBean> listBeans;
    /**
     * Null until setOnItemClickListener is called; while it is null, row clicks reach VdsAgent and
     * nothing else.
     */
    private MyItemClickListener mOnItemClickListener = null;

    public RecyclerViewHisShareAdapter(Context context, List<ResultDataBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public HisShareRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        HisShareRequestViewHolder viewHolder = null;
        view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_his_share, parent, false);
        viewHolder = new HisShareRequestViewHolder(view);
        // The adapter is the one listener for every row; which row was clicked is read later from
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HisShareRequestViewHolder holder, int position) {
        // Guards against a position past the end of the list; such a row keeps whatever it showed
        // before.
        if (position < listBeans.size()) {
            String headImgUrlSmall = listBeans.get(position).getHeadImgUrlSmall();
            String userName = listBeans.get(position).getUserName();
            String shareDescription = listBeans.get(position).getShareDescription();
            String videoUrl = listBeans.get(position).getVideoUrl();
            String videoPic = listBeans.get(position).getVideoPic();
            // Null or empty fields clear the view.
            if (headImgUrlSmall != null && !headImgUrlSmall.equals("")) {
                Glide.with(context).load(headImgUrlSmall).into(holder.mHotFUserHeadIv);
            } else {
                // Clearing cancels any pending Glide load on this recycled view, so an avatar
                // requested for an earlier row cannot arrive after the image is removed.
                Glide.clear(holder.mHotFUserHeadIv);
                holder.mHotFUserHeadIv.setImageDrawable(null);
            }
            if (userName != null && !userName.equals("")) {
                holder.mHotFUserNameTv.setText(userName);
            } else {
                holder.mHotFUserNameTv.setText("");
            }
            if (shareDescription != null && !shareDescription.equals("")) {
                holder.mHotFContentTv.setText(shareDescription);
            } else {
                holder.mHotFContentTv.setText("");
            }
            if (videoUrl != null) {
                holder.mHotFMyPlayer.setUp(videoUrl, 1, "");
            }
            holder.mHotFMyPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The placeholder shows while the picture loads; RESULT caches the blurred,
            // transformed bitmap on disk, so later binds of the same picture skip the blur work.
            Glide.with(context).load(videoPic)
                    .placeholder(R.drawable.load_false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .bitmapTransform(new BlurTransformation(context, 125))
                    .into(holder.mHotFMyPlayer.thumbImageView);
            // The tag is the bound position, which onClick casts back to int.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
