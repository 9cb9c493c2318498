package com.zalralio.aa.share;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.uikit.a_messager.MessageSendGiftFragment;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.tencent.tauth.Tencent;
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
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.pop.InputCommentDialogFragment;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.share.adapter.ShareVideoInfoAdapter;
import com.zalralio.aa.video.ffmpeg.InterfaceManagers;
import com.zalralio.aa.video.ffmpeg.ffmpegUtil;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.matching.view.OtherClickListener;
import com.zalralio.personal.activity.MoreOperationActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.bean.PayAttentionToResultBean;

/**
 * Detail page of one shared video as an Activity (what ShareVideoInfoFragment shows inside the
 * share pager): author header, player, like / collect, comments and awards tabs, gifts, share,
 * save, report, delete and follow. It reads the Bundle extra "share_video_info_bundle": either
 * "data_bean" (a ResultDataBean) or "aimAtId" (a share id, whose details are fetched), plus the
 * optional "videoUrl". Server replies arrive in requestResult / loadError by request code.
 */
public class ShareVideoInfoActivity extends AppCompatActivity implements ActivityContract.View,
        ObservableScrollView.ScrollViewListener, OtherClickListener {
    private static final String TAG = ShareVideoInfoActivity.class.getSimpleName();

    CircleImageView mVideoIUserHeadIv;
    TextView mVideoIUserNameTv;
    TextView mVideoITimeTv;
    TextView mVideoIContentTv;
    MyJZVideoPlayerStandard mVideoIMyPlayer;
    TextView mVideoILabelTv;
    SlidingTabLayout mVideoIMidTabLayout;
    CustomViewPager mVideoIViewPager;
    ObservableScrollView mVideoIScrollView;
    SlidingTabLayout mVideoITopTabLayout;
    ImageView mVideoMoreIv;
    LinearLayout mVideoMidTabLl;
    LinearLayout mVideoTopTabLl;
    ImageView mVideoICollectionIv;
    TextView mCommentLl;
    TextView mRewardLl;
    TextView mShareLl;
    /** The like button (id video_i_collected_num_tv): a count with a heart drawn on top. */
    TextView mVideoIZanNumTv;
    ImageView mVideoIUserSex;
    RelativeLayout mVideoIRl;
    FrameLayout mVideoFragment;
    ImageView mVideoIClostIv;
    LinearLayout mVideoIEmotionLL;
    TextView mVideoIWatchNumTv;
    ProgressBar mDownProgress;
    TextView mVideoFWatchTv;

    private ActivityPresenter mActivityPresenter;
    private ShareVideoInfoAdapter mShareVideoInfoAdapter;
    private ResultDataBean mDataBean;
    private String mVideoUrl;
    private boolean isMyVideo = false;
    private long lastTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_video_info_activity);
        ButterKnife.bind(this);
        mActivityPresenter = new ActivityPresenter(this);
        // The header starts see-through over the video; its own copy of the colour state is faded.
        mVideoIRl.getBackground().mutate().setAlpha(0);
        mVideoIScrollView.setScrollViewListener(this);
        mVideoTopTabLl.setVisibility(View.GONE);
        mDownProgress.setVisibility(View.GONE);

        Bundle bundle = getIntent().getBundleExtra("share_video_info_bundle");
        if (bundle == null) {
            bundle = new Bundle();
        }
        mDataBean = (ResultDataBean) bundle.getSerializable("data_bean");
        mVideoUrl = bundle.getString("videoUrl", "");
        String aimAtId = bundle.getString("aimAtId", "");
        if (mDataBean != null) {
            initView();
        } else if (!TextUtils.isEmpty(aimAtId)) {
            mActivityPresenter.querySharesDetails(aimAtId);
        } else if (!TextUtils.isEmpty(mVideoUrl)) {
            playUrl(mVideoUrl);
        }
    }

    /**
     * Fills the page from mDataBean and starts playing (after a confirm when not on Wi-Fi).
     */
    private void initView() {
        String fkUuid = mDataBean.getFkUuid();
        isMyVideo = !TextUtils.isEmpty(fkUuid) && fkUuid.equals(MyApplication.getInstance().getUserUUID());
        Glide.with(this).load(mDataBean.getHeadImgUrlSmall()).placeholder(R.drawable.icon)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(mVideoIUserHeadIv);
        mVideoIUserNameTv.setText(mDataBean.getUserName());
        if (mDataBean.getSex() == 0) {
            mVideoIUserSex.setImageResource(R.drawable.male);
        } else if (mDataBean.getSex() == 1) {
            mVideoIUserSex.setImageResource(R.drawable.female);
        } else {
            mVideoIUserSex.setImageResource(R.drawable.sx);
        }
        if (!TextUtils.isEmpty(mDataBean.getCreateTime())) {
            mVideoITimeTv.setText(UiUtils.formate(mDataBean.getCreateTime()));
        }
        if (TextUtils.isEmpty(mDataBean.getShareDescription())) {
            mVideoIContentTv.setVisibility(View.GONE);
        } else {
            mVideoIContentTv.setVisibility(View.VISIBLE);
            mVideoIContentTv.setText(mDataBean.getShareDescription());
        }
        mVideoILabelTv.setText(mDataBean.getTopicTitle());
        mVideoILabelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getTopicId())) {
                    FindDetailActivity.launch(mDataBean.getTopicId(), ShareVideoInfoActivity.this);
                }
            }
        });
        mCommentLl.setText(mDataBean.getCommentCount() > 0 ? String.valueOf(mDataBean.getCommentCount()) : "评论");
        mRewardLl.setText(mDataBean.getZansCount() > 0 ? String.valueOf(mDataBean.getZansCount()) : "送礼");
        mVideoICollectionIv.setImageResource(mDataBean.getIsAmICollect() == 1 ? R.drawable.index_collect_light : R.drawable.index_like);
        mVideoFWatchTv.setVisibility(mDataBean.getIsAmPayAttToFriend() == 0 && !isMyVideo ? View.VISIBLE : View.GONE);
        setTopDrawable(mShareLl, isMyVideo ? R.drawable.find_more : R.drawable.index_share);
        mShareLl.setText(isMyVideo ? "更多" : "分享");
        drawLike();

        mVideoIWatchNumTv.setText(mDataBean.getPlayCount() + "次播放");
        mActivityPresenter.plusOnePlayCount(String.valueOf(mDataBean.getId()));
        mDataBean.setPlayCount(mDataBean.getPlayCount() + 1);

        initViewPager();

        mVideoIRl.getBackground().setAlpha(0);
        onScrollChanged(mVideoIScrollView, 0, 0, 0, 0);
        mVideoIScrollView.post(new Runnable() {
            @Override
            public void run() {
                mVideoIScrollView.scrollTo(0, 0);
            }
        });

        if (!TextUtils.isEmpty(mDataBean.getVideoUrl())) {
            Glide.with(this).load(mDataBean.getVideoPic()).placeholder(R.drawable.custom_default_img)
                    .into(mVideoIMyPlayer.thumbImageView);
            mVideoIMyPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            playUrl(mDataBean.getVideoUrl());
        }
    }

    /** Comments and awards of the share, under both tab bars. */
    private void initViewPager() {
        mShareVideoInfoAdapter = new ShareVideoInfoAdapter(getSupportFragmentManager(), this, mDataBean.getId(),
                new InputCommentDialogFragment.CommentListener() {
                    @Override
                    public void commentSucceed(String content, String mIsAt, String fkMobileReceiver, String userNameReceiver, String aimAtId) {
                        mDataBean.setCommentCount(mDataBean.getCommentCount() + 1);
                        mCommentLl.setText(String.valueOf(mDataBean.getCommentCount()));
                    }

                    @Override
                    public void commentFailed() {
                    }
                });
        mVideoIViewPager.setAdapter(mShareVideoInfoAdapter);
        mVideoIMidTabLayout.setViewPager(mVideoIViewPager);
        mVideoITopTabLayout.setViewPager(mVideoIViewPager);
    }

    private void playUrl(String url) {
        mVideoUrl = url;
        mVideoIMyPlayer.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        if (NetworkUtil.isWifi(this)) {
            mVideoIMyPlayer.startVideo();
        } else {
            new PopupManager(this).sureNoWifiPlayVideo(new PopupManager.PopCallBackListener() {
                @Override
                public void popResult(int i) {
                    mVideoIMyPlayer.startVideo();
                }
            });
        }
    }

    /** Replaces the top drawable of a TextView, keeping the size the layout gave it. */
    private void setTopDrawable(TextView textView, int drawableId) {
        Drawable old = textView.getCompoundDrawables()[1];
        Drawable drawable = getResources().getDrawable(drawableId);
        if (old != null) {
            drawable.setBounds(old.getBounds());
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /** Like button from the current like flag and count. */
    private void drawLike() {
        setTopDrawable(mVideoIZanNumTv, mDataBean.getIsAmILike() == 1 ? R.drawable.index_collect_light : R.drawable.index_like);
        mVideoIZanNumTv.setText(mDataBean.getLikeCount() > 0 ? UiUtils.translateNum(mDataBean.getLikeCount()) : "点赞");
    }

    /** Bound by ShareVideoInfoActivity_ViewBinding. Clicks within 500 ms of the last are dropped. */
    public void onViewClicked(View view) {
        if (System.currentTimeMillis() - lastTime < 500) {
            return;
        }
        lastTime = System.currentTimeMillis();
        if (view.getId() == R.id.video_i_close_iv) {
            onBackPressed();
            return;
        }
        if (mDataBean == null) {
            Toast.makeText(this, "视频信息加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.video_more_iv:
                new PopupManager(this, new PopupManager.OnMoreClickListener() {
                    @Override
                    public void moreCollection() {
                        if (isMyVideo) {
                            delete();
                        } else {
                            clickCollected();
                        }
                    }

                    @Override
                    public void moreReport(String type) {
                    }
                }).showMorePop(mDataBean.getIsAmICollect(), isMyVideo);
                break;
            case R.id.video_i_user_head_iv:
            case R.id.video_i_user_name_tv:
            case R.id.video_i_time_tv:
                if (!TextUtils.isEmpty(mDataBean.getFkUuid())) {
                    OtherUserInfoActivity.launch(this, mDataBean.getFkUuid(), true);
                }
                break;
            case R.id.video_i_collection_iv:
                clickCollected();
                break;
            case R.id.video_i_collected_num_tv:
                // The label changes at once; the flag and count follow the reply (111).
                String like = mDataBean.getIsAmILike() == 0 ? "1" : "0";
                mActivityPresenter.clickLike(mDataBean.getFkUuid(), String.valueOf(mDataBean.getId()), like);
                int count = mDataBean.getLikeCount() + ("1".equals(like) ? 1 : -1);
                setTopDrawable(mVideoIZanNumTv, "1".equals(like) ? R.drawable.index_collect_light : R.drawable.index_like);
                mVideoIZanNumTv.setText(count > 0 ? UiUtils.translateNum(count) : "点赞");
                break;
            case R.id.comment_ll:
            case R.id.video_i_emotion_ll:
            case R.id.video_i_comment_input_et:
                new PopupManager(this).showComment(this, mDataBean.getFkUuid(), mDataBean.getCommentCount(), mDataBean.getId(),
                        getSupportFragmentManager(), new PopupManager.BackListener() {
                            @Override
                            public void backData(Bundle bundle) {
                                int comments = bundle.getInt("comments", mDataBean.getCommentCount());
                                if (comments > 0) {
                                    mDataBean.setCommentCount(comments);
                                    mCommentLl.setText(String.valueOf(comments));
                                }
                            }
                        }, new PopupManager.IsClickListener() {
                            @Override
                            public void isClick() {
                            }
                        });
                break;
            case R.id.reward_ll:
                sendGift();
                break;
            case R.id.share_ll:
                onShowShare();
                break;
            case R.id.video_f_watch_tv:
                if (!TextUtils.isEmpty(mDataBean.getFkUuid())) {
                    mActivityPresenter.payAttentionTo(mDataBean.getFkUuid());
                }
                break;
            default:
                break;
        }
    }

    private void sendGift() {
        if (TextUtils.isEmpty(mDataBean.getFkUuid())) {
            Toast.makeText(this, "该视频已删除不能送礼！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isMyVideo) {
            Toast.makeText(this, "不能给自己送礼", Toast.LENGTH_LONG).show();
            return;
        }
        final MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
        messageSendGiftFragment.setGiftFrom("2");
        Bundle bundle = new Bundle();
        bundle.putString("shareId", String.valueOf(mDataBean.getId()));
        bundle.putString("fkMobileReceive", mDataBean.getFkUuid());
        messageSendGiftFragment.setArguments(bundle);
        messageSendGiftFragment.setGiftButtonClick(new MessageSendGiftFragment.GiftButtonClick() {
            @Override
            public void onClick(String giftName, String giftPrice, int gifId, String giftCount, String imageStr) {
                messageSendGiftFragment.dismiss();
                mDataBean.setZansCount(mDataBean.getZansCount() + 1);
                mRewardLl.setText(String.valueOf(mDataBean.getZansCount()));
                if (mShareVideoInfoAdapter != null) {
                    try {
                        mShareVideoInfoAdapter.addAward(Integer.parseInt(giftPrice));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        messageSendGiftFragment.show(getSupportFragmentManager(), "send_gift");
    }

    private void onShowShare() {
        Tencent tencent = Tencent.createInstance(TencentConstants.APP_ID, this);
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
        bundle.putString("url", mDataBean.getVideoPic());
        PopShareView popShareView = new PopShareView(this, tencent, null, bundle, this);
        if (!popShareView.isShowing()) {
            popShareView.show();
        }
    }

    @Override
    public void clickCollected() {
        if (mDataBean.getIsAmICollect() == 0) {
            mVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
            mActivityPresenter.collectShares(String.valueOf(mDataBean.getId()), true);
        } else {
            mVideoICollectionIv.setImageResource(R.drawable.index_like);
            mActivityPresenter.collectShares(String.valueOf(mDataBean.getId()), false);
        }
    }

    @Override
    public void delete() {
        new PopupManager(this).sureDeleteVideo(new PopupManager.OnMoreClickListener() {
            @Override
            public void moreCollection() {
                mActivityPresenter.deleteShare(String.valueOf(mDataBean.getId()));
            }

            @Override
            public void moreReport(String type) {
            }
        });
    }

    @Override
    public void clickReport() {
        Intent intent = new Intent(this, MoreOperationActivity.class);
        intent.putExtra("isAmPayAttToFriend", 2);
        intent.putExtra("isFriendPayAttToMe", 0);
        intent.putExtra("nickName", "");
        intent.putExtra("remarkName", "");
        intent.putExtra("fkMobileWasReport", mDataBean.getFkUuid());
        startActivity(intent);
    }

    /** Saves the video to the camera folder with the watermark. */
    @Override
    public void clickDown() {
        FileDownloader.setup(this);
        String path = "/storage/emulated/0/DCIM/Camera/" + System.currentTimeMillis() + ".mp4";
        mDownProgress.setVisibility(View.VISIBLE);
        mDownProgress.setProgress(0);
        FileDownloader.getImpl().create(mDataBean.getVideoUrl())
                .setPath(path)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        mDownProgress.setMax(totalBytes);
                        mDownProgress.setProgress(soFarBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        mDownProgress.setVisibility(View.GONE);
                        Toast.makeText(ShareVideoInfoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        String water = ffmpegUtil.copyWaterPath();
                        String target = "/storage/emulated/0/DCIM/Camera/" + System.currentTimeMillis() + ".mp4";
                        ffmpegUtil.addWater(water, task.getPath(), target, true, true, new InterfaceManagers.AddWaterListener() {
                            @Override
                            public void finished(final boolean isSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDownProgress.setVisibility(View.GONE);
                                        Toast.makeText(ShareVideoInfoActivity.this, isSuccess ? "下载完成，已为你保存至相册" : "保存失败",
                                                Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        });
                    }
                }).start();
    }

    @Override
    public void loadError(int requestCode) {
        switch (requestCode) {
            case 102:
                mVideoICollectionIv.setImageResource(R.drawable.index_like);
                UiUtils.showTop(this, getResources().getString(R.string.collected_fail));
                break;
            case 103:
                mVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
                UiUtils.showTop(this, getResources().getString(R.string.cancel_collected_fail));
                break;
            case 104:
                if (!TextUtils.isEmpty(mVideoUrl)) {
                    playUrl(mVideoUrl);
                } else {
                    Toast.makeText(this, "视频加载失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 111:
                if (mDataBean != null) {
                    drawLike();
                }
                break;
            case 113:
                Toast.makeText(this, "删除视频失败，稍后再试", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestResult(Object data, int requestCode) {
        switch (requestCode) {
            case 102:
                if (data instanceof CollectShares && ((CollectShares) data).getCODE() == 0) {
                    mDataBean.setIsAmICollect(1);
                    UiUtils.showTop(this, getResources().getString(R.string.collected_success));
                } else {
                    mVideoICollectionIv.setImageResource(R.drawable.index_like);
                    UiUtils.showTop(this, getResources().getString(R.string.collected_fail));
                }
                break;
            case 103:
                if (data instanceof CancelCollectShares && ((CancelCollectShares) data).getCODE() == 0) {
                    mDataBean.setIsAmICollect(0);
                    UiUtils.showTop(this, getResources().getString(R.string.cancel_collected_success));
                } else {
                    mVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
                    UiUtils.showTop(this, getResources().getString(R.string.cancel_collected_fail));
                }
                break;
            case 104:
                if (data instanceof ShareDetails && ((ShareDetails) data).getCODE() == 0
                        && ((ShareDetails) data).getDATA() != null && ((ShareDetails) data).getDATA().getShares() != null) {
                    mDataBean = ((ShareDetails) data).getDATA().getShares();
                    initView();
                } else {
                    loadError(104);
                }
                break;
            case 111:
                if (data instanceof ClickLike && ((ClickLike) data).getCODE() == 0) {
                    if (mDataBean.getIsAmILike() == 0) {
                        mDataBean.setIsAmILike(1);
                        mDataBean.setLikeCount(mDataBean.getLikeCount() + 1);
                    } else {
                        mDataBean.setIsAmILike(0);
                        mDataBean.setLikeCount(mDataBean.getLikeCount() - 1);
                    }
                }
                drawLike();
                break;
            case 113:
                if (data instanceof BaseResultBean) {
                    if (((BaseResultBean) data).getCODE() == 0) {
                        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else if (((BaseResultBean) data).getCODE() == 1) {
                        Toast.makeText(this, "该问题有人回答不能被删除", Toast.LENGTH_LONG).show();
                    } else {
                        loadError(113);
                    }
                }
                break;
            case 114:
                if (data instanceof PayAttentionToResultBean && ((PayAttentionToResultBean) data).getCODE() == 0) {
                    mDataBean.setIsAmPayAttToFriend(1);
                    mVideoFWatchTv.setVisibility(View.GONE);
                    Toast.makeText(this, "关注成功", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fades the header in over the first 255 px and, once the middle tab bar has scrolled under
     * the header, shows the top copy of it.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int alpha = Math.max(0, Math.min(255, y));
        mVideoIRl.getBackground().setAlpha(alpha);
        boolean dark = alpha == 255;
        int textColor = dark ? Color.BLACK : Color.WHITE;
        mVideoIUserNameTv.setTextColor(textColor);
        mVideoITimeTv.setTextColor(textColor);
        mVideoIWatchNumTv.setTextColor(textColor);
        mVideoMoreIv.setImageResource(dark ? R.drawable.index_detail_more2 : R.drawable.index_detail_more);
        mVideoIClostIv.setImageResource(dark ? R.drawable.index_detail_close2 : R.drawable.index_detail_close);
        mVideoFWatchTv.setBackgroundResource(dark ? R.drawable.watch_tv_black_bg : R.drawable.watch_tv_bg);

        int[] midLocation = new int[2];
        mVideoMidTabLl.getLocationOnScreen(midLocation);
        Rect headerRect = new Rect();
        mVideoIRl.getGlobalVisibleRect(headerRect);
        mVideoTopTabLl.setVisibility(midLocation[1] < headerRect.bottom ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OtherUserInfoActivity answers 453 with "isWatchSuccessed": 1 followed, 2 unfollowed.
        if (data != null && mDataBean != null) {
            int isWatchSuccessed = data.getIntExtra("isWatchSuccessed", 0);
            if (isWatchSuccessed == 1) {
                mDataBean.setIsAmPayAttToFriend(1);
                mVideoFWatchTv.setVisibility(View.GONE);
            } else if (isWatchSuccessed == 2 && !isMyVideo) {
                mDataBean.setIsAmPayAttToFriend(0);
                mVideoFWatchTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
}
