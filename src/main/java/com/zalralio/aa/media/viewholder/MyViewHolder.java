/*
 * Shows one video share item inside a RecyclerView and reacts to its controls. The item shows a
 * player, author details, counts and a description from a ResultDataBean, with a tab pager of
 * comments and rewards underneath. setData stores the bean and its collaborators, creates the
 * presenter on the first call and then calls initView. attachedItem must run afterwards, because
 * it builds the ShareVideoInfoAdapter that the scroll, reward and comment handlers call. Likes,
 * collects, deletes and play counts go through ActivityPresenter, which reports back through
 * requestResult or loadError using a numeric request code. Scrolling the inner scroll view fades
 * the header, shows or hides a pinned tab bar, and pauses or resumes the shared JZMediaManager
 * player.
 */
package com.zalralio.aa.media.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nim.uikit.a_messager.MessageSendGiftFragment;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.aa.common.beans.CancelCollectShares;
import com.zalralio.aa.common.beans.ClickLike;
import com.zalralio.aa.common.beans.CollectShares;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.beans.ShareDetails;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.JZMediaManager;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.pop.InputCommentDialogFragment;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.media.adapter.ItemRecyclerViewAdapter;
import com.zalralio.aa.media.interfaces.ViewHolderToNewInfoAdapterListener;
import com.zalralio.aa.media.newvideo.NewVideoInfoActivity;
import com.zalralio.aa.share.adapter.ShareVideoInfoAdapter;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.matching.view.OtherClickListener;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.view.PopShareEditView;

/**
 * Serves as the presenter's view, so replies to the requests it starts come back to requestResult
 * and loadError on this holder; back navigation, comment failure and download clicks are passed to
 * the owner through the adapter listener.
 */
public class MyViewHolder extends RecyclerView.ViewHolder implements ActivityContract.View {
    @BindView(R.id.video_i_item_user_head_iv)
    public CircleImageView mVideoIItemUserHeadIv;
    @BindView(R.id.video_i_item_user_name_tv)
    public TextView mVideoIItemUserNameTv;
    @BindView(R.id.video_i_item_user_sex)
    public ImageView mVideoIItemUserSex;
    @BindView(R.id.video_i_item_time_tv)
    public TextView mVideoIItemTimeTv;
    @BindView(R.id.video_i_item_watch_num_tv)
    public TextView mVideoIItemWatchNumTv;
    @BindView(R.id.down_progress)
    public ProgressBar mDownProgress;
    @BindView(R.id.video_i_item_close_iv)
    public ImageView mVideoIItemCloseIv;
    @BindView(R.id.video_more_iv)
    public ImageView mVideoMoreIv;
    @BindView(R.id.video_i_item_scroll_view)
    public ObservableScrollView mVideoIItemScrollView;
    @BindView(R.id.video_top_tab_ll)
    public LinearLayout mVideoTopTabLl;
    @BindView(R.id.video_i_item_top_tab_layout)
    public SlidingTabLayout mVideoIItemTopTabLayout;
    @BindView(R.id.video_f_watch_tv)
    public TextView mVideoFWatchTv;
    @BindView(R.id.video_i_item_my_player)
    public MyJZVideoPlayerStandard mVideoIItemMyPlayer;
    @BindView(R.id.video_i_item_rl)
    public RelativeLayout mVideoIItemRl;
    @BindView(R.id.video_i_item_content_tv)
    public TextView mVideoIItemContentTv;
    @BindView(R.id.video_i_item_label_tv)
    public TextView mVideoIItemLabelTv;
    @BindView(R.id.video_i_item_emotion_ll)
    public LinearLayout mVideoIItemEmotionLl;
    @BindView(R.id.video_i_item_comment_input_et)
    public TextView mVideoIItemCommentInputEt;
    @BindView(R.id.video_i_item_collected_num_tv)
    public TextView mVideoIItemCollectedNumTv;
    @BindView(R.id.share_ll)
    public DrawableTextView mShareLl;
    @BindView(R.id.comment_ll)
    public DrawableTextView mCommentLl;
    @BindView(R.id.reward_ll)
    public DrawableTextView mRewardLl;
    @BindView(R.id.video_i_item_down_bar_ll)
    public LinearLayout mVideoIItemDownBarLl;
    @BindView(R.id.video_i_item_mid_tab_layout)
    public SlidingTabLayout mVideoIItemMidTabLayout;
    @BindView(R.id.video_mid_tab_ll)
    public LinearLayout mVideoMidTabLl;
    @BindView(R.id.video_i_item_collection_iv)
    public ImageView mVideoIItemCollectionIv;
    @BindView(R.id.video_i_item_comment_input_iv)
    public ImageView mVideoIItemCommentInputIv;
    @BindView(R.id.video_i_item_view_pager)
    public CustomViewPager mVideoIItemViewPager;
    @BindView(R.id.view_1)
    public View mView1;
    @BindView(R.id.video_i_item_input_emoticon_view)
    public EmoticonPickerView mVideoIItemInputEmoticonView;
    @BindView(R.id.view_2)
    public View mView2;
    @BindView(R.id.video_i_item_recycler_view)
    public RecyclerView mVideoIItemRecyclerView;
    @BindView(R.id.video_i_item_fragment)
    public FrameLayout mVideoIItemFragment;
    /**
     * Is null until attachedItem has run, and each later attachedItem call replaces it with a new
     * adapter; the scroll, reward and comment callbacks call it without a null check.
     */
    private ShareVideoInfoAdapter mAdapter;
    private ResultDataBean mResultDataBean;
    private int mPosition;
    /**
     * Holds the on-screen Y limit for the pinned tab bar and for the pause check. Nothing in this
     * class assigns it, so it stays 0: the top tab bar appears once the middle tabs reach the top
     * edge of the screen.
     */
    private int topHeight = 0;
    private FragmentManager mFragmentManager;
    private Context mContext;
    private ActivityPresenter mActivityPresenter;
    private ViewHolderToNewInfoAdapterListener mViewHolderToNewInfoAdapterListener;
    private NewVideoInfoActivity mNewVideoInfoActivity;
    private Rect mBound;
    private PopShareEditView popShareEditView;
    /**
     * Read from the JZMediaManager singleton on every setData call, so pause and start act on
     * whatever player that manager holds at that moment; the reference can be null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Records that the scroll listener itself paused playback, so that scrolling back only resumes
     * a pause it made; isHandlerPause, while true, blocks that resume.
     */
    private boolean isScollPause = false;
    private boolean isHandlerPause = false;
    private String shareId = "";
    /**
     * Kept apart from the bean so that loadError for code 104 can still set up and start the
     * video.
     */
    private String mVideoUrl = "";
    /**
     * True when the share's fkUuid equals the current user's mobile; the more menu then offers
     * delete instead of collect.
     */
    private boolean mIsMyVideo;
    private boolean mIsMyShare;
    private boolean mGetData = false;

    public MyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Data, position, fragment manager and context are replaced on every call. The listener,
     * activity and presenter are kept from the first call only, so a recycled holder keeps its
     * original collaborators. Each call ends in initView, which also sends a play-count request.
     */
    public void setData(ResultDataBean data, int position, FragmentManager fm, Context context, ViewHolderToNewInfoAdapterListener viewHolderToNewInfoAdapterListener, NewVideoInfoActivity newVideoInfoActivity) {
        mResultDataBean = data;
        mPosition = position;
        mFragmentManager = fm;
        mContext = context;
        mMediaPlayer = JZMediaManager.instance().mediaPlayer;
        mVideoUrl = mResultDataBean.getVideoUrl();
        if (mViewHolderToNewInfoAdapterListener == null) {
            mViewHolderToNewInfoAdapterListener = viewHolderToNewInfoAdapterListener;
        }
        if (mNewVideoInfoActivity == null) {
            mNewVideoInfoActivity = newVideoInfoActivity;
        }
        // getFkUuid must not return null here, or equals throws before the view is drawn.
        mIsMyVideo = mResultDataBean.getFkUuid().equals(MyApplication.getInstance().getUserMobile());
        if (mActivityPresenter == null) {
            mActivityPresenter = new ActivityPresenter(this);
        }
        initView();
    }

    /**
     * Redraws all item content from mResultDataBean. It runs on each setData call and again after
     * a code 104 details reply replaces the bean. Each run reports one more play and installs a
     * scroll listener.
     */
    private void initView() {

        initRecyclerView();
        // Sets up the player with screen mode 0 and an empty title; the cover picture loads into
        // its thumbnail separately below.
        mVideoIItemMyPlayer.setUp(mResultDataBean.getVideoUrl(), 0, "");
        //请求网络图片
        Glide.with(mContext)
                .load(mResultDataBean.getVideoPic())
                .placeholder(R.drawable.test)
                .into(mVideoIItemMyPlayer.thumbImageView);

        Glide.with(mContext).load(mResultDataBean.getHeadImgUrlSmall())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(mVideoIItemUserHeadIv);
        mVideoIItemUserNameTv.setText(mResultDataBean.getUserName());
        // Sex 0 selects the male icon and 1 the female icon; any other value falls back to the sx
        // drawable.
        if (mResultDataBean.getSex() == 0) { //男
            mVideoIItemUserSex.setImageResource(R.drawable.male);
        } else if (mResultDataBean.getSex() == 1) {
            mVideoIItemUserSex.setImageResource(R.drawable.female);
        } else {
            mVideoIItemUserSex.setImageResource(R.drawable.sx);
        }
        // This shows the zans count only briefly: mZanDrawableTranslate(false) further down
        // overwrites the same view with the like count.
        mVideoIItemCollectedNumTv.setText(String.valueOf(mResultDataBean.getZansCount()));
        mCommentLl.setText(String.valueOf(mResultDataBean.getCommentCount()));
        mVideoIItemTimeTv.setText(UiUtils.formate(mResultDataBean.getCreateTime()));
        // An empty or null description hides the text view completely, so the layout does not
        // reserve space for it.
        if (TextUtils.isEmpty(mResultDataBean.getShareDescription())) {
            mVideoIItemContentTv.setVisibility(View.GONE);
        } else {
            mVideoIItemContentTv.setVisibility(View.VISIBLE);
            mVideoIItemContentTv.setText(mResultDataBean.getShareDescription());
        }
        mVideoIItemLabelTv.setText(mResultDataBean.getTopicTitle());

        // Runs on every scroll change of the item's scroll view. It does three independent jobs in
        // order: header styling by scroll y, the pinned tab bar, and pausing or resuming playback.
        mVideoIItemScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                int[] location1 = new int[2];
                mVideoIItemUserHeadIv.getLocationOnScreen(location1);
                // Beyond 255 px the header is fully opaque, with dark text and icons, and the
                // comment entry replaces the topic label. From 0 to 255 the alpha follows y, so y
                // = 100 gives alpha 100 of 255 with white text. A negative y leaves the styling as
                // it was.
                if (y > 255) {
                    mVideoIItemRl.getBackground().setAlpha(255);
                    mVideoIItemUserNameTv.setTextColor(Color.parseColor("#000000"));
                    mVideoIItemTimeTv.setTextColor(Color.parseColor("#000000"));
                    mVideoIItemUserNameTv.setTextColor(Color.parseColor("#000000"));
                    mVideoIItemWatchNumTv.setTextColor(Color.parseColor("#000000"));
                    mVideoMoreIv.setImageResource(R.drawable.index_detail_more2);
                    mVideoIItemCloseIv.setImageResource(R.drawable.index_detail_close2);
                    mVideoIItemLabelTv.setVisibility(View.GONE);
                    mVideoIItemEmotionLl.setVisibility(View.VISIBLE);
                    // mGetData makes initGetData run at most once per pager adapter. mAdapter is only
                    // created in attachedItem, so the item must be attached before the user
                    // scrolls past 255.
                    if (!mGetData) {
                        mGetData = true;
                        mAdapter.initGetData(mResultDataBean.getId());
                    }

                } else if (y >= 0) {
                    mVideoIItemRl.getBackground().setAlpha(y);
                    mVideoIItemUserNameTv.setTextColor(Color.parseColor("#ffffff"));
                    mVideoIItemTimeTv.setTextColor(Color.parseColor("#ffffff"));
                    mVideoIItemUserNameTv.setTextColor(Color.parseColor("#ffffff"));
                    mVideoIItemWatchNumTv.setTextColor(Color.parseColor("#ffffff"));
                    mVideoMoreIv.setImageResource(R.drawable.index_detail_more);
                    mVideoIItemCloseIv.setImageResource(R.drawable.index_detail_close);
                    mVideoIItemLabelTv.setVisibility(View.VISIBLE);
                    mVideoIItemEmotionLl.setVisibility(View.GONE);
                }

                // topHeight：控件要去的位置的高度
                int[] location = new int[2];
                // When the middle tab layout's on-screen Y reaches topHeight, the duplicate top
                // tab bar is shown so the tabs stay visible. Once it drops back below, the top bar
                // is hidden again.
                mVideoIItemMidTabLayout.getLocationOnScreen(location);
                int locationY = location[1];
                if (locationY <= topHeight &&
                        (mVideoTopTabLl != null && mVideoTopTabLl.getVisibility() == View.GONE || mVideoTopTabLl.getVisibility() == View.INVISIBLE)) {

                    mVideoTopTabLl.setVisibility(View.VISIBLE);
                }
                if (locationY > topHeight && mVideoTopTabLl != null && mVideoTopTabLl.getVisibility() == View.VISIBLE
                ) {
                    mVideoTopTabLl.setVisibility(View.GONE);
                }

                int[] location3 = new int[2];
                mVideoIItemMyPlayer.getLocationOnScreen(location3);
                // Despite its name, this holds the player's on-screen Y coordinate, index 1 of the
                // location array.
                int location3X = location3[1];

                try {
                    // h is topHeight minus the player height. With topHeight 0 and a 600 px
                    // player, h = -600, so playback pauses only once the player's top is above
                    // -600, which means it has scrolled fully off the top.
                    int h = topHeight - mVideoIItemMyPlayer.getHeight();
                    if (location3X < h) {
                        // Pauses only once per scroll-out and sets the flag, so the repeated
                        // scroll callbacks do not call pause again.
                        if (!isScollPause && mMediaPlayer != null) {
                            mMediaPlayer.pause();
                            isScollPause = true;
                        }
                    } else {
                        // Resumes only if this listener made the pause and no other pause is
                        // recorded, so a pause made outside the scroll listener is not undone by
                        // scrolling.
                        if (isScollPause && !isHandlerPause && mMediaPlayer != null) {
                            Log.e("Atest", "onScrollChanged: start");
                            mMediaPlayer.start();
                            isScollPause = false;
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        });

        mVideoIItemMyPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Draws the like icon and count without sending anything, because isclick is false.
        mZanDrawableTranslate(false);
        // Shows the play count from before the increment below; the new value appears only on a
        // later bind.
        mVideoIItemWatchNumTv.setText(String.valueOf(mResultDataBean.getPlayCount()) + "次播放");
        // Reports one play to the server and raises the local count to match. Because initView
        // runs again after a details reply, that reply counts another play.
        mActivityPresenter.plusOnePlayCount(String.valueOf(mResultDataBean.getId()));
        mResultDataBean.setPlayCount(mResultDataBean.getPlayCount() + 1);

        // Tapping the topic label opens the topic detail for the bean's topicId.
        mVideoIItemLabelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindDetailActivity.launch(mResultDataBean.getTopicId(), mNewVideoInfoActivity);
            }
        });
    }

    /**
     * Builds a horizontal list that snaps one page at a time. setOnFlingListener(null) must come
     * first: SnapHelper.attachToRecyclerView throws IllegalStateException if a fling listener is
     * already set, and that happens when a helper from an earlier bind is still attached.
     */
    private void initRecyclerView() {

        ItemRecyclerViewAdapter itemRecyclerViewAdapter = new ItemRecyclerViewAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mVideoIItemRecyclerView.setLayoutManager(layoutManager);
        mVideoIItemRecyclerView.setAdapter(itemRecyclerViewAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        mVideoIItemRecyclerView.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(mVideoIItemRecyclerView);
    }


    /**
     * Creates a fresh ShareVideoInfoAdapter for this share id. The comment listener given here has
     * empty callbacks; the comment results this class acts on arrive through the listener set in
     * onViewClicked.
     */
    private void initViewPager() {

        mAdapter = new ShareVideoInfoAdapter(mFragmentManager, mContext, mResultDataBean.getId(), new InputCommentDialogFragment.CommentListener() {
            @Override
            public void commentSucceed(String content, String mIsAt, String fkMobileReceiver, String userNameReceiver, String aimAtId) {

            }

            @Override
            public void commentFailed() {

            }
        });
        // Resetting the flag lets the new adapter load its data once, the first time the user
        // scrolls past 255 px.
        mGetData = false;
        mVideoIItemViewPager.setAdapter(mAdapter);
        // Both tab layouts follow the same pager, so picking a tab in either one changes the page
        // and moves both indicators.
        mVideoIItemMidTabLayout.setViewPager(mVideoIItemViewPager);
        mVideoIItemTopTabLayout.setViewPager(mVideoIItemViewPager);
    }

    /**
     * Builds the pager, then writes the counts into the middle layout's tab titles: tab 0 gets the
     * comment count and tab 1 the zans count. Each title view is null-checked before it is set.
     */
    public void attachedItem() {
        initViewPager();
        if (mResultDataBean != null) {
            mVideoIItemMidTabLayout.getCurrentTab();
            TextView titleView = mVideoIItemMidTabLayout.getTitleView(0);
            TextView titleView1 = mVideoIItemMidTabLayout.getTitleView(1);
            if (titleView != null) {
                titleView.setText("评论" + String.valueOf(mResultDataBean.getCommentCount()));
                titleView.setText("评论" + String.valueOf(mResultDataBean.getCommentCount()));
            }
            if (titleView1 != null) {
                titleView1.setText("赞赏" + String.valueOf(mResultDataBean.getZansCount()));
                titleView1.setText("赞赏" + String.valueOf(mResultDataBean.getZansCount()));
            }
        }
        // Makes the header fully transparent, which matches the styling for scroll position 0.
        mVideoIItemRl.getBackground().setAlpha(0);
    }

    public void detachedView() {
        // Returns the scroll view to the top, so a reattached item starts from y 0 with its header
        // and tab state reset.
        mVideoIItemScrollView.scrollTo(0, 0);
    }

    @OnClick({R.id.video_more_iv, R.id.share_ll, R.id.reward_ll, R.id.comment_ll, R.id.video_i_item_comment_input_et, R.id.video_i_item_collection_iv, R.id.video_i_item_close_iv, R.id.video_i_item_collected_num_tv, R.id.video_i_item_emotion_ll, R.id.video_i_item_user_head_iv, R.id.video_i_item_user_name_tv, R.id.video_i_item_time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_more_iv:
                //更多
                if (mIsMyShare) {
                    if (popShareEditView == null) {
                        popShareEditView = new PopShareEditView(mContext, shareId);
                        popShareEditView.setActivityFinishListener(new PopShareEditView.ActivityFinishListener() {
                            @Override
                            public void activityFinish() {
                                mViewHolderToNewInfoAdapterListener.onBack(mResultDataBean);
                            }
                        });
                    }
                    popShareEditView.show();
                } else {
                    // For other shares, the more menu's collect action deletes the share if the
                    // video is the user's own, and otherwise toggles collection. The icon changes
                    // before the server replies, and requestResult switches it back if the request
                    // fails.
                    new PopupManager(mContext, new PopupManager.OnMoreClickListener() {
                        @Override
                        public void moreCollection() {
                            if (mIsMyVideo) {
                                mActivityPresenter.deleteShare(String.valueOf(mResultDataBean.getId()));
                            } else {
                                if (mResultDataBean.getIsAmICollect() == 0) { //并没有收藏
                                    mVideoIItemCollectionIv.setImageResource(R.drawable.index_collect_light);
                                    mActivityPresenter.collectShares(String.valueOf(mResultDataBean.getId()), true);
                                } else {
                                    mVideoIItemCollectionIv.setImageResource(R.drawable.index_collect_dark);
                                    mActivityPresenter.collectShares(String.valueOf(mResultDataBean.getId()), false);
                                }
                            }
                        }

                        @Override
                        public void moreReport(String title) {
                        }
                    }).showMorePop(mResultDataBean.getIsAmICollect(), mIsMyVideo);
                }


                break;
            case R.id.share_ll:
                //分享
                onShowShare();
                break;
            case R.id.reward_ll:
                //打赏
                if (!mResultDataBean.getFkUuid().equals(MyApplication.getInstance().getUserUUID())) {
                    MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
                    Bundle bundle = new Bundle();
                    messageSendGiftFragment.setGiftFrom("2");
                    bundle.putString("shareId", String.valueOf(mResultDataBean.getId()));
                    bundle.putString("fkMobileReceive", mResultDataBean.getFkUuid());
                    messageSendGiftFragment.setArguments(bundle);
                    messageSendGiftFragment.show(mFragmentManager, "");
                    messageSendGiftFragment.setGiftButtonClick(new MessageSendGiftFragment.GiftButtonClick() {
                        @Override
                        public void onClick(String s, String giftPrice, int t, String otherString, String image) {
                            // After a gift is sent, the zans count goes up by one and the adapter
                            // is credited giftPrice times otherString. For example, "10" and "3"
                            // add 30. Both strings must parse as integers, or parseInt throws
                            // NumberFormatException.
                            messageSendGiftFragment.dismiss();
                            mResultDataBean.setZansCount(mResultDataBean.getZansCount() + 1);
                            mAdapter.addAward(Integer.parseInt(giftPrice) * Integer.parseInt(otherString));
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                } else {
                    Toast toast = Toast.makeText(mContext, "不能给自己送礼", Toast.LENGTH_LONG);
                    toast.show();
                }

                break;
            case R.id.comment_ll:
            case R.id.video_i_item_emotion_ll:
            case R.id.video_i_item_comment_input_et:
                // The comment button, the emoji entry and the input field all open the same
                // comment dialog, aimed at this share and its owner.
                InputCommentDialogFragment inputCommentDialogFragment = new InputCommentDialogFragment();
                inputCommentDialogFragment.setCommentListener(new InputCommentDialogFragment.CommentListener() {
                    @Override
                    public void commentSucceed(String content, String mIsAt, String fkMobileReceiver, String userNameReceiver, String aimAtId) {
                        // After a successful comment, the adapter shows it, the local count rises,
                        // and title 0 in both tab layouts is rewritten, so a count of 4 becomes 5.
                        mAdapter.addComment(content, mIsAt, fkMobileReceiver, userNameReceiver, aimAtId);
                        mResultDataBean.setCommentCount(mResultDataBean.getCommentCount() + 1);
                        mVideoIItemMidTabLayout.getTitleView(0).setText("评论" + String.valueOf(mResultDataBean.getCommentCount()));
                        mVideoIItemTopTabLayout.getTitleView(0).setText("评论" + String.valueOf(mResultDataBean.getCommentCount()));

                    }

                    @Override
                    public void commentFailed() {
                        // A failed comment is reported only to the owner listener; no count is
                        // changed.
                        mViewHolderToNewInfoAdapterListener.commentFailed();
                    }
                });
                inputCommentDialogFragment.setDataFromTop(mResultDataBean.getFkUuid(), String.valueOf(mResultDataBean.getId()), "1", "0", "");
                //点击之后显示一个弹出框
                inputCommentDialogFragment.show(mFragmentManager, "input_comment");
                break;
            // Toggles collection from the current isAmICollect value. The icon changes at once,
            // and the stored flag changes only when requestResult receives success.
            case R.id.video_i_item_collection_iv:
                //收藏
                if (mResultDataBean.getIsAmICollect() == 0) { //并没有收藏
                    mVideoIItemCollectionIv.setImageResource(R.drawable.index_collect_light);
                    mActivityPresenter.collectShares(String.valueOf(mResultDataBean.getId()), true);
                } else {
                    mVideoIItemCollectionIv.setImageResource(R.drawable.index_collect_dark);
                    mActivityPresenter.collectShares(String.valueOf(mResultDataBean.getId()), false);
                }
                break;
            case R.id.video_i_item_collected_num_tv:
                //点赞
                mZanDrawableTranslate(true);
                break;
            case R.id.video_i_item_close_iv:
                // Hands the current bean back to the owner so it can close the detail view.
                mViewHolderToNewInfoAdapterListener.onBack(mResultDataBean);
                break;
            case R.id.video_i_item_user_head_iv:
            case R.id.video_i_item_user_name_tv:
            case R.id.video_i_item_time_tv:
                // Tapping the avatar, name or time opens the author's profile by fkUuid.
                OtherUserInfoActivity.launch(mContext, mResultDataBean.getFkUuid());
                break;
            default:
                break;
        }
    }

    @Override
    public void requestResult(Object object, int current) {
        switch (current) {
            case 102:
                //收藏
                CollectShares collectShares = (CollectShares) object;
                // Success stores the collected state and shows a top message; failure restores the
                // dark icon that was set before the request.
                if (collectShares.getCODE() == 0) {
                    mResultDataBean.setIsAmICollect(1);
                    UiUtils.showTop(mContext, mNewVideoInfoActivity.getResources().getString(R.string.collected_success));
                } else {
                    mVideoIItemCollectionIv.setImageResource(R.drawable.index_collect_dark);

                }
                break;
            case 103:
                //取消收藏
                CancelCollectShares cancelCollectShares = (CancelCollectShares) object;
                // Mirrors code 102 for uncollecting: success clears the flag, and failure puts the
                // light icon back.
                if (cancelCollectShares.getCODE() == 0) {
                    mResultDataBean.setIsAmICollect(0);
                    UiUtils.showTop(mContext, mNewVideoInfoActivity.getResources().getString(R.string.cancel_collected_success));
                } else {
                    mVideoIItemCollectionIv.setImageResource(R.drawable.index_collect_light);
                }
                break;
            case 104:
                //获取数据成功
                if (object instanceof ShareDetails) {
                    ShareDetails shareDetails = (ShareDetails) object;

                    if (shareDetails.getCODE() == 0) {
                        ShareDetails.DATABean data = shareDetails.getDATA();
                        mResultDataBean = data.getShares();
                        initView();
                    }
                }
                break;
            case 111:
                if (object instanceof ClickLike) {
                    ClickLike clickLike = (ClickLike) object;
                    // The like text and icon were already updated when the like was clicked; this
                    // step only stores the like in the bean.
                    if (clickLike.getCODE() == 0) {
                        mResultDataBean.setIsAmILike(1);
                        mResultDataBean.setLikeCount(mResultDataBean.getLikeCount() + 1);
                    }
                }
                break;
            case 113:
                if (object instanceof BaseResultBean) {
                    BaseResultBean baseResultBean = (BaseResultBean) object;

                    // After a delete succeeds, the bean is cleared and onBack receives null,
                    // unlike every other onBack call in this class.
                    if (baseResultBean.getCODE() == 0) {
                        mResultDataBean = null;
                        mViewHolderToNewInfoAdapterListener.onBack(mResultDataBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadError(int current) {
        switch (current) {
            case 102:
                Toast toast = Toast.makeText(mContext, "收藏失败", Toast.LENGTH_LONG);
                toast.show();
                break;
            case 103:
                Toast toast1 = Toast.makeText(mContext, "取消收藏失败", Toast.LENGTH_LONG);
                toast1.show();
                break;
            case 104:
                mVideoIItemMyPlayer.setUp(mVideoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                mVideoIItemMyPlayer.startVideo();
                break;
            case 113:
                Toast toast2 = Toast.makeText(mContext, "删除视频失败，稍后再试", Toast.LENGTH_LONG);
                toast2.show();
                break;
            default:
                break;
        }
    }

    private void mZanDrawableTranslate(boolean isclick) {
        // Takes the bounds of the count view's bottom drawable (index 3 of left, top, right,
        // bottom), so the new icon keeps the same size. The layout must give this view a bottom
        // drawable, or getBounds throws NullPointerException.
        mBound = mVideoIItemCollectedNumTv.getCompoundDrawables()[3].getBounds();
        Drawable drawable;
        // Not yet liked: a click sends clickLike and shows likeCount + 1 at once, so 9 shows 10
        // before the reply arrives, and a redraw shows the plain icon. Already liked: a click only
        // shows the lit icon and the count does not change, so a like cannot be undone from here.
        if (mResultDataBean.getIsAmILike() == 0) {
            if (isclick) {
                mActivityPresenter.clickLike(mResultDataBean.getFkUuid(), String.valueOf(mResultDataBean.getId()), "1");
                mVideoIItemCollectedNumTv.setText(String.valueOf(mResultDataBean.getLikeCount() + 1));
                drawable = mNewVideoInfoActivity.getResources().getDrawable(R.drawable.find_like_light);
            } else {
                drawable = mNewVideoInfoActivity.getResources().getDrawable(R.drawable.index_like);
                mVideoIItemCollectedNumTv.setText(String.valueOf(UiUtils.translateNum(mResultDataBean.getLikeCount())));
            }
        } else {
            if (isclick) {
                drawable = mNewVideoInfoActivity.getResources().getDrawable(R.drawable.find_like_light);
            } else {
                drawable = mNewVideoInfoActivity.getResources().getDrawable(R.drawable.find_like_light);
                mVideoIItemCollectedNumTv.setText(String.valueOf(UiUtils.translateNum(mResultDataBean.getLikeCount())));
            }
        }
        // The chosen drawable takes the saved bounds before it is set, because
        // setCompoundDrawables uses the bounds the drawable already has.
        drawable.setBounds(mBound);
        mVideoIItemCollectedNumTv.setCompoundDrawables(null, null, null, drawable);
    }

    protected void onShowShare() {
        // Builds a share popup from a Tencent instance and a bundle holding the owner, share id,
        // client token and topic title. The url entry carries the cover picture address, not the
        // video URL.
        PopShareView sharePopupWindow = null;
        Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, mContext);

        boolean qq = true;
        if (qq) {
            Bundle bundle = new Bundle();
            bundle.putString("fkMobile", mResultDataBean.getFkUuid());
            bundle.putString("sharesId", String.valueOf(mResultDataBean.getId()));
            bundle.putString("clientToken", MyApplication.getInstance().getClientToken());
            bundle.putString("title", mResultDataBean.getTopicTitle());
            bundle.putString("url", mResultDataBean.getVideoPic());
            sharePopupWindow = new PopShareView(mContext, mTencent, new IUiListener() {
                // Only a completed share gives feedback, a success toast; errors and cancels are
                // ignored.
                @Override
                public void onComplete(Object o) {
                    Toast toast = Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG);
                    toast.show();
                }

                @Override
                public void onError(UiError uiError) {
                }

                @Override
                public void onCancel() {
                }
            }, bundle, new OtherClickListener() {
                // The popup's extra actions send downloads to the owner, toggle collection the
                // same way the collect icon does, and open the report popup; delete does nothing.
                @Override
                public void clickDown() {
                    mViewHolderToNewInfoAdapterListener.clickDown();
                }

                @Override
                public void clickCollected() {
                    if (mResultDataBean.getIsAmICollect() == 0) { //并没有收藏
                        mVideoIItemCollectionIv.setImageResource(R.drawable.index_collect_light);
                        mActivityPresenter.collectShares(String.valueOf(mResultDataBean.getId()), true);
                    } else {
                        mVideoIItemCollectionIv.setImageResource(R.drawable.index_collect_dark);
                        mActivityPresenter.collectShares(String.valueOf(mResultDataBean.getId()), false);
                    }
                }

                @Override
                public void clickReport() {
                    new PopupManager(mContext).showReportPop();
                }

                @Override
                public void delete() {

                }
            });

        }
        // Shows the popup only if one was built and it is not already on screen.
        if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
            sharePopupWindow.show();
        }
    }


}
