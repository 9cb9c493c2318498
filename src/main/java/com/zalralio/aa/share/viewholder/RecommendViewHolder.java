/*
 * Binds one recommended video item in a feed to a ResultDataBean. It fills the player, the author
 * row, the like, comment, gift and share counters, and an optional activity badge, then routes
 * taps to presenter requests, popups and other screens. setDataSource must run before any click
 * handler, because almost every handler reads the bean, activity, context and fragment manager it
 * stores. Server replies come back through requestResult and loadError, keyed by request code (111
 * like, 114 follow, 102/103 collect, 113 delete). For guests, isVisitor records the attempted
 * action so the login observer can replay it. Taps on the empty overlay are grouped in 300 ms
 * windows and resolved by MyHandler.
 */
package com.zalralio.aa.share.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.uikit.a_messager.MessageSendGiftFragment;
import com.tencent.tauth.Tencent;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.aa.aObserver.register.RObserver;
import com.zalralio.aa.common.CommonMethods;
import com.zalralio.aa.common.beans.ActivityBean;
import com.zalralio.aa.common.beans.CancelCollectShares;
import com.zalralio.aa.common.beans.ClickLike;
import com.zalralio.aa.common.beans.CollectShares;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.beans.VideoObserverBean;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.ui.gif.GifImageView;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.pop.InputCommentDialogFragment;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.common.utils.DisplayUtil;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.find.WebViewActivity;
import com.zalralio.aa.media.fragments.IVideoInfoFragmentListener;
import com.zalralio.aa.video.ffmpeg.InterfaceManagers;
import com.zalralio.aa.video.ffmpeg.ffmpegUtil;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.matching.view.GifView;
import com.zalralio.matching.view.OtherClickListener;
import com.zalralio.personal.activity.MoreOperationActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.bean.PayAttentionToResultBean;
import com.zalralio.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecommendViewHolder extends RecyclerView.ViewHolder implements ActivityContract.View, OtherClickListener {

    @BindView(R.id.recommend_back_iv)
    ImageView mRecommendBackIv;
    @BindView(R.id.recommend_user_head_iv)
    public CircleImageView mRecommendUserHeadIv;
    @BindView(R.id.recommend_user_name_tv)
    public TextView mRecommendUserNameTv;
    @BindView(R.id.recommend_user_sex)
    public TextView mRecommendUserSex;
    @BindView(R.id.recommend_item_question_title_tv)
    public IconTextView mRecommendItemQuestionTitleTv;
    @BindView(R.id.hot_recommend_answer_tv)
    TextView mHotRecommendAnswerTv;
    @BindView(R.id.recommend_rl)
    public LinearLayout mRecommendRl;
    @BindView(R.id.video_i_comment_fl)
    FrameLayout mVideoICommentFl;
    @BindView(R.id.hot_recommend_like_iv)
    public ImageView mHotRecommendLikeIv;
    @BindView(R.id.hot_recommend_like_tv)
    public TextView mHotRecommendLikeTv;
    @BindView(R.id.hot_recommend_commend_tv)
    public TextView mHotRecommendCommendTv;
    @BindView(R.id.hot_recommend_send_gift_tv)
    public TextView mHotRecommendSendGiftTv;
    @BindView(R.id.hot_recommend_share_tv)
    public TextView mHotRecommendShareTv;
    @BindView(R.id.recommend_item_jz_video_player)
    public MyJZVideoPlayerStandard mRecommendItemJzVideoPlayer;
    @BindView(R.id.recommend_guide_iv)
    ImageView mRecommendGuideIv;
    @BindView(R.id.tv_bottom)
    TextView mTvBottom;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.pop_video_loading_fl)
    FrameLayout mPopVideoLoadingFl;
    @BindView(R.id.relative)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.recommend_simple_view)
    SimpleDraweeView mRecommendSimpleView;
    private FragmentManager mFragmentManager;
    private static final String TAG = "Recommend";
    @BindView(R.id.empty_btn)
    ImageView mEmptyBtn;
    private ResultDataBean mDataBean;
    private Activity mActivity;
    private Context mContext;
    public PopupManager mCommentPopupManager;
    /**
     * Time of the last click accepted by onViewClicked; any click less than 800 ms after it is
     * dropped.
     */
    private long mLastClickTime = 0;
    private int mPosition = 0;
    /**
     * When true, setDataSource shows the back arrow and comment input bar and shrinks the bottom
     * spacer in question mode.
     */
    private boolean mIsNeedbackShow;
    /**
     * setDataSource overwrites the passed value with the bean's isHelp flag whenever a bean is
     * given, so this reflects the item rather than the caller.
     */
    private boolean mIsQuestion;
    @BindView(R.id.hot_recommend_small_gif_iv)
    GifImageView mHotRecommendGifIv;
    @BindView(R.id.hot_recommend_big_gif_iv)
    GifView mHotRecommendBigGifIv;
    /**
     * Action code stored by isVisitor (0 share, 1 input, 2 comment, 3 like, 4 follow), read by the
     * login observer to pick what to replay.
     */
    private int cuurStatus = -1;
    private IVideoInfoFragmentListener mVideoInfoFragmentListener;

    public final ActivityPresenter mActivityPresenter;
    public PopShareView mPopShareView;
    public InputCommentDialogFragment mInputCommentDialogFragment;
    /**
     * Jump target of the first activity badge; an empty value makes a badge click do nothing.
     */
    public String mActJumpUrl = "";

    /**
     * Times of the two most recent taps on the empty overlay, oldest first, used to tell single
     * taps from double taps.
     */
    long[] mHints = new long[2];//初始全部为0

    /**
     * Taps counted in the current 300 ms window; MyHandler reads it and resets it to 1 after each
     * resolution.
     */
    private int clickcount = 1;

    /**
     * Delivers delayed tap-resolution messages (what 0) and the video-saved message (what 1) on
     * the thread that created the holder.
     */
    private MyHandler mMyHandler = new MyHandler(this);

    public RecommendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The presenter reports back through this holder's requestResult and loadError, which
        // update the bean per request code.
        mActivityPresenter = new ActivityPresenter(this);
        // For a guest, this observer replays the action that sent the user to login.
        // isVisitor(status) records the status in cuurStatus and registers this holder's observer
        // (the one whose action is replayed) before launching login. It starts at
        // -1, so a login with no prior guarded action replays nothing.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserUUID())) {
            cuurStatus = -1;
            mLoginObserver = new RObserver() {
                @Override
                public void update(boolean isSuccess) {
                    if (isSuccess) {
                        // Each code except 1 re-runs share or clicks the matching view again, so
                        // the normal handler runs now that a user UUID exists. Code 1 (comment
                        // input) replays nothing.
                        switch (cuurStatus) {
                            case 0://分享
                                onShowShare();
                                break;
                            case 1://input
                                break;
                            case 2://评论
                                if (mHotRecommendCommendTv != null) {
                                    mHotRecommendCommendTv.performClick();
                                }
                                break;
                            case 3://点赞
                                if (mHotRecommendLikeIv != null) {
                                    // The lit icon is set first; performClick then goes through
                                    // onViewClicked, so its debounce and the like toggle in
                                    // mZanDrawableTranslate apply.
                                    mHotRecommendLikeIv.setImageResource(R.drawable.index_collect_light);
                                    mHotRecommendLikeIv.performClick();
                                }
                                break;
                            case 4://关注
                                if (mRecommendUserSex != null) {
                                    mRecommendUserSex.performClick();
                                }
                                break;
                        }
                    } else {
                        // On a failed login the follow button and unlit like icon are restored,
                        // matching the guest look that setDataSource applies.
                        mRecommendUserSex.setVisibility(View.VISIBLE);
                        mHotRecommendLikeIv.setImageResource(R.drawable.index_like);
                    }
                }
            };
        }
    }

    /**
     * Non-null only when the holder was built with no user UUID; isVisitor registers it with the
     * application's observer registry before opening login.
     */
    private RObserver mLoginObserver;

    /**
     * True when the item's author UUID equals the current user's; it hides follow, turns share
     * into "more" and blocks gifting to oneself.
     */
    private boolean isMyVideo;

    /**
     * Stores the item and its collaborators, picks question or answer layout, and refreshes every
     * view from the bean. Later click handlers and callbacks read what is stored here.
     */
    public void setDataSource(Activity activity, Context context, int position, ResultDataBean dataBean, FragmentManager fragmentManager, IVideoInfoFragmentListener infoFragmentListener, boolean isQuetsion, boolean isNeedbackShow) {
        mActivity = activity;
        mContext = context;
        mDataBean = dataBean;
        mPosition = position;
        mIsQuestion = isQuetsion;
        mFragmentManager = fragmentManager;
        mVideoInfoFragmentListener = infoFragmentListener;
        mIsNeedbackShow = isNeedbackShow;
        // This branch only makes the back arrow and input bar visible; when the flag is false they
        // keep whatever visibility they already had.
        if (mIsNeedbackShow) {
            mRecommendBackIv.setVisibility(View.VISIBLE);
            mVideoICommentFl.setVisibility(View.VISIBLE);
        }
        if (mDataBean != null) {
            // isHelp 1 puts the item in question mode, and any other value puts it in answer mode,
            // replacing the isQuetsion argument.
            if (mDataBean.getIsHelp() == 1) {
                mIsQuestion = true;
            } else {
                mIsQuestion = false;
            }
        }
        // Question mode hides the comment, like and input controls. With the back arrow shown, the
        // bottom spacer becomes 20 dp and the progress bar moves down; otherwise it stays 70 dp
        // from answer mode.
        if (mIsQuestion) {
            if (mIsNeedbackShow) {
                //设置下进度条,在隐藏底部的回答情况下特有
                mRecommendItemJzVideoPlayer.setProgressBottom();
                ViewGroup.LayoutParams layoutParams = mTvBottom.getLayoutParams();
                layoutParams.height = DisplayUtil.dp2px(mContext, 20);
                mTvBottom.setLayoutParams(layoutParams);
            }
            mVideoICommentFl.setVisibility(View.GONE);
            mHotRecommendCommendTv.setVisibility(View.GONE);
            mHotRecommendLikeIv.setVisibility(View.GONE);
            mHotRecommendLikeTv.setVisibility(View.GONE);
        } else {
            mHotRecommendCommendTv.setVisibility(View.VISIBLE);
            mHotRecommendLikeIv.setVisibility(View.VISIBLE);
            mHotRecommendLikeTv.setVisibility(View.VISIBLE);
            //清除掉存储的时间
            mRecommendItemJzVideoPlayer.initPosition();
            ViewGroup.LayoutParams layoutParams = mTvBottom.getLayoutParams();
            layoutParams.height = DisplayUtil.dp2px(mContext, 70);
            mTvBottom.setLayoutParams(layoutParams);
        }
        // A null author UUID never counts as the user's own video, so a null is handled before
        // equals is called.
        if (mDataBean.getFkUuid() != null && mDataBean.getFkUuid().equals(MyApplication.getInstance().getUserUUID())) {
            isMyVideo = true;
        } else {
            isMyVideo = false;
        }
        // Screen mode 0 and an empty title are passed; the thumbnail is loaded into the player's
        // thumb view below.
        mRecommendItemJzVideoPlayer.setUp(mDataBean.getVideoUrl(), 0, "");
        if (position == 0 && mIsQuestion) {
            /**
             * 第一个时，发送topicid ->getTopicTitle
             */
            MyApplication.getInstance().mAContentUtils.setVideoInfo(dataBean.getTopicId(), dataBean.getTopicTitle(), 0, dataBean.getShareDescription(), dataBean.getVideoPic(), true);
        }
        // An empty topic title is taken to mean the video was removed, and a notice replaces the
        // title.
        if (TextUtils.isEmpty(mDataBean.getTopicTitle())) {
            mRecommendItemQuestionTitleTv.setContentText("抱歉，此视频已被作者删除");
        } else {
            mRecommendItemQuestionTitleTv.setContentText(mDataBean.getTopicTitle());
        }

        // The avatar uses a custom ViewTarget that only sets the loaded drawable, with the app
        // icon as placeholder while loading.
        Glide.with(context)
                .load(mDataBean.getHeadImgUrlSmall())
                .placeholder(R.drawable.icon)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new ViewTarget<CircleImageView, GlideDrawable>(mRecommendUserHeadIv) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mRecommendUserHeadIv.setImageDrawable(resource);
                    }
                });
        Glide.with(context)
                .load(mDataBean.getVideoPic())
                .placeholder(R.drawable.test)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(mRecommendItemJzVideoPlayer.thumbImageView);

        mRecommendUserNameTv.setText(mDataBean.getUserName());

        // Called with false it only draws the current like state and count; no request is sent.
        mZanDrawableTranslate(false);

        // Counts above zero go through UiUtils.translateNum; zero or less shows the plain label
        // instead. The gift button shows zansCount.
        if (mDataBean.getCommentCount() > 0) {
            mHotRecommendCommendTv.setText(String.valueOf(UiUtils.translateNum(mDataBean.getCommentCount())));
        } else {
            mHotRecommendCommendTv.setText("评论");
        }
        if (mDataBean.getZansCount() > 0) {
            mHotRecommendSendGiftTv.setText(String.valueOf(UiUtils.translateNum(mDataBean.getZansCount())));
        } else {
            mHotRecommendSendGiftTv.setText("送礼");
        }

        // The follow button is hidden when the user already follows the author or owns the video;
        // the guest branch further down can show it again.
        if (dataBean.getIsAmPayAttToFriend() == 1 || isMyVideo) {
            mRecommendUserSex.setVisibility(View.GONE);
        } else {
            mRecommendUserSex.setVisibility(View.VISIBLE);
        }
        mRecommendGuideIv.setVisibility(View.GONE);
        /**
         * 设置分享和更多的设置
         */
        Rect mBound = mHotRecommendShareTv.getCompoundDrawables()[1].getBounds();
        Drawable drawable;
        if (isMyVideo) {
            drawable = mActivity.getResources().getDrawable(R.drawable.find_more);
            mHotRecommendShareTv.setText("更多");
        } else {
            drawable = mActivity.getResources().getDrawable(R.drawable.index_share);
            mHotRecommendShareTv.setText("分享");
        }
        drawable.setBounds(mBound);
        mHotRecommendShareTv.setCompoundDrawables(null, drawable, null, null);

        mEmptyBtn.setOnClickListener(new View.OnClickListener() {
            /**
             *  复制 mHints 数组中的元素，从1开始复制，需要复制的长度是 mHints.length - 1，
             *  然后将复制得到的数组重新赋值给 mHints
             */
            @Override
            public void onClick(View v) {
                // Example: taps at 1000 and 1200 ms leave mHints as {1000, 1200}; the second tap
                // sees a gap of at most 300 ms and raises clickcount to 2.
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - mHints[0] <= 300) {
                    clickcount++;
                } else {
                    clickcount = 1;
                }
                // Every tap posts message 0 after 300 ms. The first one delivered reads the count
                // and removes the rest, so a quick double tap resolves once as a like.
                mMyHandler.sendEmptyMessageDelayed(0, 300);

            }
        });
        /**
         * 未登录状态
         */
        if (CommonMethods.isVisitor()) {
            mHotRecommendLikeIv.setImageResource(R.drawable.index_like);
            mRecommendUserSex.setVisibility(View.VISIBLE);
        }

        // A non-null list shows the badge even when it is empty. In that case the badge is blank
        // and mActJumpUrl is empty, so clicking it does nothing.
        if(mDataBean !=null && mDataBean.getActivityList() != null ){
            List<ActivityBean> activityList = mDataBean.getActivityList();
            ActivityBean activityBean = activityList.isEmpty() ? null : activityList.get(0);
            mRecommendSimpleView.setVisibility(View.VISIBLE);
            // The URL and image controller are cleared first, so values from an earlier binding do
            // not stay on the badge.
            mActJumpUrl = "";
            mRecommendSimpleView.setController(null);
            if(activityList != null && activityList.size()>0 && activityBean != null){
                mActJumpUrl = activityBean.getActJumpUrl();
                String actIcon = activityBean.getActIcon();
                // A Fresco controller with auto-play is attached only when an icon URL exists;
                // otherwise the badge stays visible with no image.
                if(!TextUtils.isEmpty(actIcon)){
                    DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(actIcon)
                            .build();
                    mRecommendSimpleView.setController(mDraweeController);
                }

            }
        }else{
            mRecommendSimpleView.setVisibility(View.GONE);
        }


    }

    /**
     * 根据当前点赞状态设置样式，
     * 点赞：数量加一  点亮
     * 取消点赞：数量减一  变弱
     *
     * @param isClick 是否由点击触发（发送点赞/取消点赞请求）
     */
    public void mZanDrawableTranslate(boolean isClick) {
        /**
         * isAmILike 0 点赞  -> 变亮，跳转点赞相关
         */
        if (mDataBean.getIsAmILike() == 0) {
            // A click sends like "1" and shows likeCount + 1 at once, e.g. 9 becomes 10. The bean
            // itself changes only when requestResult 111 reports CODE 0.
            if (isClick) {
                mActivityPresenter.clickLike(mDataBean.getFkUuid(), String.valueOf(mDataBean.getId()), "1");
                mHotRecommendLikeTv.setText(String.valueOf(mDataBean.getLikeCount() + 1));
                //播放小动画
                mHotRecommendGifIv.play(1);
                // The static icon is hidden while the small and big animations run; onPlayEnd
                // restores it in the lit state.
                mHotRecommendLikeIv.setVisibility(View.INVISIBLE);
                mHotRecommendGifIv.setVisibility(View.VISIBLE);
                mHotRecommendBigGifIv.setVisibility(View.VISIBLE);
                mHotRecommendGifIv.setGifResource(R.drawable.small_like, new GifImageView.OnPlayListener() {
                    @Override
                    public void onPlayStart() {
                        Log.e(TAG, "onPlayStart: ");
                    }

                    @Override
                    public void onPlaying(float vPercent) {
                        Log.e(TAG, "onPlaying: ");
                    }

                    @Override
                    public void onPlayPause(boolean vIsSuccess) {

                    }

                    @Override
                    public void onPlayRestart() {
                        Log.e(TAG, "onPlayRestart: ");
                    }

                    @Override
                    public void onPlayEnd() {
                        mHotRecommendGifIv.setVisibility(View.INVISIBLE);
                        mHotRecommendBigGifIv.setVisibility(View.INVISIBLE);
                        mHotRecommendLikeIv.setVisibility(View.VISIBLE);
                        mHotRecommendLikeIv.setImageResource(R.drawable.index_collect_light);
                    }
                });

            } else {
                // Without a click, an unliked item shows the unlit icon and its formatted count,
                // or the label when the count is zero.
                mHotRecommendLikeIv.setImageResource(R.drawable.index_like);
                if (mDataBean.getLikeCount() > 0) {
                    mHotRecommendLikeTv.setText(String.valueOf(UiUtils.translateNum(mDataBean.getLikeCount())));
                } else {
                    mHotRecommendLikeTv.setText("点赞");
                }
            }

        } else {
            // A click on a liked item sends "0" and shows likeCount - 1. Example: 1 drops to 0, so
            // the label replaces the number.
            if (isClick) {
                mActivityPresenter.clickLike(mDataBean.getFkUuid(), String.valueOf(mDataBean.getId()), "0");
                if (mDataBean.getLikeCount() - 1 > 0) {
                    mHotRecommendLikeTv.setText(String.valueOf(UiUtils.translateNum(mDataBean.getLikeCount() - 1)));
                } else {
                    mHotRecommendLikeTv.setText("点赞");
                }
                mHotRecommendLikeIv.setImageResource(R.drawable.index_like);
            } else {
                // Without a click, a liked item shows the lit icon and its current count.
                mHotRecommendLikeIv.setImageResource(R.drawable.index_collect_light);
                if (mDataBean.getLikeCount() > 0) {
                    mHotRecommendLikeTv.setText(String.valueOf(UiUtils.translateNum(mDataBean.getLikeCount())));
                } else {
                    mHotRecommendLikeTv.setText("点赞");
                }
            }
        }
    }

    @OnClick({R.id.recommend_item_question_title_tv, R.id.recommend_user_head_iv, R.id.hot_recommend_answer_tv, R.id.hot_recommend_like_iv, R.id.hot_recommend_commend_tv, R.id.hot_recommend_send_gift_tv, R.id.hot_recommend_share_tv, R.id.video_i_comment_fl, R.id.recommend_user_name_tv, R.id.recommend_user_sex,R.id.recommend_simple_view,R.id.recommend_back_iv})
    public void onViewClicked(View view) {
        // One 800 ms debounce covers all the bound views together. Example: a tap at 0 ms is
        // accepted, one at 500 ms is dropped, one at 900 ms is accepted.
        if (System.currentTimeMillis() - mLastClickTime >= 800) {
            mLastClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.recommend_back_iv:
                if(mVideoInfoFragmentListener!=null){
                    mVideoInfoFragmentListener.onBackPress();
                }
                break;
            case R.id.recommend_user_head_iv:
            case R.id.recommend_user_name_tv:
                // The profile opens only when the author UUID is non-empty. The listener is told
                // the clicked position first.
                if (!TextUtils.isEmpty(mDataBean.getFkUuid())) {
                    mVideoInfoFragmentListener.clickPosition(mRecommendUserSex, mPosition);
                    OtherUserInfoActivity.launch(mActivity, mDataBean.getFkUuid(), true);
                }
                break;
            case R.id.recommend_user_sex:
                // For a guest, isVisitor stores code 4 and opens login, and the observer later
                // clicks this button again. Logged-in users send the follow request, and 114
                // handles the reply.
                if (!isVisitor(4)) {
                    mActivityPresenter.payAttentionTo(mDataBean.getFkUuid());
                }
                break;
            case R.id.recommend_item_question_title_tv:
                // Casts the stored context to Activity, so setDataSource must have received an
                // Activity as context.
                FindDetailActivity.launch(mDataBean.getTopicId(), (Activity) mContext);
                break;
            case R.id.hot_recommend_answer_tv:
                // This uses CommonMethods.isVisitor rather than isVisitor, so no action code is
                // stored and nothing replays after login.
                if (CommonMethods.isVisitor()) {
                    MultipleLoginActivity.launch(mActivity);
                } else {
                    if (mDataBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", mDataBean.getTopicId());
                        bundle.putString("topic_title", mDataBean.getTopicTitle());
                        bundle.putInt("is_answer", 1);
                        //是否显示提示
                        bundle.putInt("is_need_show_warn", 1);
                        VideoRecordActivity.launch(mActivity, bundle, true);

                    }
                }
                break;
            case R.id.hot_recommend_like_iv:
                // For a guest, code 3 is stored for replay; otherwise the like is toggled and its
                // request sent.
                if (!isVisitor(3)) {
                    mZanDrawableTranslate(true);
                }
                break;
            case R.id.hot_recommend_commend_tv:
                // A new PopupManager is made on each click and kept in mCommentPopupManager, so
                // isShareOtherView can see whether its comment popup is showing.
                mCommentPopupManager = new PopupManager(mContext);
                mCommentPopupManager.showComment(mActivity, mDataBean.getFkUuid(), mDataBean.getCommentCount(),
                        mDataBean.getId(), mFragmentManager, new PopupManager.BackListener() {
                            @Override
                            public void backData(Bundle _data) {
                                /**
                                 * 更新列表中的评论数字
                                 */
                                if (_data.getInt("comments", 0) > 0) {
                                    // The count is replaced only when the popup reports more than
                                    // zero comments; zero or a missing key leaves it unchanged.
                                    mDataBean.setCommentCount(_data.getInt("comments"));
                                    mHotRecommendCommendTv.setText(String.valueOf(mDataBean.getCommentCount()));
                                }
                            }
                        }, new PopupManager.IsClickListener() {
                            @Override
                            public void isClick() {
                                // The popup's own click check goes through isVisitor with code 2,
                                // so a guest is sent to login and the comment click is replayed
                                // afterwards.
                                isVisitor(2);
                            }
                        });
                break;
            case R.id.hot_recommend_send_gift_tv:
                sendGift();
                break;
            case R.id.hot_recommend_share_tv:
                onShowShare();
                break;
            case R.id.video_i_comment_fl:
                // Code 1 is stored for guests, but the login observer has no action for it, so the
                // input is not reopened after login.
                if (!isVisitor(1)) {//有登录情况下
                    mInputCommentDialogFragment = new InputCommentDialogFragment();
                    mInputCommentDialogFragment.setCommentListener(new InputCommentDialogFragment.CommentListener() {
                        @Override
                        public void commentSucceed(String _result, String _name, String _messageId, String _isShareOrJudge, String _spinnerType) {
                            //评论成功,更新评论数量
                            if (mDataBean != null) {
                                // The count is raised locally by one on success, without another
                                // request.
                                mDataBean.setCommentCount(mDataBean.getCommentCount() + 1);
                                mHotRecommendCommendTv.setText(String.valueOf(mDataBean.getCommentCount()));
                            }
                        }

                        @Override
                        public void commentFailed() {

                        }
                    });
                    mInputCommentDialogFragment.setDataFromTop(mDataBean.getFkUuid(), String.valueOf(mDataBean.getId()), "1", "0", "");
                    mInputCommentDialogFragment.show(mFragmentManager, "input_comment");
                }
                break;
            case R.id.recommend_simple_view:
                // With an empty list or no jump URL this does nothing; see the badge setup in
                // setDataSource.
                if(!TextUtils.isEmpty(mActJumpUrl)) {
                    WebViewActivity.launch(mActivity, mActJumpUrl);
                }
                break;

        }
    }

    /**
     * Holds the holder through a WeakReference and does nothing once it has been collected.
     * Message 0 resolves a tap burst, and message 1 closes the save overlay.
     */
    private class MyHandler extends Handler {

        private WeakReference<RecommendViewHolder> mRecommendViewHolderWeakReference;

        public MyHandler(RecommendViewHolder recommendViewHolderWeakReference) {
            mRecommendViewHolderWeakReference = new WeakReference<RecommendViewHolder>(recommendViewHolderWeakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final RecommendViewHolder mHolder = mRecommendViewHolderWeakReference.get();
            if (mHolder != null) {
                switch (msg.what) {
                    case 0:
                        // A count of 1 toggles the player's controls. Two or more taps like the
                        // item only if it is not yet liked and not a question; the like goes
                        // through performClick, so the debounce and guest check still apply.
                        switch (mHolder.clickcount) {
                            case 1:
                                Log.e(TAG, "onClick: showing");
                                mHolder.mRecommendItemJzVideoPlayer.click();
                                break;
                            default:
                                Log.e(TAG, "onClick");
                                if (mHolder.mDataBean != null && mHolder.mDataBean.getIsAmILike() == 0 && !mHolder.mIsQuestion) {
                                    if (mHotRecommendLikeIv != null) {
                                        mHotRecommendLikeIv.performClick();
                                    }
                                }
                                break;
                        }
                        // After resolving, the count returns to 1 and any message 0 still queued
                        // from the same burst is removed.
                        mHolder.clickcount = 1;
                        mHolder.mMyHandler.removeMessages(0);
                        break;
                    case 1:
                        // Sent when watermarking finishes; the toast and the overlay hiding happen
                        // whether or not the watermark succeeded.
                        Toast toast = Toast.makeText(mContext, "下载完成，已为你保存至相册", Toast.LENGTH_LONG);
                        toast.show();
                        mHolder.mPopVideoLoadingFl.setVisibility(View.GONE);
                        break;
                }
            }

        }
    }


    /**
     * @param status 0分享
     *               1input
     *               2评论
     *               3点赞
     *               4关注
     * @return 是否为游客
     */
    private boolean isVisitor(int status) {
        // The action code is stored even for logged-in users, so cuurStatus always holds the last
        // checked action. For a guest, every registered observer is cleared before this one is
        // added, so only the most recent holder replays. Returns true for a guest.
        boolean isVistor = TextUtils.isEmpty(MyApplication.getInstance().getUserUUID());
        cuurStatus = status;
        if (isVistor) {
            // A holder built while logged in has no observer; login still opens, but nothing is
            // replayed.
            if (mLoginObserver != null) {
                MyApplication.getInstance().mAContentUtils.mRegisterObject.clearAllObject();
                MyApplication.getInstance().mAContentUtils.mRegisterObject.register(mLoginObserver);
            }
            MultipleLoginActivity.launch(mActivity);
        }
        return isVistor;
    }

    //发送礼物
    private void sendGift() {
        // Gifting needs a bean and a non-empty author UUID; otherwise a "deleted" toast is shown.
        // Gifts to one's own video are refused.
        if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getFkUuid())) {
            if (isMyVideo) {
                Toast toast = Toast.makeText(mContext, "不能给自己送礼", Toast.LENGTH_LONG);
                toast.show();
            } else {
                final MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
                Bundle bundle = new Bundle();
                // Source "2" and the share id and receiver UUID in the arguments tell the gift
                // fragment what the gift is for.
                messageSendGiftFragment.setGiftFrom("2");
                bundle.putString("shareId", String.valueOf(mDataBean.getId()));
                bundle.putString("fkMobileReceive", mDataBean.getFkUuid());
                messageSendGiftFragment.setArguments(bundle);
                messageSendGiftFragment.show(mFragmentManager, "");
                messageSendGiftFragment.setGiftButtonClick(new MessageSendGiftFragment.GiftButtonClick() {
                    @Override
                    public void onClick(String giftName, String giftIndex, int id, String count, String img) {
                        messageSendGiftFragment.dismiss();
                        // Only the bean's count is raised here; the gift label shows the new
                        // number at the next setDataSource.
                        mDataBean.setZansCount(mDataBean.getZansCount() + 1);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        } else {
            Toast toast = Toast.makeText(mContext, "该视频已删除不能送礼！", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void requestResult(Object _result, int _requestWhere) {
        switch (_requestWhere) {
            case 102:
                CollectShares collectShares = (CollectShares) _result;
                if (collectShares.getCODE() == 0) {
                    // The collected flag goes into the bean, and onShowShare passes it to the next
                    // share popup as isCollected.
                    mDataBean.setIsAmICollect(1);
                    // The bean update and the success toast both depend on CODE 0.
                    Toast toast = Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case 113:
                if (_result instanceof BaseResultBean && ((BaseResultBean) _result).getCODE() == 0) {
                    //发送删除状态到，视频模块
                    mVideoInfoFragmentListener.deleteShare();
                    if (mDataBean != null) {
                        //发送删除状态到，发现、好友模块
                        MyApplication.getInstance().mAContentUtils.mVideoObserver.update(new VideoObserverBean(mDataBean.getFkUuid(), mDataBean.getIsAmPayAttToFriend(), mDataBean.getIsHelp(), 1));
                    }
                    mDataBean = null;
                } else if (((BaseResultBean) _result).getCODE() == 1) {
                    Toast toast2 = Toast.makeText(mContext, "该问题有人回答不能被删除", Toast.LENGTH_LONG);
                    toast2.show();
                }
                break;
            case 103:
                CancelCollectShares collectShares2 = (CancelCollectShares) _result;
                if (collectShares2.getCODE() == 0) {
                    // Clearing the flag lets the next clickCollected send a collect request again.
                    mDataBean.setIsAmICollect(0);
                    Toast toast1 = Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT);
                    toast1.show();
                }
                break;
            case 111:
                /**
                 * 判断点赞
                 * isILike 0 变亮
                 * 1  变弱
                 */
                if (_result instanceof ClickLike && ((ClickLike) _result).getCODE() == 0) {
                    // The flag and count flip only on server success. The optimistic label set in
                    // mZanDrawableTranslate is not rolled back on failure.
                    if (mDataBean.getIsAmILike() == 0) {//0 点赞 ->变亮
                        mDataBean.setIsAmILike(1);
                        mDataBean.setLikeCount(mDataBean.getLikeCount() + 1);
                    } else {//点赞 ->变弱
                        mDataBean.setIsAmILike(0);
                        mDataBean.setLikeCount(mDataBean.getLikeCount() - 1);
                    }
                }
                break;
            case 114:
                if (_result instanceof PayAttentionToResultBean && ((PayAttentionToResultBean) _result).getCODE() == 0) {
                    // The follow button is hidden and the bean marked as followed, so later
                    // bindings keep it hidden.
                    mRecommendUserSex.setVisibility(View.GONE);
                    mDataBean.setIsAmPayAttToFriend(1);
                    Toast toast5 = Toast.makeText(mContext, "关注成功", Toast.LENGTH_LONG);
                    toast5.show();
                }
                break;
        }
    }

    @Override
    public void loadError(int _requestWhere) {
        Toast toast;
        switch (_requestWhere) {
            case 102:
                toast = Toast.makeText(mActivity, "收藏失败", Toast.LENGTH_SHORT);
                toast.show();
                break;
            case 104:
                // onShowShare checks for this same URL and refuses to share while it is loaded.
                mRecommendItemJzVideoPlayer.setUp("http://video.example/97ec6160a7d6e1c5c12b1a5047f989a1.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                mRecommendItemJzVideoPlayer.startVideo();
                break;
            case 103:
                toast = Toast.makeText(mActivity, "取消收藏失败", Toast.LENGTH_SHORT);
                toast.show();
                break;
        }
    }

    public void onShowShare() {
        // Sharing is refused when there is no bean (for example after a successful delete) or when
        // the player holds the fallback video set by loadError 104.
        if (mDataBean == null || (mDataBean.getVideoUrl() != null && mDataBean.getVideoUrl().equals("http://video.example/97ec6160a7d6e1c5c12b1a5047f989a1.mp4"))) {
            Toast toast = Toast.makeText(mContext, "当前视频不支持分享哦", Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, mContext);
        // Any earlier popup is dropped, so each call builds a new one that carries the bean's
        // current collect flag and ownership.
        if (mPopShareView != null) {
            mPopShareView = null;
        }
        if (mPopShareView == null) {
            Bundle bundle = new Bundle();
            bundle.putString("fkMobile", mDataBean.getFkUuid());
            bundle.putSerializable("data_bean", mDataBean);
            bundle.putString("topicId", mDataBean.getTopicId());
            bundle.putString("sharesId", String.valueOf(mDataBean.getId()));
            bundle.putString("clientToken", MyApplication.getInstance().getClientToken());
            bundle.putInt("isCollected", mDataBean.getIsAmICollect());
            bundle.putString("title", mDataBean.getTopicTitle());
            bundle.putString("name", mDataBean.getUserName());
            bundle.putString("video_pic", mDataBean.getVideoPic());
            bundle.putBoolean("isMyVideo", isMyVideo);
            bundle.putBoolean("is_answer", mIsQuestion);
            bundle.putString("url", mDataBean.getVideoPic());
            // This holder is passed as the last argument; it implements ActivityContract.View and
            // OtherClickListener, whose methods below handle download, collect, report and delete.
            mPopShareView = new PopShareView(mContext, mTencent, null, bundle, this);
        }
        // The show happens only when the popup is not already showing.
        if (mPopShareView != null && !mPopShareView.isShowing()) {
            mPopShareView.show();
        }
    }

    /**
     * @return 分享弹窗、评论输入框或评论弹窗是否正在显示
     */
    public boolean isShareOtherView() {
        // Each view that exists is checked; any one showing makes the result true.
        if (mPopShareView != null && mPopShareView.isShowing()) {
            return true;
        }
        if (mInputCommentDialogFragment != null && mInputCommentDialogFragment.isShow()) {
            return true;
        }
        if (mCommentPopupManager != null && mCommentPopupManager.isShowComment()) {
            return true;
        }
        return false;
    }

    /**
     * 下载视频，添加水印后保存至相册
     */
    @Override
    public void clickDown() {
        // The downloader is set up on every call. The target file in the camera folder is named by
        // the current millisecond time, so repeated saves do not collide.
        FileDownloader.setup(mContext);
        String localPath = "/storage/emulated/0/DCIM/Camera/" + String.valueOf(System.currentTimeMillis()) + ".mp4";
        String url = mDataBean.getVideoUrl();
        mTvHint.setText("正在保存视频");
        // The loading overlay covers the item until MyHandler message 1 or the error callback
        // hides it.
        mPopVideoLoadingFl.setVisibility(View.VISIBLE);
        // Scrolling is re-enabled in the watermark callback or on a download error. Message 1 hides the overlay and
        // shows the saved toast whether isSucceed is true or false.
        MyApplication.canScroll = false;
        FileDownloader.getImpl().create(url).setPath(localPath).setListener(new FileDownloadSampleListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                // On a download error, scrolling is turned back on and the overlay hidden, with no
                // toast.
                MyApplication.canScroll = true;
                mPopVideoLoadingFl.setVisibility(View.GONE);
            }

            @Override
            public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
            }

            @Override
            public void completed(BaseDownloadTask task) {
                super.completed(task);
                // The watermark is applied to the downloaded file and written to a second
                // camera-folder path, also named by the current time.
                String waterPath = ffmpegUtil.copyWaterPath();
                String mAddWaterPath = "/storage/emulated/0/DCIM/Camera/" + String.valueOf(System.currentTimeMillis()) + ".mp4";
                ffmpegUtil.addWater(waterPath, task.getPath(), mAddWaterPath, true, true, new InterfaceManagers.AddWaterListener() {
                    @Override
                    public void finished(boolean isSucceed) {
                        MyApplication.canScroll = true;
                        mMyHandler.sendEmptyMessage(1);
                    }
                });

            }

            @Override
            public void warn(BaseDownloadTask task) {
                super.warn(task);
            }
        }).start();
    }

    @Override
    public void clickCollected() {
        // Collect state 0 sends a collect request, any other value an uncollect. The bean flag
        // changes only in requestResult 102 or 103.
        if (mDataBean.getIsAmICollect() == 0) {
            mActivityPresenter.collectShares(String.valueOf(mDataBean.getId()), true);
        } else {
            mActivityPresenter.collectShares(String.valueOf(mDataBean.getId()), false);
        }
    }

    @Override
    public void clickReport() {
        // A guest stores code 0 and is sent to login. The observer's case 0 then opens the share
        // popup rather than the report screen.
        if (!isVisitor(0)) {
            jumpReport();
        }
    }

    private void jumpReport() {
        // Opens the report screen with fixed relationship values and empty names; only the author
        // UUID comes from the bean.
        Intent intent = new Intent(mActivity, MoreOperationActivity.class);
        intent.putExtra("isAmPayAttToFriend", 2);//和自己的关系
        intent.putExtra("isFriendPayAttToMe", 0);
        intent.putExtra("nickName", "");
        intent.putExtra("remarkName", "");
        intent.putExtra("fkUuidWasReport", mDataBean.getFkUuid());
        mActivity.startActivity(intent);
    }

    @Override
    public void delete() {
        // Asks for confirmation first. The confirm callback sends deleteShare for this item, and
        // requestResult 113 handles the reply.
        PopupManager popupManager = new PopupManager(mContext);
        popupManager.sureDeleteVideo(new PopupManager.OnMoreClickListener() {
            @Override
            public void moreCollection() {
                mActivityPresenter.deleteShare(String.valueOf(mDataBean.getId()));
            }

            @Override
            public void moreReport(String
                                           _reportMessage) {

            }
        });
    }
}
