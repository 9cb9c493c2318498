/*
 * Shows the detail screen for a help question answered by video, filled from a serialized data
 * bean passed in the launch bundle, with a video player, a tabbed pager, a collect toggle and a
 * solve action that opens a video call. onCreate reads the bundle, then initView fills the views
 * and wires the listeners. onWindowFocusChanged computes topHeight, and onScrollChanged compares
 * the on-screen positions of the avatar, the middle tab bar and the player against it to swap in
 * the pinned header and tab bar and to pause or resume the shared media player. Three flags decide
 * whether scrolling back or returning from the background restarts playback: isHandlerPause,
 * isScollPause and isPausePlayDueonPause. Collect taps change the icon at once, and requestResult
 * then updates the bean or puts the icon back. Back press returns the playing and collect state
 * with result code 401.
 */
package com.zalralio.aa.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.aa.common.beans.BaseHelpResultDataBean;
import com.zalralio.aa.common.beans.CancelCollectHelp;
import com.zalralio.aa.common.beans.CollectHelp;
import com.zalralio.aa.common.beans.CompleteSkillOneMinuteCoin;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.JZMediaManager;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.aa.common.utils.AppDateMgr;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.help.adapter.HelpVideoInfoAdapter;
import com.zalralio.amessage.session.SessionHelper;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.api.ApiManager;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.avchat.enums.Type;
import com.zalralio.base.MyApplication;
import com.zalralio.matching.view.PopShareImageView;
import com.zalralio.personal.view.PopMyHelpEditView;
import com.zalralio.utils.SignUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 视频解答详情
 */

public class HelpVideoInfoActivity extends AppCompatActivity implements ObservableScrollView.ScrollViewListener, SwipeRefreshLayout.OnRefreshListener, PopupManager.OnMoreClickListener, IUiListener
        , MyJZVideoPlayerStandard.HandlerClickVideoPauseListener, ActivityContract.View, PopMyHelpEditView.ActivityFinishListener {
    /**
     * Used as the log tag and as the key under which onCreate registers this activity with the
     * application's destroy list.
     */
    private static final String TAG = HelpVideoInfoActivity.class.getSimpleName();
    @BindView(R.id.video_back_iv_ll)
    LinearLayout mVideoBackIvLl;
    @BindView(R.id.video_more_iv)
    ImageView mVideoMoreIv;
    @BindView(R.id.help_video_i_scroll_view)
    ObservableScrollView mHelpVideoIScrollView;
    @BindView(R.id.help_video_i_time_tv)
    TextView mHelpVideoITimeTv;
    @BindView(R.id.help_video_i_view_pager)
    CustomViewPager mHelpVideoIViewPager;
    @BindView(R.id.video_f_level_tv)
    TextView mVideoFLevelTv;
    @BindView(R.id.help_video_i_top_tab_layout)
    SlidingTabLayout mHelpVideoITopTabLayout;
    @BindView(R.id.video_mid_tab_ll)
    LinearLayout mVideoMidTabLl;
    @BindView(R.id.video_detail_tv)
    TextView mVideoDetailTv;
    @BindView(R.id.help_video_i_top_user_head_iv)
    CircleImageView mHelpVideoITopUserHeadIv;
    @BindView(R.id.help_video_i_top_user_name_tv)
    TextView mHelpVideoITopUserNameTv;
    @BindView(R.id.video_top_tab_ll)
    LinearLayout mVideoTopTabLl;
    @BindView(R.id.help_video_i_mid_tab_layout)
    SlidingTabLayout mHelpVideoIMidTabLayout;
    @BindView(R.id.help_video_i_user_head_iv)
    CircleImageView mHelpVideoIUserHeadIv;
    @BindView(R.id.help_video_i_user_name_tv)
    TextView mHelpVideoIUserNameTv;
    @BindView(R.id.help_video_i_user_sex)
    ImageView mHelpVideoIUserSex;
    @BindView(R.id.help_video_i_content_tv)
    TextView mHelpVideoIContentTv;
    @BindView(R.id.help_video_i_label_tv)
    TextView mHelpVideoILabelTv;
    @BindView(R.id.help_video_i_refresh_layout)
    SwipeRefreshLayout mHelpVideoIRefreshLayout;
    @BindView(R.id.help_video_i_video_time_tv)
    TextView mHelpVideoIVideoTimeTv;
    @BindView(R.id.help_video_i_cost_num_tv)
    TextView mHelpVideoICostNumTv;
    @BindView(R.id.help_video_i_video_ll)
    LinearLayout mHelpVideoIVideoLl;
    @BindView(R.id.help_video_i_collection_iv)
    ImageView mHelpVideoICollectionIv;
    @BindView(R.id.help_video_i_reservation_tv)
    DrawableTextView mHelpVideoIReservationTv;
    @BindView(R.id.help_video_i_solve_tv)
    DrawableTextView mHelpVideoISolveTv;
    @BindView(R.id.help_video_i_bottombar_ll)
    LinearLayout mHelpVideoIBottombarLl;
    @BindView(R.id.help_video_i_my_player)
    MyJZVideoPlayerStandard mHelpVideoIMyPlayer;
    @BindView(R.id.help_video_i_top_user_ll)
    LinearLayout mHelpVideoITopUserLl;
    @BindView(R.id.video_top_ll)
    RelativeLayout mVideoTopLl;

    /**
     * Read from JZMediaManager in onWindowFocusChanged and stays null until the first focus
     * change, so the scroll and pause code guard against null or catch the failure.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Its only use here is posting the delayed runnable that hides the refresh spinner.
     */
    private MyHandler mMyHandler = new MyHandler(this);

    /**
     * Screen y coordinate of the bottom edge of the status bar, title area and top bar combined.
     * It stays 0 until onWindowFocusChanged runs, so early scroll callbacks compare against 0.
     */
    private int topHeight;
    /**
     * Read from the bundle; when true, initView starts the video as soon as the screen is built.
     */
    private boolean mIsPlay;
    /**
     * Fixed video address handed to the share popup in onShowShare; it does not depend on the
     * bean's own video URL.
     */
    private String mVideoUrl="http://jzvd.nathen.cn/6ea7357bc3fa4658b29b7933ba575008/fbbba953374248eb913cb1408dc61d85-5287d2089db37e62345123a1be272f8b.mp4";
    private PopShareImageView popShareView;
    private BaseHelpResultDataBean mDataBean;
    private Context mContext;
    private Activity mActivity;
    private boolean isCollected = false;
    /**
     * True after the player reports a pause made through its own controls, and false again when it
     * reports a start; while true, neither scrolling back nor onResume restarts the video.
     */
    private boolean isHandlerPause = false;
    /**
     * Marks a pause caused by scrolling, so that scrolling back undoes only that pause and not one
     * made elsewhere.
     */
    private boolean isScollPause = false;
    /**
     * Set in onPause when the video was playing and not paused by the user; onResume restarts
     * playback and clears it.
     */
    private boolean isPausePlayDueonPause = false;
    /**
     * Two-element buffer kept across taps and handed to UiUtils.isClickNotFast, which gates each
     * solve attempt.
     */
    private long[] mHints = new long[2];
    /**
     * Its replies arrive in requestResult, where this class handles request code 5 (collect) and
     * request code 6 (cancel collect).
     */
    private ActivityPresenter mActivityPresenter;
    private boolean hasSolve;//是否解决
    /**
     * helpId and isMyHelp come from the bundle. helpId defaults to an empty string, and isMyHelp
     * alone decides whether the more button opens the edit popup.
     */
    private String helpId;
    private PopMyHelpEditView popMyHelpEditView;
    private boolean isMyHelp;

    /**
     * Ids with no case in the switch do nothing here. The solve button's work is done by the
     * listener that initView sets after ButterKnife.bind, which replaces the binding made here.
     */
    @OnClick({R.id.video_back_iv_ll, R.id.video_more_iv, R.id.help_video_i_top_user_ll, R.id.help_video_i_collection_iv, R.id.help_video_i_reservation_tv, R.id.help_video_i_solve_tv, R.id.help_video_i})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_back_iv_ll:
                onBackPressed();
                break;
            case R.id.video_more_iv:
                // The edit popup is built on the first tap and reused afterwards. Each show passes
                // the current hasSolve so the popup reflects whether the question is solved.
                if (isMyHelp) {
                    if (popMyHelpEditView==null) {
                        popMyHelpEditView = new PopMyHelpEditView(this,helpId);
                        popMyHelpEditView.setActivityFinishListener(this);
                    }
                    popMyHelpEditView.show(hasSolve);
                }
                break;
            case R.id.help_video_i_top_user_ll:
                // Tapping the pinned user row scrolls the page back to the top, where the full
                // header is.
                mHelpVideoIScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.help_video_i_collection_iv:
                //收藏解答
                if (mDataBean.getIsAmICollect()==0) {
                    // The icon changes before the server answers. The bean's collect flag and
                    // count change only in requestResult on success, and on failure requestResult
                    // puts the icon back.
                    mHelpVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
                    mActivityPresenter.collectHelp(String.valueOf(mDataBean.getId()), true);
                } else {
                    mHelpVideoICollectionIv.setImageResource(R.drawable.index_collect_dark);
                    mActivityPresenter.collectHelp(String.valueOf(mDataBean.getId()), false);
                }
                break;
            case R.id.help_video_i_reservation_tv:
                //点击预约，去IM进行聊天
                SessionHelper.startP2PSession(mContext, mDataBean.getFkMobile());
                break;
        }
    }

    /**
     * 点击解决，发起音视频请求
     */
    private void jumpAvchatActivity() {
        // Everything below runs only when the debounce check passes; otherwise the tap is ignored.
        if (UiUtils.isClickNotFast(mHints, this)) {
            // The call-window check is skipped when the window string is null, empty or exactly
            // "00:00-00:00".
            if (mDataBean.getGoodTimeToCall() != null && !mDataBean.getGoodTimeToCall().isEmpty() && !mDataBean.getGoodTimeToCall().equals("00:00-00:00")) {
                String goodTimeToCall = mDataBean.getGoodTimeToCall();
                // The window is read by fixed character positions as "HH:MM-HH:MM". For example,
                // "09:30-18:00" gives start 9:30 and end 18:00. A shorter string or a non-digit
                // field throws, and nothing here catches it.
                int startHourTime = Integer.parseInt(goodTimeToCall.subSequence(0, 2).toString());
                int startMinuterTime = Integer.parseInt(goodTimeToCall.subSequence(3, 5).toString());
                int endHourTime = Integer.parseInt(goodTimeToCall.subSequence(6, 8).toString());
                int endMinuterTime = Integer.parseInt(goodTimeToCall.subSequence(9, 11).toString());
                boolean inTimeScope = AppDateMgr.isCurrentInTimeScope(startHourTime, startMinuterTime, endHourTime, endMinuterTime);
                // Outside the window, a notice is shown and no request or call is made.
                if (!inTimeScope) {
                    Toast.makeText(mContext, "不在用户接听时间内，请在指定时间内解答", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.e(TAG, "onClick: ");
            }
            // A question with a reward of 0 skips the status query and goes straight to the call,
            // with reward and cost both "0".
            if (mDataBean.getRewardCoin() == 0) {
                jumpToAvChatActivity("0", mDataBean, "0");
            } else {
                //发起请求，查询被解答人当前状态，是否繁忙，可否响应
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                // The five parameters are put in the same order as the request arguments below.
                // LinkedHashMap keeps that insertion order when SignUtils reads them to build the
                // sign.
                linkedHashMap.put("fkMobile", MyApplication.getInstance().getUserMobile());
                linkedHashMap.put("skillOneMinuteCoin", "0");
                linkedHashMap.put("fkMobileOpposite", mDataBean.getFkMobile());
                linkedHashMap.put("helpId", String.valueOf(mDataBean.getId()));
                linkedHashMap.put("clientToken", MyApplication.getInstance().getClientToken());
                String sign = SignUtils.getSign(MyApplication.getInstance().getNakupenda(), linkedHashMap);
                ApiManager apiInstance = ApiManager.getApiInstance();
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, so the callbacks can touch views.
                apiInstance.getGankApiService().completeSkillOneMinuteCoin(MyApplication.getInstance().getUserMobile(), "0", mDataBean.getFkMobile(), String.valueOf(mDataBean.getId()), MyApplication.getInstance().getClientToken(), sign)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<CompleteSkillOneMinuteCoin>() {
                            @Override
                            public void call(CompleteSkillOneMinuteCoin completeSkillOneMinuteCoin) {
                                // A non-zero CODE produces no message.
                                if (completeSkillOneMinuteCoin.getCODE() == 0) {
                                    // An answerer who is already in a video call blocks the
                                    // request before the question state is checked.
                                    if (completeSkillOneMinuteCoin.getDATA().getIsInTheVideo() == 1) {
                                        //正在视频
                                        UiUtils.showTop(mContext, "对方正在视频中……");
                                    } else {
                                        // Only state 0 leads on to the price popup. States 1 and 2
                                        // show progress or solved notices, and any other value
                                        // does nothing.
                                        int qState = completeSkillOneMinuteCoin.getDATA().getQState();
                                        switch (qState) {
                                            case 1:
                                                UiUtils.showTop(mContext, "问题解决中……");
                                                break;
                                            case 2:
                                                UiUtils.showTop(mContext, "问题已解决……");
                                                break;
                                            case 0:
                                                // The popup reports back a status with the reward
                                                // and cost. Status 0 opens the call with those
                                                // values, statuses 1 to 3 show notices, and other
                                                // values do nothing.
                                                new PopupManager(mContext).showPriceForHelp(mDataBean.getFkMobile(), String.valueOf(mDataBean.getId()), new PopupManager.CompleteSkillOnListener() {
                                                    @Override
                                                    public void completeSkill(int requestStatues, String rewardCoin, String costNum) {
                                                        switch (requestStatues) {
                                                            case 0:
                                                                jumpToAvChatActivity(rewardCoin, mDataBean, costNum);
                                                                break;
                                                            case 1:
                                                                UiUtils.showTop(mContext, "问题解决中……");
                                                                break;
                                                            case 2:
                                                                UiUtils.showTop(mContext, "对方正在视频中……");
                                                                break;
                                                            case 3:
                                                                UiUtils.showTop(mContext, "您的技能金额太高哦");
                                                                break;
                                                        }

                                                    }
                                                });
                                                break;
                                        }

                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Every request failure shows the same "request failed" notice.
                                UiUtils.showTop(mContext, "请求失败，请稍后重试");
                            }
                        });

            }
        }
    }

    /**
     * 更确当前执行状态，跳转
     *
     * @param rewardCoin
     */
    private void jumpToAvChatActivity(String rewardCoin, BaseHelpResultDataBean dataBean, String costNum) {
        // Nothing happens while an AVChatActivity instance already exists, so a second trigger
        // during a live call does not open another call screen.
        if (AVChatActivity.instance == null) {
            Gson gson = new Gson();
            // Caller-side payload built from the signed-in user. Both the big and the small avatar
            // fields take the small image, and the type set to 0 is overwritten by the help call
            // type a few lines below.
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setArea("深圳");
            userInfoBean.setHeadImgUrlBig(MyApplication.getInstance().getHeadImgSmall());
            userInfoBean.setHeadImgUrlSmall(MyApplication.getInstance().getHeadImgSmall());
            userInfoBean.setUserName(MyApplication.getInstance().getUserName());
            userInfoBean.setType(0);
            userInfoBean.setContent(dataBean.getQuestion());
            // Here the caller's server coin is the cost and its content coin is the question's
            // reward.
            userInfoBean.setServerCoin(costNum);
            userInfoBean.setContentCoin(String.valueOf(dataBean.getRewardCoin()));
            userInfoBean.setContentId(String.valueOf(dataBean.getId()));
            userInfoBean.setType(Type.YCHCallMediaTypeVideoAskForHelp.value());
            String extendMessage = gson.toJson(userInfoBean);

            // Callee-side payload built from the question's author. Its content coin takes the
            // cost, and its reward coin takes the value passed in.
            OtherInfoBean otherInfoBean = new OtherInfoBean();
            otherInfoBean.setOtherArea("");
            otherInfoBean.setContentCoin(costNum);
            otherInfoBean.setOtherUserName(dataBean.getUserName());
            otherInfoBean.setOtherSmallImgUrl(dataBean.getHeadImgUrlSmall());
            otherInfoBean.setOtherBigImgUrl(dataBean.getHeadImgUrlSmall());
            otherInfoBean.setRewardCoin(rewardCoin);
            otherInfoBean.setShowQuestion(true);
            otherInfoBean.setContentId(String.valueOf(dataBean.getId()));
            otherInfoBean.setType(Type.YCHCallMediaTypeVideoAskForHelp.value());
            otherInfoBean.setFkMobile(dataBean.getFkMobile());
            otherInfoBean.setQuestion(dataBean.getQuestion());
            String otherBeanMessage = gson.toJson(otherInfoBean);
            // Both payloads travel as JSON strings, and the callee is addressed by the question
            // author's mobile.
            AVChatActivity.launch(mContext, dataBean.getFkMobile(), 2, 1, extendMessage, otherBeanMessage);
        }
    }

    @Override
    public void handlerPause() {
        // Called by the player when the user pauses through its controls.
        isHandlerPause = true;
    }

    @Override
    public void handlerStart() {
        // Called by the player when the user starts playback again through its controls.
        isHandlerPause = false;
    }

    @Override
    public void loadError(int current) {

    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // Code 5 answers a collect request and code 6 answers a cancel; other codes are ignored.
        switch (requestCode) {
            case 5:
                CollectHelp shares = (CollectHelp) object;
                if (shares.getCODE() == 0) {
                    UiUtils.showTop(this, getString(R.string.collected_success));

                    // On success the bean's flag and count are updated, so the next tap sends the
                    // opposite request and the collect tab title shows the new count at the next
                    // focus change.
                    mDataBean.setIsAmICollect(1);
                    mDataBean.setCollectCount(mDataBean.getCollectCount() + 1);
                } else {
                    UiUtils.showTop(this, getString(R.string.collected_fail));
                    // On failure the icon goes back to the uncollected image to match the
                    // unchanged bean.
                    mHelpVideoICollectionIv.setImageResource(R.drawable.index_collect_dark);
                }
                break;
            case 6:
                CancelCollectHelp cancleCollectHelp = (CancelCollectHelp) object;
                if (cancleCollectHelp.getCODE() == 0) {
                    UiUtils.showTop(this, getString(R.string.cancel_collected_success));

                    mDataBean.setIsAmICollect(0);
                    mDataBean.setCollectCount(mDataBean.getCollectCount() - 1);
                } else {
                    UiUtils.showTop(this, getString(R.string.cancel_collected_fail));
                    // On a failed cancel the icon goes back to the collected image.
                    mHelpVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity_video_info);
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);

        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        ButterKnife.bind(this);

        // launch puts this bundle in the intent. Without it, bundle is null and the reads below
        // throw.
        Bundle bundle = getIntent().getBundleExtra("help_video_info_bundle");

        mActivity = this;
        mContext = this;
        // The bean must be present, because initView and most handlers dereference it without
        // checks.
        mDataBean = (BaseHelpResultDataBean) bundle.getSerializable("data_bean");
        mIsPlay = bundle.getBoolean("isPlay", false);

        mActivityPresenter = new ActivityPresenter(this);
        hasSolve = bundle.getBoolean("hasSolve", false);
        isMyHelp = bundle.getBoolean("isMyHelp", false);
        helpId = bundle.getString("helpId", "");

        // initView runs only after the bean and all flags are read, since it uses mIsPlay and the
        // bean.
        initView();
        initListener();
    }

    private void initGetData(int id) {
        mActivityPresenter.querySharesDetails(String.valueOf(id));
    }

    private void initListener() {
        mHelpVideoIScrollView.setScrollViewListener(this);
    }

    private void initView() {

        // The adapter receives the question id. Both tab layouts are bound to the same pager, so
        // the pinned top copy and the in-page copy always select the same page.
        HelpVideoInfoAdapter adapter = new HelpVideoInfoAdapter(getSupportFragmentManager(), this, mDataBean.getId());
        mHelpVideoIViewPager.setAdapter(adapter);
        mHelpVideoIMidTabLayout.setTabWidth(120);
        mHelpVideoITopTabLayout.setTabWidth(120);
        //加载部分
        mHelpVideoIMidTabLayout.setViewPager(mHelpVideoIViewPager);
        mHelpVideoITopTabLayout.setViewPager(mHelpVideoIViewPager);
        //1.用户头像
        DrawableRequestBuilder<String> builder = Glide.with(this).load(mDataBean.getHeadImgUrlSmall())
                .diskCacheStrategy(DiskCacheStrategy.RESULT);
        // One Glide request builder is loaded into both the in-page avatar and the pinned-header
        // avatar.
        builder.into(mHelpVideoIUserHeadIv);
        builder.into(mHelpVideoITopUserHeadIv);
        //用户名字
        mHelpVideoIUserNameTv.setText(mDataBean.getUserName());
        //用户性别
        if (mDataBean.getSex() == 0) {
            // Sex 0 shows the male icon and 1 the female icon; any other value shows a third icon.
            mHelpVideoIUserSex.setImageResource(R.drawable.male);
        } else if (mDataBean.getSex() == 1) {
            mHelpVideoIUserSex.setImageResource(R.drawable.female);
        } else {
            mHelpVideoIUserSex.setImageResource(R.drawable.sx);
        }
        //用户名字
        mHelpVideoITopUserNameTv.setText(mDataBean.getUserName());
        //时间
        mHelpVideoITimeTv.setText(UiUtils.formate(mDataBean.getCreateTime()));
        //level
        mVideoFLevelTv.setText(String.valueOf(mDataBean.getLevel()));
        //视频内容
        mHelpVideoIContentTv.setText(mDataBean.getQuestion());
        String vTotalTime = mDataBean.getVTotalTime();
        if (vTotalTime != null && !vTotalTime.isEmpty()) {
            // The duration string is parsed as a double and truncated before formatting, so
            // "125.7" becomes 125. A non-numeric string throws here.
            mHelpVideoIVideoTimeTv.setText(AppDateMgr.formatHMSString((int) Double.parseDouble(vTotalTime)));
        }
        //自己的解答不显示底部操作栏
        if (mDataBean.getFkMobile().equals(MyApplication.getInstance().getUserMobile())) {
            // The viewer's own question hides the bottom bar and both action buttons; the solve
            // listener is attached only for other users' questions.
            mHelpVideoIBottombarLl.setVisibility(View.GONE);
            mHelpVideoIReservationTv.setVisibility(View.GONE);
            mHelpVideoISolveTv.setVisibility(View.GONE);
        } else {
            mHelpVideoISolveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpAvchatActivity();
                }
            });
        }
        //标签
        mHelpVideoILabelTv.setText(mDataBean.getLabelArrayChinese());
        // The reset is posted so that it runs after layout, when the scroll view's children have
        // been measured.
        mHelpVideoIScrollView.post(new Runnable() {
            @Override
            public void run() {
                mHelpVideoIScrollView.scrollTo(0, 0);//控制滚动视图变化
            }
        });
        //设置刷新进度条
        mHelpVideoIRefreshLayout.setOnRefreshListener(this);
        // The player is set up only when the bean has a video URL, but startVideo below is still
        // called whenever mIsPlay is true.
        if (mDataBean.getVideoUrl() != null) {
            mHelpVideoIMyPlayer.setUp(mDataBean.getVideoUrl(), 0, "");
        }
        mHelpVideoIMyPlayer.setHandlerClickVideoPauseListener(this);
        if (mIsPlay) {
            mHelpVideoIMyPlayer.startVideo();
        }

        // The initial icon follows the bean's collect flag: 1 shows the collected image, anything
        // else the uncollected one.
        if (mDataBean.getIsAmICollect() == 1) {
            mHelpVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
        } else {
            mHelpVideoICollectionIv.setImageResource(R.drawable.index_collect_dark);
        }
        //第一帧
        if (mDataBean.getRewardCoin() > 0) {
            // A paid question shows its coin amount and a blurred thumbnail (blur radius 125); a
            // free question shows the thumbnail unblurred.
            mHelpVideoICostNumTv.setText(String.valueOf(mDataBean.getRewardCoin()) + "\n兜金");
            Glide.with(this).load(mDataBean.getVideoPic()).placeholder(R.drawable.load_false).diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new BlurTransformation(HelpVideoInfoActivity.this, 125)).into(mHelpVideoIMyPlayer.thumbImageView);
        } else {
            Glide.with(this).load(mDataBean.getVideoPic()).placeholder(R.drawable.load_false).diskCacheStrategy(DiskCacheStrategy.RESULT).into(mHelpVideoIMyPlayer.thumbImageView);
        }

    }

    /**
     * Started with request code 401; onBackPressed also sets result code 401, so the caller can
     * match both.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, HelpVideoInfoActivity.class);
        intent.putExtra("help_video_info_bundle", bundle);
        activity.startActivityForResult(intent, 401);
    }

    /**
     * Runs on every focus change. It refreshes both collect tab titles from the bean (count 3
     * gives "收藏3") and recomputes topHeight once views have real heights. For example, a status
     * bar of 60, a content top of 0 and a top bar of 120 give topHeight 180.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mHelpVideoIMidTabLayout.getTitleView(0).setText("收藏" + String.valueOf(mDataBean.getCollectCount()));
        mHelpVideoITopTabLayout.getTitleView(0).setText("收藏" + String.valueOf(mDataBean.getCollectCount()));
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int height = mVideoTopLl.getHeight();
        int titleBarHeight = getWindow().findViewById(android.R.id.content).getTop();
        topHeight = titleBarHeight + statusBarHeight + height;
        // The shared player is read again on each focus change, so a player replaced by the video
        // library is picked up here.
        mMediaPlayer = JZMediaManager.instance().mediaPlayer;
    }

    /**
     * @param scrollView 滚动的父布局
     * @param x          当前滚动的 x 坐标,距离父布局左上角
     * @param y          当前滚动的 y 坐标,距离父布局左上角
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Once the avatar's screen y passes above topHeight, the pinned user row replaces the
        // title text; otherwise the title returns and the row is removed from layout.
        int[] locationHead = new int[2];
        mHelpVideoIUserHeadIv.getLocationOnScreen(locationHead);
        int locationHeadY = locationHead[1];
        Log.e(TAG, "onScrollChanged: locationHeadY=" + locationHeadY + "topHeight=" + topHeight);
        if (locationHeadY < topHeight) {
            mHelpVideoITopUserLl.setVisibility(View.VISIBLE);
            mVideoDetailTv.setVisibility(View.INVISIBLE);
        } else {
            mVideoDetailTv.setVisibility(View.VISIBLE);
            mHelpVideoITopUserLl.setVisibility(View.GONE);
        }
        int[] location = new int[2];
        mHelpVideoIMidTabLayout.getLocationOnScreen(location);
        int locationY = location[1];
        // The pinned tab bar appears when the in-page tab bar reaches topHeight and is removed
        // again once it sits below it.
        if (locationY <= topHeight) {
            if (mVideoTopTabLl != null && mVideoTopTabLl.getVisibility() == View.GONE || mVideoTopTabLl.getVisibility() == View.INVISIBLE) {
                mVideoTopTabLl.setVisibility(View.VISIBLE);
            }
        }
        if (locationY > topHeight) {
            if (mVideoTopTabLl != null && mVideoTopTabLl.getVisibility() == View.VISIBLE) {
                mVideoTopTabLl.setVisibility(View.GONE);
            }
        }
        int[] locationVideo = new int[2];
        mHelpVideoIMyPlayer.getLocationOnScreen(locationVideo);
        int locationVideoY = locationVideo[1];
        try {
            // The video counts as hidden when its top lies above topHeight minus its height. For
            // example, with topHeight 180 and height 400 it pauses once y < -220. It pauses only
            // if playing and not already scroll-paused.
            if (locationVideoY < (topHeight - mHelpVideoIMyPlayer.getHeight())) {
                if (!isScollPause && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    Log.e("statues", "onScrollChanged: pause");
                    mMediaPlayer.pause();
                    isScollPause = true;
                }
            } else {
                // Scrolling back resumes only a pause made by scrolling, and only if the user has
                // not paused through the player. IllegalStateException from the player is caught
                // and logged.
                if (isScollPause && !isHandlerPause) {//没有手动暂停视频，滑动回来自动播放
                    Log.e("statues", "onScrollChanged: start");
                    mMediaPlayer.start();
                    isScollPause = false;
                }
            }
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing reloads nothing here; the spinner shows for 3000 ms and is then hidden.
        mHelpVideoIRefreshLayout.setRefreshing(true);
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHelpVideoIRefreshLayout.setRefreshing(false);
            }
        }, 3000);
    }

    /**
     * 分享到qq
     */
    protected void onShowShare() {
        // A new Tencent instance is created on each call, but the popup is built only once and
        // keeps the first instance it was given.
        Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, this);
        if (popShareView == null) {
            popShareView = new PopShareImageView(this, mTencent, this);
        }
        // The popup is shown only when it is not already showing.
        if (!popShareView.isShowing() && mVideoUrl != null) {
            popShareView.show(mVideoUrl);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts only if onPause recorded that the video was playing; the flag is
        // cleared either way.
        if (isPausePlayDueonPause) {
            mHelpVideoIMyPlayer.startVideo();//从后台进来继续播放
        }
        isPausePlayDueonPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If mMediaPlayer is null or isPlaying throws, the exception is caught and playing stays
        // false, so nothing is marked for resume.
        boolean playing = false;
        try {
            playing = mMediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a video that was playing and not paused by the user is marked to restart in
        // onResume.
        if (mMediaPlayer != null && !isHandlerPause && playing) {
            isPausePlayDueonPause = true;//如果视频已经播放，onResume里调用play，否则不播放
        }

    }

    @Override
    public void onBackPressed() {
        // When the player library returns true from backPress, the press is used up and this
        // screen stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        boolean playing;
        try {
            playing = JZMediaManager.instance().mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
        }
        // The caller receives whether the shared player was playing (false if the check throws)
        // and the bean's collect flag as an int.
        Intent intent = new Intent().putExtra("isPlay", playing);
        intent.putExtra("isCollected", mDataBean.getIsAmICollect());
        setResult(401, intent);
        super.onBackPressed();
    }

    /**
     * Does the same collect toggle as tapping the collect icon, with the same change to the icon
     * before the server answers.
     */
    @Override
    public void moreCollection() {
        if (mDataBean.getIsAmICollect()==0) {
            mHelpVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
            mActivityPresenter.collectHelp(String.valueOf(mDataBean.getId()), true);
        } else {
            mHelpVideoICollectionIv.setImageResource(R.drawable.index_collect_dark);
            mActivityPresenter.collectHelp(String.valueOf(mDataBean.getId()), false);
        }
    }

    @Override
    public void moreReport(String reportType) {
        // A report only shows the chosen type as a toast.
        Toast.makeText(this, reportType, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * 编辑回调
     */
    @Override
    public void activityFinish() {
        // Finishes when the edit popup calls back. No result is set here, so the caller gets the
        // default canceled result with no data.
        Log.e(TAG, "activityFinish:回调 " );
        finish();
    }

    /**
     * Static nested handler that holds the activity only through a weak reference. handleMessage
     * adds nothing of its own, so it serves only to post runnables such as the refresh timeout.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
