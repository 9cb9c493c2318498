/*
 * Shows the detail page for one shared video: a player, the author header, counters and action
 * buttons, all filled from a ResultDataBean. onViewCreated reads the arguments and either calls
 * initView directly or asks ActivityPresenter for the details; that reply reaches requestResult
 * with code 104, which replaces mDataBean and then runs initView. Collect, like, follow and delete
 * change the icon or text at once and send a presenter request; requestResult and loadError then
 * update mDataBean or undo the icon when the server answers. Scrolling fades the header and tries
 * to pause or resume mMediaPlayer. The lifecycle callbacks hand the player's prepared state back
 * and forth, and clickDown downloads the video and saves a watermarked copy.
 */
package com.zalralio.aa.media.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.uikit.a_messager.MessageSendGiftFragment;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.aa.common.beans.AddComment;
import com.zalralio.aa.common.beans.CancelCollectShares;
import com.zalralio.aa.common.beans.ClickLike;
import com.zalralio.aa.common.beans.CollectShares;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.beans.ShareDetails;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.jiaozivideo.JZMediaManager;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.pop.InputCommentDialogFragment;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.share.AwardFragment;
import com.zalralio.aa.share.CommentFragment;
import com.zalralio.aa.share.ShareVideoInfoActivity;
import com.zalralio.aa.video.ffmpeg.InterfaceManagers;
import com.zalralio.aa.video.ffmpeg.ffmpegUtil;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.api.ApiManager;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.matching.view.OtherClickListener;
import com.zalralio.matching.view.PopShareImageView;
import com.zalralio.personal.activity.MoreOperationActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.bean.PayAttentionToResultBean;
import com.zalralio.personal.view.PopShareEditView;
import com.zalralio.utils.SignUtils;
import com.zalralio.widget.IconTextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Instrumented
public class ShareVideoInfoFragment extends Fragment implements ObservableScrollView.ScrollViewListener,
        SwipeRefreshLayout.OnRefreshListener, PopupManager.OnMoreClickListener,
        IUiListener, MyJZVideoPlayerStandard.HandlerClickVideoPauseListener,
        ActivityContract.View, InputCommentDialogFragment.CommentListener,
        PopShareEditView.ActivityFinishListener, OtherClickListener {
    private static final String TAG = ShareVideoInfoFragment.class.getSimpleName();

    @BindView(R.id.video_i_top_tab_layout)
    SlidingTabLayout mVideoITopTabLayout;
    @BindView(R.id.video_i_scroll_view)
    ObservableScrollView mVideoIScrollView;
    @BindView(R.id.video_i_rl)
    RelativeLayout mVideoIRl;
    @BindView(R.id.video_more_iv)
    ImageView mVideoMoreIv;
    @BindView(R.id.video_i_close_iv)
    ImageView mVideoIClostIv;
    @BindView(R.id.video_i_my_player)
    MyJZVideoPlayerStandard mVideoIMyPlayer;
    @BindView(R.id.video_i_comment_fl)
    FrameLayout mVideoICommentTv;
    @BindView(R.id.video_top_tab_ll)
    LinearLayout mVideoTopTabLl;
    @BindView(R.id.video_mid_tab_ll)
    LinearLayout mVideoMidTabLl;
    @BindView(R.id.video_i_fragment)
    FrameLayout mVideoFragment;
    @BindView(R.id.video_i_user_head_iv)
    public CircleImageView mVideoIUserHeadIv;
    @BindView(R.id.video_i_user_name_tv)
    TextView mVideoIUserNameTv;
    @BindView(R.id.video_i_user_sex)
    TextView mVideoIUserSex;
    @BindView(R.id.video_i_watch_num_tv)
    TextView mVideoIWatchNumTv;
    @BindView(R.id.video_i_collected_num_tv)
    TextView mVideoIZanNumTv;
    @BindView(R.id.video_info_cost_tv)
    TextView mVideoICostTv;
    @BindView(R.id.video_info_earn_tv)
    TextView mVideoIEarnTv;
    @BindView(R.id.video_i_content_tv)
    TextView mVideoIContentTv;
    @BindView(R.id.video_i_collection_iv)
    ImageView mVideoICollectionIv;
    @BindView(R.id.video_i_label_tv)
    IconTextView mVideoILabelTv;
    @BindView(R.id.video_i_time_tv)
    TextView mVideoITimeTv;
    @BindView(R.id.comment_ll)
    TextView mCommentLl;
    @BindView(R.id.reward_ll)
    TextView mRewardLl;
    @BindView(R.id.share_ll)
    TextView mShareLl;
    @BindView(R.id.video_i_emotion_ll)
    LinearLayout mVideoIEmotionLL;
    @BindView(R.id.video_f_watch_tv)
    ImageView mVideoFWatchTv;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.down_progress)
    ProgressBar mDownProgress;
    @BindView(R.id.pop_video_loading_fl)
    FrameLayout mPopVideoLoadingFl;

    @BindView(R.id.video_info_comment_linear_layout)
    FrameLayout mCommentLinearLayout;
    @BindView(R.id.et_input)
    EditText mEditInput;
    @BindView(R.id.comment_relative_layout)
    RelativeLayout mCommentRelativeLayout;
    private MyHandler mMyHandler = new MyHandler(getActivity());
    /**
     * The share on display. Nearly every click handler reads it without a null check, and it is
     * set to null after a successful delete (request code 113).
     */
    private ResultDataBean mDataBean;
    private boolean isCollected = false;
    /**是否被点击暂停**/
    private boolean isHandlerPause = false;
    /**是否因滑动而暂停**/
    private boolean isScollPause = false;
    /**是否因onPause而暂停**/
    private boolean isPausePlayDueonPause = false;
    /**是否进行播放**/
    private boolean mIsPlay = false;
    /**
     * onPause and onScrollChanged use this player only when it is non-null. Scroll pausing and
     * resuming act on it directly, not on the JZ player view.
     */
    private MediaPlayer mMediaPlayer;
    /**顶部区域高度**/
    private int topHeight;
    /**渐变值**/
    private int mAlpha = 0;
    /**当前播放url**/
    public String mVideoUrl1;
    /**播放器是否已设置视频**/
    private boolean isSetUp = false;
    /**评论输入框是否显示**/
    private boolean isShowCommentTv = false;
    private String shareId;
    /**
     * Time of the last accepted click in onViewClicked, in epoch milliseconds. It drives the 500
     * ms repeat-click guard.
     */
    private long lastTime = 0;
    /**
     * Set in initView when the author id matches the signed-in user's mobile. When true, the share
     * button becomes "More", the follow button stays hidden and moreCollection deletes instead of
     * collecting.
     */
    private boolean isMyVideo;
    private PopShareEditView popShareEditView;

    private PopShareImageView popShareView;

    /**
     * Created in onViewCreated before initView or initGetData run. Its replies come back through
     * requestResult(object, code), and its failures through loadError(code).
     */
    private ActivityPresenter mActivityPresenter;

    /**
     * mActivity and mContext are captured in onCreateView. Later drawable lookups, toasts and
     * popups use them rather than calling getActivity each time.
     */
    private Activity mActivity;

    private Context mContext;
    /**
     * Created lazily by showKeyBoard on first use.
     */
    public InputMethodManager mInputMethodManager;
    /**
     * Handed to PopShareView in onShowShare. It stays null unless the host calls setUIListener
     * first.
     */
    private IUiListener mIUiListener;
    /**目标分享id**/
    public String mAimAtID;
    public CommentFragment mCommentFragment;
    public AwardFragment mAwardFragment;



    /**
     * Host callbacks for closing the page and for a completed delete. It must be set through
     * setIVideoInfoFragmentListener before the close buttons or a delete reply arrive, because
     * both call it without a null check.
     */
    private IVideoInfoFragmentListener mIVideoInfoFragmentListener;

    /**
     * The bundle is read in onViewCreated under the keys "data_bean", "shareId", "videoUrl",
     * "isComing" and "aimAtId".
     */
    public static ShareVideoInfoFragment newInstance(Bundle bundle) {

        ShareVideoInfoFragment shareVideoInfoFragment = new ShareVideoInfoFragment();
        shareVideoInfoFragment.setArguments(bundle);
        return shareVideoInfoFragment;
    }

    @OnClick({R.id.video_info_comment_linear_layout, R.id.back_iv, R.id.video_info_comment_send,
            R.id.video_i_comment_fl, R.id.video_i_collected_num_tv, R.id.video_i_comment_input_et,
            R.id.video_i_emotion_ll, R.id.video_i_close_iv, R.id.video_i_user_name_tv, R.id.video_f_watch_tv,
            R.id.video_i_time_tv, R.id.video_more_iv, R.id.video_i_user_head_iv, R.id.video_i_collection_iv,
            R.id.comment_ll, R.id.reward_ll, R.id.share_ll})
    public void onViewClicked(View view) {
        // Clicks less than 500 ms after the last accepted one are dropped. Example: a click at
        // t=1000 is accepted and sets lastTime; a click at 1300 is ignored (300 < 500); a click at
        // 1600 is accepted.
        if (System.currentTimeMillis() - lastTime >= 500) {
            lastTime = System.currentTimeMillis();
            switch (view.getId()) {
                case R.id.back_iv:
                case R.id.video_i_close_iv:
                    /**
                     * 关闭
                     */
                    mIVideoInfoFragmentListener.onBackPress();
                    break;
                // The popup gets the collect state and ownership so it can offer collect,
                // uncollect or delete. It reports the user's choice back through this fragment's
                // OnMoreClickListener methods.
                case R.id.video_more_iv:
                    /**
                     * 更多操作弹窗
                     */
                    new PopupManager(mContext, this).showMorePop(mDataBean.getIsAmICollect(), isMyVideo);
                    break;
                case R.id.video_i_user_head_iv:
                case R.id.video_i_user_name_tv:
                case R.id.video_i_time_tv:
                    /**
                     * 跳转到个人信息界面
                     */
                    if (!TextUtils.isEmpty(mDataBean.getFkUuid())) {
                        OtherUserInfoActivity.launch(getActivity(), mDataBean.getFkUuid(), true);
                    }
                    break;
                // The icon changes at once. requestResult sets isAmICollect only on success (code
                // 0) and puts the old icon back otherwise.
                case R.id.video_i_collection_iv:
                    if (mDataBean.getIsAmICollect() == 0) {
                        /**
                         * 未收藏（收藏并请求网络）
                         */
                        mVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
                        mActivityPresenter.collectShares(String.valueOf(mDataBean.getId()), true);
                    } else {
                        /**
                         * 已收藏（取消收藏并请求网络）
                         */
                        mVideoICollectionIv.setImageResource(R.drawable.index_like);
                        mActivityPresenter.collectShares(String.valueOf(mDataBean.getId()), false);
                    }
                    break;
                // Opens the comment list popup. backData gets the count the popup returns and
                // updates the bean and label only when it is above zero, so a returned 0 leaves
                // the old text.
                case R.id.comment_ll:
                case R.id.video_i_emotion_ll:
                case R.id.video_i_comment_input_et:
                    /**
                     * 评论
                     */
                    new PopupManager(mContext).showComment(mActivity, mDataBean.getFkUuid(), mDataBean
                            .getCommentCount(), mDataBean.getId(), getChildFragmentManager(), new PopupManager.BackListener() {
                        @Override
                        public void backData(Bundle bundle) {
                            // If the bundle has no "comments" key, the current count is used,
                            // which leaves the label effectively unchanged.
                            int nComments = bundle.getInt("comments", mDataBean.getCommentCount());
                            if (nComments > 0) {
                                mDataBean.setCommentCount(nComments);
                                mCommentLl.setText(String.valueOf(mDataBean.getCommentCount()));
                            }
                        }
                    }, new PopupManager.IsClickListener() {
                        @Override
                        public void isClick() {
                        }
                    });
                    break;
                case R.id.reward_ll:
                    /**
                     * 给视频作者送礼
                     */
                    Log.e(TAG, "onViewClicked: ");
                    // Gifting needs a share with an author id. Otherwise a toast says the video
                    // was deleted and no gift can be sent.
                    if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getFkUuid())) {
                        // The author id is compared with the signed-in user's uuid. This blocks
                        // gifting to oneself before the gift dialog is created.
                        if (mDataBean.getFkUuid().equals(MyApplication.getInstance().getUserUUID())) {
                            Toast toast = Toast.makeText(mContext, "不能给自己送礼", Toast.LENGTH_LONG);
                            toast.show();
                            return;
                        } else {
                            // The gift dialog gets the share id and the receiver's uuid.
                            // setGiftFrom("2") marks where the gift came from for
                            // MessageSendGiftFragment.
                            final MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
                            Bundle bundle = new Bundle();
                            messageSendGiftFragment.setGiftFrom("2");
                            bundle.putString("shareId", String.valueOf(mDataBean.getId()));
                            bundle.putString("fkMobileReceive", mDataBean.getFkUuid());
                            messageSendGiftFragment.setArguments(bundle);
                            messageSendGiftFragment.show(getChildFragmentManager(),"");
                            // After a gift is chosen the dialog closes and zansCount rises by one
                            // in the bean only; no label is refreshed here.
                            messageSendGiftFragment.setGiftButtonClick(new MessageSendGiftFragment.GiftButtonClick() {
                                @Override
                                public void onClick(String giftName, String giftPrice, int giftId, String totalMoney, String imageStr) {
                                    messageSendGiftFragment.dismiss();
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
                        return;
                    }
                    break;
                case R.id.share_ll:
                    onShowShare();
                    break;
                case R.id.video_f_watch_tv:
                    /**
                     * 关注该用户
                     */
                    if (!TextUtils.isEmpty(mDataBean.getFkUuid())) {
                        mActivityPresenter.payAttentionTo(mDataBean.getFkUuid());
                    }
                    break;
                // mZanDrawableTranslate(true) flips the like display at once and sends the
                // request. mDataBean's like flag and count change only when requestResult gets
                // code 111 with success.
                case R.id.video_i_collected_num_tv:
                    /**
                     * 点赞 与取消点赞
                     */
                    mZanDrawableTranslate(true);
                    break;

                // Sends the text typed in the comment overlay. Empty text only shows a toast and
                // returns, so the overlay stays open.
                case R.id.video_info_comment_send:
                    /**
                     * 评论按钮
                     */
                    String content = mEditInput.getText().toString();
                    if (TextUtils.isEmpty(content)) {

                        Toast toast = Toast.makeText(mContext, "不能评论空消息哦", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    } else {
                        // The map holds the same parameters, in the same order, as the arguments
                        // given to addComment below, and SignUtils.getSign computes the sign from
                        // it. A parameter added to the request must be added here too.
                        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                        /**用户账号**/
                        linkedHashMap.put("fkMobile", MyApplication.getInstance().getUserMobile());
                        linkedHashMap.put("clientToken", MyApplication.getInstance().getClientToken());
                        /**被回复者账号**/
                        linkedHashMap.put("fkMobileReceiver", mDataBean.getFkUuid());
                        /**分享ID**/
                        linkedHashMap.put("aimAtId", String.valueOf(mDataBean.getId()));
                        // aimAtType "1" and isAt "0" are fixed values, sent both in the signed map
                        // and in the request.
                        linkedHashMap.put("aimAtType", "1");
                        linkedHashMap.put("content", content);
                        linkedHashMap.put("isAt", "0");
                        String sign = SignUtils.getSign(MyApplication.getInstance().getNakupenda(), linkedHashMap);

                        // The network call runs on an io thread and its callbacks on the main
                        // thread, so the toasts and the mDataBean update happen on the UI thread.
                        ApiManager apiInstance = ApiManager.getApiInstance();
                        apiInstance.getGankApiService().addComment(MyApplication.getInstance().getUserMobile(), MyApplication
                                .getInstance().getClientToken(), mDataBean.getFkUuid(), String.valueOf(mDataBean.getId()), "1", content, "0", sign)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new Action1<AddComment>() {
                                            @Override
                                            public void call(AddComment addComment) {
                                                Toast toast = Toast.makeText(mContext, "评论成功", Toast.LENGTH_LONG);
                                                toast.show();
                                                // Only the bean's comment count goes up; the
                                                // mCommentLl label keeps its old number until
                                                // initView or the comment popup sets it.
                                                mDataBean.setCommentCount(mDataBean.getCommentCount() + 1);
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                Toast toast = Toast.makeText(mContext, "评论失败", Toast.LENGTH_LONG);
                                                toast.show();
                                            }
                                        }
                                );

                        // The overlay closes right after subscribing, without waiting for the
                        // reply. The break that follows is reached only from this else branch,
                        // because the empty-text branch returns.
                        hideCommentTv();
                        break;
                    }
                // A tap on the dimmed overlay outside the input closes it.
                case R.id.video_info_comment_linear_layout:
                    hideCommentTv();
                    break;

                // The floating comment button at the bottom opens the input overlay.
                case R.id.video_i_comment_fl:
                    /**
                     * 监听一栏评论按钮（悬浮）
                     */
                    showCommentTv();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 展示评论布局
     */
    private void showCommentTv() {
        // Over 400 ms the floating comment button fades out, moves 300 px up and stretches to
        // twice its width. hideCommentTv plays the exact reverse.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 0f, -300f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 2.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mVideoICommentTv, alpha, translationY, scaleX);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mEditInput.setText("");
                mCommentLinearLayout.setVisibility(View.VISIBLE);
                // The flag turns true only after the animation ends. Before then, the layout
                // listener set up in initView ignores layout changes caused by the keyboard
                // opening.
                isShowCommentTv = true;
            }
        });
        // The cursor, focus and keyboard are requested straight away, while the overlay itself
        // becomes visible only when the animation ends.
        mEditInput.setCursorVisible(true);
        mCommentLinearLayout.requestFocus();//获取焦点 光标出现
        showKeyBoard();
        objectAnimator.setDuration(400).start();
    }

    /**
     * 隐藏评论布局
     */
    private void hideCommentTv() {
        // The flag is cleared first, so the layout change from the keyboard closing does not make
        // the listener in initView call hideCommentTv again.
        isShowCommentTv = false;
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1.0f);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", -300f, 0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 2.0f, 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(mVideoICommentTv, alpha,
                translationY, scaleX).setDuration(400).start();
        mCommentLinearLayout.setVisibility(View.GONE);
        mEditInput.setCursorVisible(false);
        closeKeybord(mEditInput, mContext);
    }

    /**
     * 强制性隐藏键盘
     **/
    public static void closeKeybord(View mEditText, Context mContext) {
        // Uses the view's window token, so the view must be attached for the keyboard to be
        // dismissed.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 打开键盘
     */
    protected void showKeyBoard() {
        // The manager is fetched from the activity on first use and kept in mInputMethodManager.
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        /**显示键盘**/
        mInputMethodManager.showSoftInput(mEditInput, 0);
    }

    private Rect mBound;

    /**
     * 点赞 与 取消点赞
     */
    private void mZanDrawableTranslate(boolean isClick) {
        Drawable drawable;
        // getCompoundDrawables returns left, top, right and bottom; index 1 is the icon above the
        // text. Its bounds are reused so the new icon keeps the same size.
        mBound = mVideoIZanNumTv.getCompoundDrawables()[1].getBounds();
        /**
         * 若未赞
         */
        if (mDataBean.getIsAmILike() == 0) {
            // isClick true means the user tapped: the request is sent and the display is flipped
            // in advance. isClick false only draws the current state. Example: not liked with
            // likeCount 5, a tap shows "6" and the lit icon.
            if (isClick) {
                /**
                 *  点赞（更新数量并更换图片）
                 */
                mActivityPresenter.clickLike(mDataBean.getFkUuid(), String.valueOf(mDataBean.getId()), "1");
                // This shows the raw likeCount + 1, while the other branches pass the count
                // through UiUtils.translateNum.
                mVideoIZanNumTv.setText(String.valueOf(mDataBean.getLikeCount() + 1));
                drawable = mActivity.getResources().getDrawable(R.drawable.index_collect_light);
            } else {
                // Drawing the current "not liked" state: the unlit icon, and the count only if
                // above zero, else the placeholder label.
                drawable = mActivity.getResources().getDrawable(R.drawable.index_like);
                if (mDataBean.getLikeCount() > 0) {
                    mVideoIZanNumTv.setText(String.valueOf(UiUtils.translateNum(mDataBean.getLikeCount())));
                } else {
                    mVideoIZanNumTv.setText("赞赏");
                }

            }
        } else {
            /**
             * 已赞
             */
            if (isClick) {
                /**
                 * 取消点赞
                 */
                mActivityPresenter.clickLike(mDataBean.getFkUuid(), String.valueOf(mDataBean.getId()), "0");
                // Example: liked with likeCount 1, a tap gives 1 - 1 = 0, which is not above zero,
                // so the placeholder label shows instead of a number.
                if (mDataBean.getLikeCount() - 1 > 0) {
                    mVideoIZanNumTv.setText(String.valueOf(UiUtils.translateNum(mDataBean.getLikeCount() - 1)));
                } else {
                    mVideoIZanNumTv.setText("赞赏");
                }
                drawable = mActivity.getResources().getDrawable(R.drawable.index_like);
            } else {
                // Drawing the current "liked" state: the lit icon, and the count only when above
                // zero.
                drawable = mActivity.getResources().getDrawable(R.drawable.index_collect_light);
                if (mDataBean.getLikeCount() > 0) {
                    mVideoIZanNumTv.setText(String.valueOf(UiUtils.translateNum(mDataBean.getLikeCount())));
                } else {
                    mVideoIZanNumTv.setText("赞赏");
                }
            }
        }
        // Compound drawables set through setCompoundDrawables need bounds, so the old icon's
        // bounds are applied first.
        drawable.setBounds(mBound);
        mVideoIZanNumTv.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 记录视频是否被点击暂停
     */
    @Override
    public void handlerPause() {
        // Set by the player's pause listener. While true, onScrollChanged will not resume playback
        // and onPause will not release the players.
        isHandlerPause = true;
    }

    @Override
    public void handlerStart(){
        // Cleared when the user starts the video again from the player, which allows scroll
        // resuming again.
        isHandlerPause = false;
    }

    @Override
    public void loadError(int current) {
        // The codes match the requests started through mActivityPresenter: 102 collect, 103
        // uncollect, 104 share details, 113 delete. Other codes are ignored.
        switch (current) {
            case 102:
                /**
                 * 收藏帖子失败，（UI提示）
                 */
                UiUtils.showTop(mContext, getResources().getString(R.string.collected_fail));
                break;
            case 103:
                /**
                 * 取消收藏帖子失败，（UI提示）
                 */
                UiUtils.showTop(mContext, getResources().getString(R.string.cancel_collected_fail));
                break;
            case 104:
                // When loading the details fails, the player is still set up with mVideoUrl1 (the
                // "videoUrl" argument or its default) and started.
                mVideoIMyPlayer.setUp(mVideoUrl1, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                mVideoIMyPlayer.startVideo();
                Log.e(TAG + "Atest", "loadError: startVideo");
                break;
            case 113:
                /**
                 * 删除视频失败提示
                 */
                Toast toast = Toast.makeText(mContext, "删除视频失败，稍后再试", Toast.LENGTH_LONG);
                toast.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // Each code comes with its own result type, and each branch checks CODE == 0 for success
        // before touching mDataBean or the UI.
        switch (requestCode) {
            case 102:
                /**收藏帖子**/
                CollectShares collectShares = (CollectShares) object;
                if (collectShares.getCODE() == 0) {
                    (mDataBean).setIsAmICollect(1);
                    /**
                     * UI收藏成功
                     */
                    Toast toast = Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // The request failed, so the uncollected icon that onViewClicked replaced is
                    // put back.
                    mVideoICollectionIv.setImageResource(R.drawable.index_like);
                }
                break;
            case 103:
                /**取消收藏帖子**/
                CancelCollectShares cancelCollectShares = (CancelCollectShares) object;
                if (cancelCollectShares.getCODE() == 0) {
                    (mDataBean).setIsAmICollect(0);
                    /**
                     * UI取消收藏成功
                     */
                    Toast toast1 = Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT);
                    toast1.show();
                } else {
                    // The uncollect failed, so the lit collected icon is put back.
                    mVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
                }
                break;
            case 104:
                // A successful details reply replaces mDataBean with the fetched share and runs
                // initView to fill the page for the first time.
                if (object instanceof ShareDetails) {
                    ShareDetails instances = (ShareDetails) object;
                    if ((instances).getCODE() == 0) {
                        ShareDetails.DATABean dataBean = (instances).getDATA();
                        ResultDataBean shares = dataBean.getShares();
                        mDataBean = shares;
                        initView();
                    }
                }
                break;
            case 111:
                /**
                 * 点赞
                 */
                if (object instanceof ClickLike) {
                    // On success the bean's like flag is toggled and the count moves by one in the
                    // same direction. The label was already changed by mZanDrawableTranslate when
                    // the user tapped.
                    if (((ClickLike) object).getCODE() == 0) {
                        if ((mDataBean).getIsAmILike() == 0) {
                            (mDataBean).setIsAmILike(1);
                            (mDataBean).setLikeCount((mDataBean).getLikeCount() + 1);
                        } else {
                            (mDataBean).setIsAmILike(0);
                            (mDataBean).setLikeCount((mDataBean).getLikeCount() - 1);
                        }

                    }
                }
                break;
            case 113:
                /**
                 * 删除视频，结束界面
                 */
                if (object instanceof BaseResultBean) {
                    // CODE 0 tells the host the share was deleted and drops the bean. CODE 1 shows
                    // a toast saying the item has answers and cannot be deleted. Other codes do
                    // nothing.
                    if (((BaseResultBean) object).getCODE() == 0) {
                        mIVideoInfoFragmentListener.deleteShare();
                        mDataBean = null;
                    } else if (((BaseResultBean) object).getCODE() == 1) {
                        Toast toast2 = Toast.makeText(mContext, "该问题有人回答不能被删除", Toast.LENGTH_LONG);
                        toast2.show();
                    }
                }
                break;
            /**
             * 关注该用户
             */
            case 114:
                // A successful follow hides the follow button but keeps its space (INVISIBLE),
                // unlike initView, which uses GONE.
                if (object instanceof PayAttentionToResultBean) {
                    if (((PayAttentionToResultBean) object).getCODE() == 0) {
                        mVideoFWatchTv.setVisibility(View.INVISIBLE);
                        Toast toast2 = Toast.makeText(mContext, "关注成功", Toast.LENGTH_LONG);
                        toast2.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void commentSucceed(String content, String mIsAt, String fkMobileReceiver, String userNameReceiver, String
            aimAtId) {
        // Counts a comment sent through InputCommentDialogFragment in the bean only; no label is
        // updated here.
        mDataBean.setCommentCount(mDataBean.getCommentCount() + 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds every @BindView field to this inflated view. Those fields are usable
        // only after this point.
        View view = inflater.inflate(R.layout.share_activity_video_info, container, false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        mActivity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle extras = getArguments();
        // The presenter must exist before initGetData or initView runs, because both call it.
        mDataBean = (ResultDataBean) extras.getSerializable("data_bean");
        mActivityPresenter = new ActivityPresenter(this);

        shareId = extras.getString("shareId", "");
        // With no "videoUrl" argument this default is used. onShowShare compares mVideoUrl1 with
        // the same string to refuse sharing.
        mVideoUrl1 = extras.getString("videoUrl", "http://media.example/97ec6160a7d6e1c5c12b1a5047f989a1.mp4");
        mIsPlay = extras.getBoolean("isComing", false);
        mAimAtID = extras.getString("aimAtId", "");
        // Autoplay needs both the "isComing" argument and the "isNeedPlay" preference, and the
        // preference is cleared on read. Example: both true, so the video plays and the preference
        // becomes false; the next open with isComing true reads false and does not autoplay.
        if (mIsPlay) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ychS", Context.MODE_PRIVATE);
            mIsPlay = sharedPreferences.getBoolean("isNeedPlay", false);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isNeedPlay", false);
            // commit writes synchronously, so the cleared flag is stored before initView starts.
            editor.commit();
        }
        // With a target id the page waits for the details reply, and initView runs from
        // requestResult code 104. Without one, the "data_bean" argument is shown right away.
        if (!TextUtils.isEmpty(mAimAtID)) {
            initGetData(mAimAtID);
        } else {
            initView();
        }

        // The scroll listener is attached in both cases, so scrolling fades the header even before
        // the details arrive.
        initListeners();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Puts back the header transparency reached by the last scroll, which is kept in mAlpha.
        mVideoIRl.getBackground().setAlpha(mAlpha);
        /**
         * 恢复播放器的准备状态
         */
        if (isPausePlayDueonPause) {
            // Undoes the setOnPrepared(true) from onPause. The pause flag is cleared so a later
            // resume takes the isSetUp branch.
            mVideoIMyPlayer.setOnPrepared(false);
            isPausePlayDueonPause = false;
        } else if (isSetUp) {
            mVideoIMyPlayer.setOnPrepared(false);
        }
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        // If the shared JZ media player is missing or its state check throws, the exception is
        // caught and playing stays false.
        boolean playing = false;
        try {
            playing = JZMediaManager.instance().mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Marked on every pause, whether or not anything is playing. onResume undoes it only if
        // the video was released or the player had been set up.
        mVideoIMyPlayer.setOnPrepared(true);
        /**
         * 页面暂停时若视频正在播放则释放播放器
         */
        if (mMediaPlayer != null) {
            /**
             * 当前视频未被点击暂停
             */
            if (!isHandlerPause) {
                /**
                 * 当前视频是播放状态
                 */
                if (playing) {
                    // Recorded so onResume knows the players were released here and not paused by
                    // the user.
                    isPausePlayDueonPause = true;
                    JZVideoPlayer.releaseAllVideos();
                    Log.e("Atest", "ShareVideoInfoActivity ========releaseAllVideo");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls setOnPrepared(true) on the player as the fragment is destroyed, just as onPause
        // does.
        mVideoIMyPlayer.setOnPrepared(true);
    }

    /**
     * Lets the host ask for autoplay. This takes effect only if it is called before initView reads
     * and clears mIsPlay.
     */
    public void setIsComing(boolean isComing) {
        mIsPlay = isComing;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reads the follow result returned by the user page: 1 hides the follow button, 2 shows it,
     * and any other value or a null intent changes nothing.
     */
    public void setOnResult(Intent data) {
        if (data != null) {
            int isWatchSuccessed = data.getIntExtra("isWatchSuccessed", 0);
            if (isWatchSuccessed == 1) {
                /**
                 *关注成功，隐藏关注按钮
                 */
                mVideoFWatchTv.setVisibility(View.GONE);
            } else if (isWatchSuccessed == 2) {
                /**
                 *取消关注，展示关注按钮
                 */
                mVideoFWatchTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initGetData(String id) {
        // The header is fully transparent while the details load. initView sets the same alpha
        // again once they arrive.
        mVideoIRl.getBackground().setAlpha(0);
        mActivityPresenter.querySharesDetails(id);
    }

    private void initListeners() {
        mVideoIScrollView.setScrollViewListener(this);
    }

    /**
     * Requires a non-null mDataBean and bound views. It runs either from onViewCreated or from
     * requestResult code 104.
     */
    private void initView() {
        String fkMobile = mDataBean.getFkUuid();
        if (!TextUtils.isEmpty(fkMobile)) {
            // isMyVideo keeps its false default when the share has no author id.
            isMyVideo = fkMobile.equals(MyApplication.getInstance().getUserMobile());
        }
        // The author's small avatar is loaded into the round image view. DiskCacheStrategy.RESULT
        // makes Glide cache the transformed image.
        DrawableRequestBuilder<String> fragmentScrollStringDrawableRequestBuilder = Glide.with(this).load(mDataBean.getHeadImgUrlSmall())
                .diskCacheStrategy(DiskCacheStrategy.RESULT);
        fragmentScrollStringDrawableRequestBuilder.into(mVideoIUserHeadIv);
        mVideoIUserNameTv.setText(mDataBean.getUserName());
        /**
         * 点赞数
         */
        if (mDataBean.getZansCount() > 0) {
            // Shows zansCount or the placeholder label, but mZanDrawableTranslate(false) later in
            // initView rewrites this label from likeCount.
            mVideoIZanNumTv.setText(String.valueOf(mDataBean.getZansCount()));
        } else {
            mVideoIZanNumTv.setText("点赞");
        }

        // A count of zero or less shows the word "评论" instead of a number.
        if (mDataBean.getCommentCount() > 0) {
            mCommentLl.setText(String.valueOf(mDataBean.getCommentCount()));
        } else {
            mCommentLl.setText("评论");
        }
        /**
         * 时间
         */
        if (!TextUtils.isEmpty(mDataBean.getCreateTime())) {
            mVideoITimeTv.setText(UiUtils.formate(mDataBean.getCreateTime()));
        }
        if (TextUtils.isEmpty(mDataBean.getShareDescription())) {
            mVideoIContentTv.setVisibility(View.GONE);
        } else {
            mVideoIContentTv.setText(mDataBean.getShareDescription());
        }
        mVideoILabelTv.setContentText(mDataBean.getTopicTitle());

        // Posted so the scroll to the top runs after the new content has been laid out.
        mVideoIScrollView.post(new Runnable() {
            @Override
            public void run() {
                mVideoIScrollView.scrollTo(0, 0);
            }
        });

        // The player is set up only when the share has a video URL. mVideoUrl1 and isSetUp then
        // follow it, so sharing and onResume see the real video.
        if (mDataBean.getVideoUrl() != null) {
            Glide.with(mActivity).load(mDataBean.getVideoPic()).placeholder(R.drawable.custom_default_img).into(mVideoIMyPlayer
                    .thumbImageView);
            mVideoIMyPlayer.setUp(mDataBean.getVideoUrl(), 0, "");
            mVideoUrl1 = mDataBean.getVideoUrl();
            isSetUp = true;
        }
        mVideoIMyPlayer.setHandlerClickVideoPauseListener(this);
        /**
         * 是否立即播放
         */
        if (mIsPlay) {
            // Cleared before starting, so a second initView, for example after a details reply,
            // does not start the video again.
            mIsPlay = false;
            // On Wi-Fi playback starts at once. On any other network a confirmation popup is
            // shown, and its callback starts the video whatever status it passes.
            if (NetworkUtil.isWifi(mContext)) {
                mVideoIMyPlayer.startVideo();
            } else {
                new PopupManager(mContext)
                        .sureNoWifiPlayVideo(new PopupManager.PopCallBackListener() {
                            @Override
                            public void popResult(int requestStatues) {
                                mVideoIMyPlayer.startVideo();
                            }
                        });
            }
            Log.e(TAG + "Atest", "initView: startVideo");
        }

        /**
         * 是否收藏
         */
        if (mDataBean.getIsAmICollect() == 1) {
            // An isAmICollect value of 1 shows the lit icon; any other value shows the plain one.
            mVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
        } else {
            mVideoICollectionIv.setImageResource(R.drawable.index_like);
        }


        mVideoIMyPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The header starts transparent to match scroll position 0 after the scrollTo above.
        mVideoIRl.getBackground().setAlpha(0);
        // Draws the current like state and count without sending a request.
        mZanDrawableTranslate(false);

        /**
         *播放人数
         **/
        mVideoIWatchNumTv.setText(String.valueOf(mDataBean.getPlayCount()) + "次播放");

        /**
         * 添加观看数量
         */
        mActivityPresenter.plusOnePlayCount(String.valueOf(mDataBean.getId()));
        (mDataBean).setPlayCount((mDataBean).getPlayCount() + 1);
        // Tapping the topic label opens the topic detail page for the share's topic id.
        mVideoILabelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                /**
                 * 跳转至挑战话题
                 */
                VdsAgent.onClick(this, v);
                FindDetailActivity.launch(mDataBean.getTopicId(), mActivity);
            }
        });
        // While the overlay is open, each layout change measures how much of the screen the
        // keyboard covers. A gap of 200 px or less means the keyboard is gone, and the overlay
        // closes.
        mCommentRelativeLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int
                    oldLeft, int oldTop, int oldRight, int oldBottom) {
                /**
                 * 用于监听键盘状态来取消背景（设置当列表被点击后，软键盘隐藏）
                 */
                if (isShowCommentTv) {
                    Rect r = new Rect();
                    mCommentRelativeLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = mCommentRelativeLayout
                            .getRootView().getHeight();
                    // Example: root height 1920 with the visible frame ending at 1100 gives 820,
                    // so the keyboard is open and nothing happens. If the frame ends at 1800 the
                    // gap is 120, which is at most 200, so the overlay closes.
                    int heightDifference = screenHeight - r.bottom;
                    if (heightDifference <= 200) {
                        hideCommentTv();
                    }
                }
            }
        });
        /**
         * 显示打赏金额，或者已赚金额
         */
        if (mDataBean.getRewardCoin() > 0) {
            // A bounty above zero takes priority: only the cost label is shown. The earned label
            // is shown only when there is no bounty and the earnings are above zero.
            mVideoICostTv.setVisibility(View.VISIBLE);
            mVideoICostTv.setText("悬赏：" + String.valueOf(mDataBean.getRewardCoin()));
        } else if (mDataBean.getEarnCoin() > 0) {
            mVideoIEarnTv.setVisibility(View.VISIBLE);
            mVideoIEarnTv.setText("已赚兜金：" + String.valueOf(mDataBean.getEarnCoin()));
        } else {
            mVideoICostTv.setVisibility(View.GONE);
            mVideoIEarnTv.setVisibility(View.GONE);
        }
        /**
         * 是否关注过：0未关注
         **/
        if (mDataBean.getIsAmPayAttToFriend() == 0 && !isMyVideo) {
            /**
             * 关注
             */
            mVideoFWatchTv.setVisibility(View.VISIBLE);
        } else {
            // The follow button is hidden for one's own video and for authors already followed.
            mVideoFWatchTv.setVisibility(View.GONE);
        }
        // The share button's top icon is swapped while keeping the old icon's bounds. Owners get a
        // "More" icon and label, others get "Share".
        Rect mBound = mShareLl.getCompoundDrawables()[1].getBounds();
        Drawable drawable;
        if (isMyVideo){
            drawable = mActivity.getResources().getDrawable(R.drawable.find_more);
            mShareLl.setText("更多");
        }else {
            drawable = mActivity.getResources().getDrawable(R.drawable.index_share);
            mShareLl.setText("分享");
        }
        drawable.setBounds(mBound);
        mShareLl.setCompoundDrawables(null, drawable, null, null);
    }



    /**
     * Opens the hosting activity with the bundle under "share_video_info_bundle". The result comes
     * back with request code 400.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ShareVideoInfoActivity.class);
        intent.putExtra("share_video_info_bundle", bundle);
        activity.startActivityForResult(intent, 400);
    }


    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        /**
         *获取头像在屏幕上的位置
         */
        int locationHeadY;
        // The avatar's screen position is only logged below.
        int[] locationHead = new int[2];
        mVideoIUserHeadIv.getLocationOnScreen(locationHead);
        locationHeadY = locationHead[1];
        // Scroll offsets from 0 to 255 become the header background alpha one to one. Example:
        // y=100 gives alpha 100, about 39% opaque, with white text and light icons. Past 255 the
        // header is fully opaque, with dark text and icons, and the emotion row replaces the topic
        // label.
        if (y <= 255) {
            if (y >= 0) {
                mAlpha = y;
                mVideoIRl.getBackground().setAlpha(y);
                /**
                 *背景渐变时字体颜色变换
                 */

                mVideoIUserNameTv.setTextColor(Color.parseColor("#ffffff"));
                mVideoITimeTv.setTextColor(Color.parseColor("#ffffff"));
                mVideoIUserNameTv.setTextColor(Color.parseColor("#ffffff"));
                mVideoIWatchNumTv.setTextColor(Color.parseColor("#ffffff"));

                mVideoMoreIv.setImageResource(R.drawable.index_detail_more);
                mVideoIClostIv.setImageResource(R.drawable.index_detail_close);

                mVideoILabelTv.setVisibility(View.VISIBLE);
                mVideoIEmotionLL.setVisibility(View.GONE);
                mVideoFWatchTv.setBackgroundResource(R.drawable.watch_tv_bg);
            }
        } else {
            // Past 255 px the alpha is held at its maximum, and the text and icons switch to dark
            // versions so they stay readable on the opaque background.
            mVideoIRl.getBackground().setAlpha(255);

            mVideoFWatchTv.setBackgroundResource(R.drawable.watch_tv_black_bg);
            mVideoIUserNameTv.setTextColor(Color.parseColor("#000000"));

            mVideoITimeTv.setTextColor(Color.parseColor("#000000"));
            mVideoIUserNameTv.setTextColor(Color.parseColor("#000000"));
            mVideoIWatchNumTv.setTextColor(Color.parseColor("#000000"));

            mVideoMoreIv.setImageResource(R.drawable.index_detail_more2);
            mVideoIClostIv.setImageResource(R.drawable.index_detail_close2);

            mVideoILabelTv.setVisibility(View.GONE);
            mVideoIEmotionLL.setVisibility(View.VISIBLE);
        }

        Log.e(TAG, "onScrollChanged: locationHeadY=" + locationHeadY + "topHeight=" + topHeight + "y====" + y);
        if (locationHeadY < topHeight) {
        }
        /**
         * 视频移出可见区域时暂停，回到可见区域时继续播放
         */
        int[] locationVideo = new int[2];
        // The player's top edge in screen coordinates decides below whether playback pauses or
        // resumes.
        mVideoIMyPlayer.getLocationOnScreen(locationVideo);
        int locationVideoY = locationVideo[1];

        try {
            // The player counts as scrolled out once its top is more than its own height above
            // topHeight. Example: topHeight 0 and height 600, a top at -700 pauses; a top at -500
            // allows resuming.
            if (locationVideoY < topHeight - mVideoIMyPlayer.getHeight()) {
                if (!isScollPause) {
                    /**暂停**/
                    if (mMediaPlayer != null) {
                        Log.e("Atest", "onScrollChanged: pause");
                        mMediaPlayer.pause();
                        isScollPause = true;
                    }
                }
            } else {
                /**开始**/
                if (isScollPause && !isHandlerPause) {
                    // Playback resumes only if scrolling paused it and the user has not paused it
                    // by hand.
                    if (mMediaPlayer != null) {
                        Log.e("Atest", "onScrollChanged: start");
                        mMediaPlayer.start();
                        isScollPause = false;
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Called from the more popup. The owner's video is deleted right away, without the
     * confirmation used by delete(). Other users toggle the collect state with the same optimistic
     * icon change as the collect button.
     */
    @Override
    public void moreCollection() {
        /**
         * 自己的视频则删除，否则收藏或取消收藏
         */
        if (isMyVideo) {
            mActivityPresenter.deleteShare(String.valueOf(mDataBean.getId()));
        } else {
            if (mDataBean.getIsAmICollect() == 0) {
                /**
                 * 未收藏
                 */
                mVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
                mActivityPresenter.collectShares(String.valueOf(mDataBean.getId()), true);
            } else {
                /**
                 *已收藏
                 */
                mVideoICollectionIv.setImageResource(R.drawable.index_like);
                mActivityPresenter.collectShares(String.valueOf(mDataBean.getId()), false);

            }
        }
    }

    /**
     * actvity传来的监听
     */
    public void setIVideoInfoFragmentListener(IVideoInfoFragmentListener iVideoInfoFragmentListener) {
        // Must be called before the close buttons are used or a delete reply arrives.
        mIVideoInfoFragmentListener = iVideoInfoFragmentListener;
    }

    /**
     * Returns the share on display, or null after a successful delete.
     */
    public ResultDataBean getCuurResultDataBean() {
        return mDataBean;
    }

    @Override
    public void moreReport(String type) {

    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void activityFinish() {

    }

    @Override
    public void commentFailed() {
    }

    /**
     * 设置分享回调
     */
    public void setUIListener(IUiListener iUiListener) {
        // Stores the listener that onShowShare passes to PopShareView. It must be set before
        // sharing for share results to reach the host.
        mIUiListener = iUiListener;
    }


    /**
     * Sharing needs a loaded share and a video URL other than the default from onViewCreated.
     * Otherwise a toast says this video cannot be shared.
     */
    public void onShowShare() {
        /**
         * 点击分享后，进行分享设置
         */
        if (mDataBean != null && !mVideoUrl1.equals("http://media.example/97ec6160a7d6e1c5c12b1a5047f989a1.mp4")) {
            // A new QQ SDK instance is created with the app id for each share.
            Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, mContext);
            PopShareView popShareView = null;
            if (popShareView == null) {
                // The bundle gives the share popup the author, share id, token, collect state,
                // topic title, ownership and cover image URL. This fragment is passed as the
                // popup's click listener.
                Bundle bundle = new Bundle();
                bundle.putString("fkMobile", mDataBean.getFkUuid());
                bundle.putString("sharesId", String.valueOf(mDataBean.getId()));
                bundle.putString("clientToken", MyApplication.getInstance().getClientToken());
                bundle.putInt("isCollected", mDataBean.getIsAmICollect());
                bundle.putString("title", mDataBean.getTopicTitle());
                bundle.putBoolean("isMyVideo", isMyVideo);
                bundle.putString("url", mDataBean.getVideoPic());
                popShareView = new PopShareView(mContext, mTencent, mIUiListener, bundle, this);
            }
            // The popup is shown only if it is not already showing.
            if (popShareView != null && !popShareView.isShowing()) {
                popShareView.show();
            }
        } else {
            Toast toast = Toast.makeText(mContext, "当前视频不支持分享哦", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public void clickDown() {
        /**
         * 下载
         */
        FileDownloader.setup(mContext);
        // The download goes to the camera folder under a millisecond timestamp name, so repeated
        // saves do not overwrite each other.
        String path = "/storage/emulated/0/DCIM/Camera/" + String.valueOf(System.currentTimeMillis()) + ".mp4";
        String url = mDataBean.getVideoUrl();
        mTvHint.setText("正在保存视频");
        mPopVideoLoadingFl.setVisibility(View.VISIBLE);
        // canScroll is cleared while saving and set back on error or when the watermark step
        // finishes.
        MyApplication.canScroll = false;
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadSampleListener() {


                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                        mDownProgress.setVisibility(View.VISIBLE);
                        // The progress bar's maximum is the total size reported at the pending
                        // stage, and later calls set progress in bytes against it.
                        mDownProgress.setMax(totalBytes);
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        mDownProgress.setProgress(soFarBytes);
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        // On failure scrolling is allowed again, the loading overlay is hidden and
                        // a toast says the save failed.
                        MyApplication.canScroll = true;
                        mPopVideoLoadingFl.setVisibility(View.GONE);
                        Toast toast = Toast.makeText(mContext, "保存视频失败", Toast.LENGTH_LONG);
                        toast.show();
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
                        // After the download, ffmpegUtil overlays a watermark image onto the file
                        // and writes a second timestamped file to the camera folder.
                        String resouce = ffmpegUtil.copyWaterPath();
                        final String target = "/storage/emulated/0/DCIM/Camera/" + String.valueOf(System.currentTimeMillis()) + ".mp4";
                        ffmpegUtil.addWater(resouce, task.getPath(), target, true, true, new InterfaceManagers.AddWaterListener() {
                            @Override
                            public void finished(boolean isSuccess) {
                                Toast toast = Toast.makeText(mContext, "下载完成，已为你保存至相册", Toast.LENGTH_LONG);
                                toast.show();
                                // Scrolling is allowed again and the loading overlay hidden once
                                // the watermark step reports back.
                                MyApplication.canScroll = true;

                                mPopVideoLoadingFl.setVisibility(View.GONE);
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
        // Same optimistic toggle as the collect button. requestResult codes 102 and 103 confirm it
        // or put the icon back.
        if (mDataBean.getIsAmICollect() == 0) {
            /**
             * 未收藏
             */
            mVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
            mActivityPresenter.collectShares(String.valueOf(mDataBean.getId()), true);
        } else {
            /**
             *已收藏
             */
            mVideoICollectionIv.setImageResource(R.drawable.index_like);
            mActivityPresenter.collectShares(String.valueOf(mDataBean.getId()), false);

        }
    }

    @Override
    public void clickReport() {
        // Opens the report page for the author with fixed follow-state extras (2 and 0) and empty
        // names.
        Intent intent = new Intent(getActivity(), MoreOperationActivity.class);
        intent.putExtra("isAmPayAttToFriend", 2);
        intent.putExtra("isFriendPayAttToMe", 0);
        intent.putExtra("nickName", "");
        intent.putExtra("remarkName", "");
        intent.putExtra("fkMobileWasReport", mDataBean.getFkUuid());
        startActivity(intent);
    }

    @Override
    public void delete() {
        /**
         * 删除
         */
        new PopupManager(getContext()).sureDeleteVideo(new PopupManager.OnMoreClickListener() {
            @Override
            public void moreCollection() {
                mActivityPresenter.deleteShare(String.valueOf(mDataBean.getId()));
            }

            @Override
            public void moreReport(String type) {

            }
        });
    }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep the activity
     * in memory. handleMessage only passes the message to Handler.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Registers the downloaded file with the MediaStore video table so it appears in the device
     * gallery.
     */
    private void storeToPhoto(BaseDownloadTask task) {
        ContentResolver contentResolver = mActivity.getContentResolver();
        String path = task.getPath();
        task.getFilename();
        ContentValues values = getVideoContentValues(mContext, new File(path), System.currentTimeMillis());
        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Builds MediaStore columns for a video file. The taken, modified and added times all use the
     * given timestamp, the orientation is fixed at 90, and the size is read from the file when
     * this is called.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long timeMillis) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/1gp");
        values.put("datetaken", Long.valueOf(timeMillis));
        values.put("date_modified", Long.valueOf(timeMillis));
        values.put("date_added", Long.valueOf(timeMillis));
        values.put("orientation", Integer.valueOf(90));
        values.put("_data", file.getAbsolutePath());
        values.put("_size", Long.valueOf(file.length()));
        return values;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The VdsAgent call comes after super, so the fragment's hidden state is already updated
        // when it is reported.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint is reported to VdsAgent after the fragment has stored it.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
