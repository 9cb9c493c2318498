/*
 * Feeds a RecyclerView whose first row is a topic header and whose other rows are video
 * thumbnails, all drawn from one list of ResultDataBean. Position 0 always gets the header type,
 * so element 0 supplies the header's data and also gates the rank markers on grid rows, while
 * elements from index 1 fill the grid. addListData and setHeadData set the state and can trigger a
 * redraw. onCreateViewHolder picks a layout by the type from getItemViewType, and onBindViewHolder
 * fills it and wires clicks that open the video player, recording, login or a web page.
 * getItemViewTypeSpanSize gives each row's span for a grid layout.
 */
package com.zalralio.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalralio.R;
import com.zalralio.aa.common.CommonMethods;
import com.zalralio.aa.common.beans.ActivityBean;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.VideoInfoJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.ui.CountDownView;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.find.BaseWebActivity;
import com.zalralio.aa.media.MyVideoActivity;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.login.activity.MultipleLoginActivity;

import java.io.Serializable;
import java.util.List;

public class FindDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = FindDetailAdapter.class.getSimpleName();
    /**
     * The list set by addListData, stored without copying. Element 0 feeds the header and later
     * elements feed the grid.
     */
    private List<ResultDataBean> mListBeen;
    private Context context;
    private final Activity mActivity;
    private MediaPlayer mediaPlayer;

    public FindDetailAdapter(Context context, Activity findDetailActivity) {
        this.context = context;
        mActivity = findDetailActivity;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here, then redraws
     * every row. Passing null leaves only the header row, which then skips its list-based content.
     */
    public void addListData(List<ResultDataBean> resultData) {
        this.mListBeen = resultData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 0: header, 2: grid item
        if (position == 0) {
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * Placeholder title until setHeadData or a header bind replaces it. The answer click reads
     * this field at click time.
     */
    private String mTopicTitle = "-- -- -- ";

    private String mTopicContent = "-- -- -- ";

    /**
     * Topic id sent by the answer button. It stays null until set, and a null or empty id makes
     * that button show a toast instead of opening recording.
     */
    private String mTopicId;

    /**
     * The next header bind always replaces the title: first with the app's current topic title,
     * then with element 0's title. With a non-empty list it also replaces the content and id from
     * element 0. With isRefresh false nothing is redrawn, but the answer click still reads the new
     * title and id.
     */
    public void setHeadData(String topicTitle, String topicContent, String topicId, boolean isRefresh) {
        mTopicTitle = topicTitle;
        mTopicContent = topicContent;
        mTopicId = topicId;

        if (isRefresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so callers edit the adapter's data directly.
     */
    public List<ResultDataBean> getListBeen() {
        return mListBeen;
    }

    /**
     * Header rows get 3 spans and grid rows get 1. The initial 3 is kept only for a type other
     * than 0 or 2, which getItemViewType never returns.
     */
    public int getItemViewTypeSpanSize(int position) {
        int spanSize = 3;
        switch (getItemViewType(position)) {
            case 0:
                spanSize = 3;
                break;
            case 2:
                spanSize = 1;
                break;
        }
        return spanSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        // Any type other than 0 falls back to the grid row layout.
        switch (viewType) {
            case 0:
                holder = new HeadHolder(LayoutInflater.from(context).inflate(R.layout.item_head_item_video, null));
                break;
            case 2:
                holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_img_video, null));
                break;
            default:
                holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_img_video, null));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Grid branch. Index 0 never reaches it, because position 0 always gets the header type.
        // For example, a list of 5 shows elements 1 to 4 as grid cells.
        if (holder instanceof ViewHolder) {
            if (mListBeen != null && position < mListBeen.size()) {
                // Holders are recycled, so the next three lines reset the rank icon and coin texts
                // to GONE before this row's data is applied.
                ResultDataBean resultDataBean = mListBeen.get(position);

                ((ViewHolder) holder).mFindItemItemNumIv.setVisibility(View.GONE);
                ((ViewHolder) holder).mFindItemItemTv.setVisibility(View.GONE);
                ((ViewHolder) holder).mFindItemItemCoinTv.setVisibility(View.GONE);

                // The rank block runs only when element 0, the header's topic, has a positive
                // reward coin. Positions 1 to 3 then get their earn-coin text and the index_no1 to
                // index_no3 drawables, and other positions keep only the reset state.
                if (mListBeen.get(0).getRewardCoin() > 0) {
                    switch (position) {
                        case 0:
                            if (resultDataBean.getRewardCoin() > 0) {
                                ((ViewHolder) holder).mFindItemItemTv.setText(String.valueOf(resultDataBean.getRewardCoin()));
                                ((ViewHolder) holder).mFindItemItemTv.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            if (resultDataBean.getEarnCoin() > 0) {
                                ((ViewHolder) holder).mFindItemItemCoinTv.setText(String.valueOf(resultDataBean.getEarnCoin()));
                                ((ViewHolder) holder).mFindItemItemCoinTv.setVisibility(View.GONE);
                            }
                            ((ViewHolder) holder).mFindItemItemNumIv.setVisibility(View.GONE);
                            ((ViewHolder) holder).mFindItemItemNumIv.setImageResource(R.drawable.index_no1);
                            break;
                        case 2:
                            if (resultDataBean.getEarnCoin() > 0) {
                                ((ViewHolder) holder).mFindItemItemCoinTv.setText(String.valueOf(resultDataBean.getEarnCoin()));
                                ((ViewHolder) holder).mFindItemItemCoinTv.setVisibility(View.GONE);
                            }
                            ((ViewHolder) holder).mFindItemItemNumIv.setVisibility(View.GONE);
                            ((ViewHolder) holder).mFindItemItemNumIv.setImageResource(R.drawable.index_no2);
                            break;
                        case 3:
                            if (resultDataBean.getEarnCoin() > 0) {
                                ((ViewHolder) holder).mFindItemItemCoinTv.setText(String.valueOf(resultDataBean.getEarnCoin()));
                                ((ViewHolder) holder).mFindItemItemCoinTv.setVisibility(View.GONE);
                            }
                            ((ViewHolder) holder).mFindItemItemNumIv.setVisibility(View.GONE);
                            ((ViewHolder) holder).mFindItemItemNumIv.setImageResource(R.drawable.index_no3);
                            break;
                    }
                }

                ((ViewHolder) holder).mFindItemItemLikeTv.setText(String.valueOf(resultDataBean.getLikeCount()));
                String urlPic = resultDataBean.getVideoPic();
                String urlGif = resultDataBean.getVideoPicGif();
                UiUtils.loadGif(urlGif, urlPic, ((ViewHolder) holder).urlGif);

                ((ViewHolder) holder).urlGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole list travels with the row's bind-time position, so tapping the
                        // fifth row sends index 4. The cast requires the stored list to be
                        // Serializable, or the click throws ClassCastException.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data_bean_list", (Serializable) mListBeen);
                        bundle.putInt("position", position);
                        bundle.putInt("come_from", 4);
                        bundle.putBoolean("m_is_first_answer", true);
                        MyVideoActivity.launch(mActivity, bundle);
                    }
                });
            }
        } else if (holder instanceof HeadHolder) {
            // The title comes first from the app-wide current topic title, and element 0's title
            // then replaces it. An empty source is skipped, so the view can keep text from an
            // earlier bind.
            mTopicTitle = MyApplication.getInstance().mAContentUtils
                    .getCuurTopicTitle();
            if (!TextUtils.isEmpty(mTopicTitle)) {
                ((HeadHolder) holder).mFindHeadItemTitleTv.setText(mTopicTitle);
            }
            // Everything below needs element 0. With a null or empty list the header shows at most
            // the title, and this bind sets none of its click listeners.
            if (mListBeen != null && position < mListBeen.size()) {
                ResultDataBean resultDataBean = mListBeen.get(position);
                mTopicTitle = resultDataBean.getTopicTitle();
                if (!TextUtils.isEmpty(mTopicTitle)) {
                    ((HeadHolder) holder).mFindHeadItemTitleTv.setText(mTopicTitle);
                }
                mTopicContent = resultDataBean.getShareDescription();
                // An empty or null description hides the view. Otherwise it is made visible again,
                // because a recycled header may have hidden it.
                if (TextUtils.isEmpty(mTopicContent)) {
                    ((HeadHolder) holder).mFindHeadItemDescriptionTv.setVisibility(View.GONE);
                } else {
                    ((HeadHolder) holder).mFindHeadItemDescriptionTv.setVisibility(View.VISIBLE);
                    ((HeadHolder) holder).mFindHeadItemDescriptionTv.setText(mTopicContent);
                }

                mTopicId = resultDataBean.getTopicId();
                // Only a non-zero reward passes element 0's cutoff time to the countdown view. The
                // reward text below is set from the same value in both cases, so a zero reward
                // shows "0".
                if (resultDataBean.getRewardCoin() == 0) {
                    ((HeadHolder) holder).mFindHeadItemCountDownView.setVisibility(View.GONE);
                    ((HeadHolder) holder).mFindHeadItemRewardll.setVisibility(View.GONE);
                } else {
                    ((HeadHolder) holder).mFindHeadItemRewardll.setVisibility(View.GONE);
                    ((HeadHolder) holder).mFindHeadItemCountDownView.setVisibility(View.GONE);
                    ((HeadHolder) holder).mFindHeadItemCountDownView.setTimes(resultDataBean.getCutoffTime());
                }
                ((HeadHolder) holder).mFindHeadItemRewardCoinTv.setText(String.valueOf
                        (resultDataBean.getRewardCoin()));

                ((HeadHolder) holder).mFindHeadPlayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the player at index 0, the header's own video, without the
                        // first-answer flag that grid rows send.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data_bean_list", (Serializable) mListBeen);
                        bundle.putInt("position", 0);
                        bundle.putInt("come_from", 4);
                        MyVideoActivity.launch(mActivity, bundle);
                    }
                });
                ((HeadHolder) holder).mFindHeadItemAnswerItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Visitors are sent to login first. Signed-in users need a topic id, read
                        // from the field at click time, to open recording with is_answer 1;
                        // otherwise a toast says the question is under review and cannot be
                        // answered yet.
                        if (CommonMethods.isVisitor()) {
                            MultipleLoginActivity.launch(mActivity);
                        } else {
                            if (!TextUtils.isEmpty(mTopicId)) {

                                Bundle bundle = new Bundle();
                                bundle.putString("topicId", mTopicId);
                                bundle.putString("topic_title", mTopicTitle);
                                bundle.putInt("is_answer", 1);
                                VideoRecordActivity.launch(mActivity, bundle);
                            } else {
                                Toast toast = Toast.makeText(mActivity, "该问题内容正在审核中，目前无法回答", Toast.LENGTH_SHORT);
                                toast.show();
                            }

                        }
                    }
                });
                // resultDataBean is never null here, and only element 0's first activity is used.
                // A null activity list hides the banner, while an empty one leaves its visibility
                // as it was.
                if (resultDataBean != null && resultDataBean.getActivityList() != null) {
                    final List<ActivityBean> activityList = resultDataBean.getActivityList();
                    final ActivityBean activityBean = activityList.size() > 0 ? activityList.get(0) : null;
                    if (activityList != null && activityList.size() > 0 && activityBean != null) {
                        ((HeadHolder) holder).mHeadSimpleView.setVisibility(View.VISIBLE);
                        String actIcon = activityBean.getActIcon();
                        // With no icon URL the banner stays visible without a new controller, so
                        // it keeps any earlier image.
                        if (!TextUtils.isEmpty(actIcon)) {
                            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                                    .setAutoPlayAnimations(true)
                                    .setUri(actIcon)
                                    .build();
                            ((HeadHolder) holder).mHeadSimpleView.setController(mDraweeController);
                        }
                        ((HeadHolder) holder).mHeadSimpleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The jump URL is read when the banner is tapped, and an empty one
                                // makes the tap do nothing.
                                String actJumpUrl = activityBean.getActJumpUrl();
                                if (!TextUtils.isEmpty(actJumpUrl)) {
                                    BaseWebActivity.launch(mActivity, actJumpUrl);
                                }
                            }
                        });
                    }
                } else {
                    ((HeadHolder) holder).mHeadSimpleView.setVisibility(View.GONE);
                }

                // DiskCacheStrategy.RESULT caches the transformed cover on disk rather than the
                // source image. The player is then set up with element 0's video URL and started
                // at once, so binding the header starts playback.
                Glide.with(context).load(resultDataBean.getVideoPic()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(((HeadHolder) holder).mFindHeadItemSurfaceView.thumbImageView);//加载封面
                ((HeadHolder) holder).mFindHeadItemSurfaceView.setUp(resultDataBean.getVideoUrl(), 0, "");
                ((HeadHolder) holder).mFindHeadItemSurfaceView.startVideo();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count never drops below 1, so the header row always exists. With 5 elements the
        // count is 5, not 6, because element 0 is both the header data and position 0.
        int count = 1;
        if (mListBeen != null && mListBeen.size() > 0)
            count = mListBeen.size();
        return count;
    }

    public static class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_head_item_surface_view)
        public VideoInfoJZVideoPlayerStandard mFindHeadItemSurfaceView;
        @BindView(R.id.find_head_item_title_tv)
        TextView mFindHeadItemTitleTv;
        @BindView(R.id.find_head_item_answer_item)
        TextView mFindHeadItemAnswerItem;

        @BindView(R.id.find_head_item_description_tv)
        TextView mFindHeadItemDescriptionTv;
        @BindView(R.id.find_head_item_ll)
        LinearLayout mFindHeadItemLl;
        @BindView(R.id.find_head_item_reward_coin_tv)
        TextView mFindHeadItemRewardCoinTv;
        @BindView(R.id.head_item_reward_ll)
        LinearLayout mFindHeadItemRewardll;
        @BindView(R.id.find_detail_play_iv)
        ImageView mFindHeadPlayTv;
        @BindView(R.id.find_head_item_count_down_view)
        CountDownView mFindHeadItemCountDownView;
        @BindView(R.id.head_simple_view)
        SimpleDraweeView mHeadSimpleView;

        public HeadHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind creates the matching generated binding for this holder, which fills
            // these fields or throws if an id is missing from item_head_item_video. The returned
            // Unbinder is discarded.
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.url_gif)
        ImageView urlGif;
        @BindView(R.id.find_tizhu_tv)
        TextView mTextView;
        @BindView(R.id.find_item_item_tv)
        TextView mFindItemItemTv;
        @BindView(R.id.find_item_item_like_tv)
        TextView mFindItemItemLikeTv;
        @BindView(R.id.find_item_item_coin_tv)
        TextView mFindItemItemCoinTv;

        @BindView(R.id.find_item_item_num)
        ImageView mFindItemItemNumIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Same binding step for grid rows, run against the item_img_video layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Empties the list in place, which also empties the list the caller passed to addListData.
     * Afterwards only the header row remains, with no list content. A null list is left alone and
     * nothing is redrawn.
     */
    public void clearMsg() {
        if (mListBeen != null) {
            mListBeen.clear();
            notifyDataSetChanged();
        }
    }
}
