/*
 * Shows one video row per ResultDataBean and keeps a position-indexed list of the player views, so
 * code outside can start playback by index. onBindViewHolder loads the URL and thumbnail into the
 * row's player and tags it with its position. It then records the player in that list, first
 * freeing the slot of the row a recycled player showed before. startItemVideo reads the list.
 * autoPlayVideo instead walks the RecyclerView's attached children and starts the first player it
 * finds fully on screen.
 */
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
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SVideoInfoRVAdapter extends RecyclerView.Adapter<SVideoInfoRVAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list object itself.
     */
    private List<ResultDataBean> mResultDataBeans = new ArrayList<>();
    /**
     * A slot holds the player currently bound to that row, or null when the slot is padding or its
     * player has moved to another row.
     */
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

        // Only players that are currently bound hold a slot in the list; a position past its size
        // or an empty slot does nothing.
        if (position < mMyJZVideoPlayerStandards.size()) {
            MyJZVideoPlayerStandard myJZVideoPlayerStandard = mMyJZVideoPlayerStandards.get(position);
            if (myJZVideoPlayerStandard != null) {
                myJZVideoPlayerStandard.startVideo();
            }

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_info_recycler_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // The base implementation calls the two-argument overload, so payload updates rebind the
        // whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getItemCount follows mResultDataBeans, so every position has a data row.
        if (position < mResultDataBeans.size()) {
            ResultDataBean resultDataBean = mResultDataBeans.get(position);
            // The tag is the position this player was last bound to. Example: a player bound to
            // row 1 and reused for row 7 has tag 1, and slot 1 still points at it. That slot is
            // set to null, so startItemVideo(1) no longer starts the player now showing row 7.
            if (holder.mVideoIItemMyPlayer.getTag() != null) {
                if ((Integer) holder.mVideoIItemMyPlayer.getTag() == position) {
                }
                int oldPosition = (Integer) holder.mVideoIItemMyPlayer.getTag();
                // The identity check leaves the slot alone if another player has since taken it.
                if (oldPosition < mMyJZVideoPlayerStandards.size()
                        && mMyJZVideoPlayerStandards.get(oldPosition) == holder.mVideoIItemMyPlayer) {
                    mMyJZVideoPlayerStandards.set(oldPosition, null);
                }

            }
            Log.e("Atest", "onBindViewHolder: " + position);
            holder.mVideoIItemMyPlayer.setUp(resultDataBean.getVideoUrl(), 0, "");

            Glide.with(mContext)
                    .load(resultDataBean.getVideoPic())
                    .placeholder(R.drawable.test)
                    .into(holder.mVideoIItemMyPlayer.thumbImageView);
            holder.mVideoIItemMyPlayer.setTag(position);
            // The list is padded up to this position so each slot holds the player bound there.
            while (mMyJZVideoPlayerStandards.size() <= position) {
                mMyJZVideoPlayerStandards.add(null);
            }
            // Example: with 2 slots and position 4, the loop adds three nulls, giving slots 0 to
            // 4, and slot 4 then gets this player.
            mMyJZVideoPlayerStandards.set(position, holder.mVideoIItemMyPlayer);


        }
    }

    @Override
    public int getItemCount() {
        // This count follows mResultDataBeans, so one row is shown per data entry.
        return mResultDataBeans.size();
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
        // i is used as an index into the attached children, which begin at the first laid-out row,
        // while the loop bound is the data size. getChildAt returns null past the last child, and
        // those indexes are skipped.
        for (int i = 0; i < mResultDataBeans.size(); i++) {
            if (recyclerView != null) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != null) {
                    MyJZVideoPlayerStandard videoPlayer = (MyJZVideoPlayerStandard) childAt.findViewById(R.id.video_i_item_my_player);
                    if (videoPlayer != null) {
                        Rect rect = new Rect();
                        videoPlayer.getLocalVisibleRect(rect);
                        int videoHeight = videoPlayer.getHeight();
                        Log.e("videoTest", "i=" + i + "===videoheight3:" + videoHeight + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
                        // getLocalVisibleRect gives the visible part in the player's own
                        // coordinates, so top 0 with bottom equal to the height means the player
                        // is wholly on screen. Example: a 600 px player gives 0..600 when whole;
                        // scrolled 120 px off the top, it gives 120..600 and is passed over.
                        if (rect.top == 0 && rect.bottom == videoHeight) {
                            // Only an idle or failed player is started; one that is preparing or
                            // playing is left as it is.
                            if (videoPlayer.currentState==JZVideoPlayer.CURRENT_STATE_NORMAL||videoPlayer.currentState==JZVideoPlayer.CURRENT_STATE_ERROR){
                                Log.e("videoTest", videoPlayer.currentState+"======================performClick======================");
                                videoPlayer.startVideo();
                            }
                            else {
                                return;
                            }

                            // The scan stops at the first fully visible player whether or not it
                            // was started, so at most one video starts per call.
                            return;
                        }
                    }
                }
            }

        }
    }

}
