package com.zalralio.aa.share.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Adapter that binds one video player per row and records each bound player by position, so
 * startItemVideo can start one by index.
 */
public class SVideoInfoRVAdapter extends RecyclerView.Adapter<SVideoInfoRVAdapter.MyViewHolder> {

    private Context mContext;
    private List<ResultDataBean> mResultDataBeans = new ArrayList<>();
    private List<MyJZVideoPlayerStandard> mMyJZVideoPlayerStandards = new LinkedList<>();

    public SVideoInfoRVAdapter(Context context, List<ResultDataBean> list) {
        this.mContext = context;
        this.mResultDataBeans = list;
    }

    /**
     * 通过pager播放
     *
     * @param position 位置
     * @param isRight
     */
    public void startItemVideo(int position, boolean isRight) {
        Log.e("Atest", "startItemVideo: " + position + "         isRight======" + isRight);

        // Only players that have already been bound are in the list; a position past its size does
        // nothing.
        if (position < mMyJZVideoPlayerStandards.size()) {
            MyJZVideoPlayerStandard myJZVideoPlayerStandard = mMyJZVideoPlayerStandards.get(position);
            myJZVideoPlayerStandard.startVideo();

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_info_recycler_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getItemCount is fixed at 10, so positions with no data row are left unbound here.
        if (position < mResultDataBeans.size()) {
            ResultDataBean resultDataBean = mResultDataBeans.get(position);
            if (holder.mVideoIItemMyPlayer.getTag() != null) {
                if ((Integer) holder.mVideoIItemMyPlayer.getTag() == position) {
                }

            }
            Log.e("Atest", "onBindViewHolder: " + position);
            holder.mVideoIItemMyPlayer.setUp(resultDataBean.getVideoUrl(), 0, "");

            Glide.with(mContext)
                    .load(resultDataBean.getVideoPic())
                    .placeholder(R.drawable.test)
                    .into(holder.mVideoIItemMyPlayer.thumbImageView);
            // The tag holds the position this player was last bound to; it is read back above on
            // the next bind.
            holder.mVideoIItemMyPlayer.setTag(position);
            // List.add(index, e) inserts and shifts later entries. A position greater than the
            // current list size throws IndexOutOfBoundsException.
            mMyJZVideoPlayerStandards.add(position, holder.mVideoIItemMyPlayer);


        }
    }

    @Override
    public int getItemCount() {
        // This count does not depend on mResultDataBeans, so the bind guard above covers positions
        // with no data.
        return 10;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_i_item_my_player)
        MyJZVideoPlayerStandard mVideoIItemMyPlayer;
        @BindView(R.id.video_i_item_collected_num_tv)
        TextView mVideoIItemCollectedNumTv;
        @BindView(R.id.video_i_item_collection_iv)
        ImageView mVideoIItemCollectionIv;
        @BindView(R.id.comment_ll)
        DrawableTextView mCommentLl;
        @BindView(R.id.reward_ll)
        DrawableTextView mRewardLl;
        @BindView(R.id.share_ll)
        DrawableTextView mShareLl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 自动播放视频逻辑 只播可见且完全可见的视频
     */
    public void autoPlayVideo(RecyclerView recyclerView) {
        // i is used as an index into the RecyclerView's attached children. getChildAt returns null
        // past the child count, so those indexes are skipped.
        for (int i = 0; i < mResultDataBeans.size(); i++) {
            if (recyclerView != null) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != null) {
                    MyJZVideoPlayerStandard videoPlayerStandard1 = (MyJZVideoPlayerStandard) childAt.findViewById(R.id.video_i_item_my_player);
                    if (videoPlayerStandard1 != null) {
                        Rect rect = new Rect();
                        videoPlayerStandard1.getLocalVisibleRect(rect);
                        int videoheight3 = videoPlayerStandard1.getHeight();
                        Log.e("videoTest", "i=" + i + "===videoheight3:" + videoheight3 + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
                        // A player counts as fully visible only when its local visible rect runs
                        // from 0 to its full height. A player clipped at either edge is passed
                        // over.
                        if (rect.top == 0 && rect.bottom == videoheight3) {
                            // The player starts only from state 0 or 7. In any other state the
                            // method returns without starting it.
                            if (videoPlayerStandard1.currentState==0||videoPlayerStandard1.currentState==7){
                                Log.e("videoTest", videoPlayerStandard1.currentState+"======================performClick======================");
                                videoPlayerStandard1.startVideo();
                            }
                            else {
                                return;
                            }

                            // The first fully visible player ends the scan whether or not it was
                            // started, so at most one video starts per call.
                            return;
                        }
                    }
                }
            }

        }
    }

}
