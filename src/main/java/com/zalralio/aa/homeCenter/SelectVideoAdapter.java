/*
 * Feeds a RecyclerView a list of video rows that repeats without end. getItemCount reports
 * Integer.MAX_VALUE and onBindViewHolder wraps each adapter position onto the data list with a
 * modulo. For each bound row it sets the player's video URL, loads the thumbnail and avatar
 * through Glide, and fills the title and user name. setResultDataBeans swaps in a new list and
 * refreshes the views unless told the screen is paused.
 */
package com.zalralio.aa.homeCenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.SelVideoPlayerStandard;
import com.zalralio.widget.IconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectVideoAdapter extends RecyclerView.Adapter<SelectVideoAdapter.SelectVideoViewHolder> {

    private List<ResultDataBean> mResultDataBeans;

    private Context mContext;
    String videoUrl = "http://videotest.example/FnKQmNU47HaFb8rPMLvxMTfLoKqd";
    String picUrl = "http://p2.so.qhmsg.com/t01441149506927b817.jpg";

    public SelectVideoAdapter(Context context) {
        mContext = context;
    }

    /**
     * The given list is stored by reference. With isPause true the rows are not redrawn until some
     * later notify or rebind shows the new data.
     */
    public void setResultDataBeans(List<ResultDataBean> resultDataBeans, boolean isPause) {
        mResultDataBeans = resultDataBeans;
        if (!isPause) {
            notifyDataSetChanged();
        }
    }

    /**
     * @return 获取数据大小
     */
    public int getResultDataBeanSize() {
        // Gives the real number of items, or 0 with no list, unlike getItemCount, which always
        // reports the endless size.
        if (mResultDataBeans != null) {
            return mResultDataBeans.size();
        }
        return 0;
    }

    @Override
    public SelectVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.select_video_item, parent, false);
        return new SelectVideoViewHolder(root);
    }

    @Override
    public void onBindViewHolder(SelectVideoViewHolder holder, int position) {
        // With a null or empty list the holder is left as it was. This also keeps the modulo below
        // from dividing by zero.
        if (mResultDataBeans != null && mResultDataBeans.size() != 0) {
            // Maps the endless position onto the data, e.g. with 5 items position 12 becomes 12 %
            // 5 = 2.
            position = position % mResultDataBeans.size();
            if (position < mResultDataBeans.size()) {
                ResultDataBean resultDataBean = mResultDataBeans.get(position);
                if (resultDataBean != null) {
                    String videoUrl = resultDataBean.getVideoUrl();
                    // The player gets the item's URL, window mode and an empty title.
                    holder.mSelVideoItemJzVideoPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                    Glide.with(mContext).load(resultDataBean.getVideoPic()).into(holder.mSelVideoItemJzVideoPlayer.thumbImageView);
                    // DiskCacheStrategy.RESULT caches the avatar as the final resized image rather
                    // than the source download.
                    Glide.with(mContext).load(resultDataBean.getHeadImgUrlSmall()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.mSelVideoItemHeadIv);
                    // Empty titles and names clear the text, so a recycled holder shows none of its
                    // previous text for them.
                    if (!TextUtils.isEmpty(resultDataBean.getTopicTitle())) {
                        holder.mSelVideoItemQuestionTitleTv.setContentText(resultDataBean.getTopicTitle());
                    } else {
                        holder.mSelVideoItemQuestionTitleTv.setContentText("");
                    }
                    if (!TextUtils.isEmpty(resultDataBean.getUserName())) {
                        holder.mSelVideoItemNameTv.setText(resultDataBean.getUserName());
                    } else {
                        holder.mSelVideoItemNameTv.setText("");
                    }
                } else {
                    // A null entry shows only the placeholder thumbnail, and the row's other views
                    // keep whatever the recycled holder last showed.
                    holder.mSelVideoItemJzVideoPlayer.thumbImageView.setImageResource(R.drawable.test);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        if (mResultDataBeans != null) {
            mResultDataBeans.size();
        }
        // endless list; positions are wrapped in onBindViewHolder
        return Integer.MAX_VALUE;
    }

    /**
     * ButterKnife.bind fills these package-private fields through the matching _ViewBinding class
     * when the holder is built.
     */
    static class SelectVideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sel_video_item_question_title_tv)
        IconTextView mSelVideoItemQuestionTitleTv;
        @BindView(R.id.sel_video_item_jz_video_player)
        SelVideoPlayerStandard mSelVideoItemJzVideoPlayer;
        @BindView(R.id.sel_video_item_head_iv)
        CircleImageView mSelVideoItemHeadIv;
        @BindView(R.id.sel_video_name_tv)
        TextView mSelVideoItemNameTv;

        public SelectVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
