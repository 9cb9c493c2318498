/*
 * RecyclerView adapter that shows the entries of listBeans, each with a head image, user name,
 * question text and a video player, and reports whole-row taps. The adapter is itself the click
 * listener of every row it inflates. onBindViewHolder stores the row's position in the itemView
 * tag, and onClick reads it back and passes the view and position to the MyItemClickListener given
 * to setOnItemClickListener. With no listener set, taps are ignored.
 */
package com.zalralio.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.personal.bean.RequestHelpDataBean;
import com.zalralio.personal.listener.MyItemClickListener;

import java.util.List;

public class RecyclerViewHisRequestAdapter extends RecyclerView.Adapter<HisShareRequestViewHolder> implements View.OnClickListener {
    private String TAG=RecyclerViewHisShareAdapter.class.getSimpleName();
    private Context context;
    private List<RequestHelpDataBean.DATABean.PageInfoBean.ListBean> listBeans;
    /**
     * 条目点击监听
     */
    private MyItemClickListener mOnItemClickListener = null;

    public RecyclerViewHisRequestAdapter(Context context, List<RequestHelpDataBean.DATABean.PageInfoBean.ListBean> listBeans) {
        this.context=context;
        this.listBeans=listBeans;
    }

    @Override
    public HisShareRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_his_share,parent,false);
        HisShareRequestViewHolder viewHolder = new HisShareRequestViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HisShareRequestViewHolder holder, int position) {

        // Binding runs only for positions inside the list; a row outside it keeps its old views
        // and tag.
        if (position < listBeans.size()) {
            //头像
            String video_url_head_icon=listBeans.get(position).getHeadImgUrlSmall();
            //姓名
            String video_name=listBeans.get(position).getUserName();
            //内容
            String video_content=listBeans.get(position).getQuestion();
            //url
            String video_url=listBeans.get(position).getVideoUrl();
            //居中图片
            String video_pic=listBeans.get(position).getVideoPic();
            if(video_url_head_icon!=null&&!video_url_head_icon.equals("")){
                Glide.with(context)
                        .load(video_url_head_icon)
                        .into(holder.mHotFUserHeadIv);
            }else{
                // Clearing the Glide request and the drawable keeps a recycled row from showing,
                // or later receiving, the previous item's head image.
                Glide.clear(holder.mHotFUserHeadIv);
                holder.mHotFUserHeadIv.setImageDrawable(null);
            }
            if(video_name!=null&&!video_name.equals("")){
                holder.mHotFUserNameTv.setText(video_name);
            }else{
                // Empty text is set so a reused row does not keep the previous name; the content
                // text below follows the same rule.
                holder.mHotFUserNameTv.setText("");
            }
            if(video_content!=null&&!video_content.equals("")){
                holder.mHotFContentTv.setText(video_content);
            }else{
                holder.mHotFContentTv.setText("");
            }
            if(video_url!=null){
                holder.mHotFMyPlayer.setUp(video_url, 1, "");
            }
            Log.e(TAG, "videoPic: "+video_pic );
            holder.mHotFMyPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Unlike the other fields, video_pic is loaded with no null or empty check.
            Glide.with(context)
                    .load(video_pic)
                    .into(holder.mHotFMyPlayer.thumbImageView);
            // 将position保存在itemView的Tag中，以便点击时进行获取
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeans==null?0:listBeans.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (mOnItemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder, so the position is the one the row
            // had at its last bind.
            mOnItemClickListener.onItemClick(view,(Integer) view.getTag());
        }
    }
    /**
     * 绑定监听器
     */
    public void setOnItemClickListener(MyItemClickListener listener){
        // May be set at any time; passing null makes later taps do nothing.
        this.mOnItemClickListener=listener;
    }
}
