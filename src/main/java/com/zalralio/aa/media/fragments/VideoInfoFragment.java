/*
 * Shows the details of one video. In onCreateView the fragment inflates its layout, binds its
 * widgets through ButterKnife and creates an ActivityPresenter. In onViewCreated it reads the
 * ResultDataBean passed in its arguments and hands the bean's video URL and picture to the player.
 * The views must be bound before the bean is read, and the bean must be read before initView uses
 * it. The lifecycle and visibility overrides each call the superclass first and then report the
 * same event to VdsAgent.
 */
package com.zalralio.aa.media.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.amessage.weight.message.CircleImageView;

/**
 * Description：视频详情界面fragment
 */
@Instrumented
public class VideoInfoFragment extends Fragment implements ActivityContract.View {

    /**
     * Filled only in onViewCreated, from the argument stored under "data_bean"; it is null until
     * then.
     */
    public ResultDataBean mResultDataBean;

    /**
     * Creating the fragment through this factory makes the bundle its arguments, which the
     * platform keeps and restores when it recreates the fragment. onViewCreated needs that bundle
     * to hold a ResultDataBean under "data_bean".
     */
    public static VideoInfoFragment newInstance(Bundle bundle) {
        VideoInfoFragment fragment = new VideoInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //分享界面顶部布局
    @BindView(R.id.video_i_top_tab_layout)
    SlidingTabLayout mVideoITopTabLayout;
    @BindView(R.id.video_more_iv)
    ImageView mVideoMoreIv;
    @BindView(R.id.video_top_tab_ll)
    LinearLayout mVideoTopTabLl;
    @BindView(R.id.video_i_collection_iv)
    ImageView mVideoICollectionIv;
    @BindView(R.id.comment_ll)
    DrawableTextView mCommentLl;
    @BindView(R.id.reward_ll)
    DrawableTextView mRewardLl;
    @BindView(R.id.share_ll)
    DrawableTextView mShareLl;
    @BindView(R.id.video_i_collected_num_tv)
    TextView mVideoICollectedNumTv;
    @BindView(R.id.video_i_mid_tab_layout)
    SlidingTabLayout mVideoIMidTabLayout;
    @BindView(R.id.video_mid_tab_ll)
    LinearLayout mVideoMidTabLl;
    //分享界面视频布局
    @BindView(R.id.video_i_user_head_iv)
    CircleImageView mVideoIUserHeadIv;
    @BindView(R.id.video_i_user_name_tv)
    TextView mVideoIUserNameTv;
    @BindView(R.id.video_i_user_sex)
    ImageView mVideoIUserSex;
    @BindView(R.id.video_i_time_tv)
    TextView mVideoITimeTv;
    @BindView(R.id.view_1)
    View mView1;
    @BindView(R.id.view_2)
    View mView2;
    @BindView(R.id.video_i_content_tv)
    TextView mVideoIContentTv;
    @BindView(R.id.video_i_label_tv)
    TextView mVideoILabelTv;
    @BindView(R.id.video_i_rl)
    RelativeLayout mVideoIRl;
    @BindView(R.id.video_i_my_player)
    MyJZVideoPlayerStandard mVideoIMyPlayer;
    @BindView(R.id.video_i_fragment)
    FrameLayout mVideoIFragment;
    @BindView(R.id.video_i_view_pager)
    CustomViewPager mVideoIViewPager;
    @BindView(R.id.video_i_scroll_view)
    ObservableScrollView mVideoIScrollView;
    @BindView(R.id.video_i_comment_input_iv)
    ImageView mVideoICommentInputIv;
    @BindView(R.id.video_i_comment_input_et)
    TextView mVideoICommentInputEt;
    @BindView(R.id.video_i_emotion_ll)
    LinearLayout mVideoIEmotionLl;
    @BindView(R.id.video_i_input_emoticon_view)
    EmoticonPickerView mVideoIInputEmoticonView;
    @BindView(R.id.video_i_close_iv)
    ImageView mVideoICloseIv;
    @BindView(R.id.video_i_down_bar_ll)
    LinearLayout mVideoIDownBarLl;
    @BindView(R.id.video_i_watch_num_tv)
    TextView mVideoIWatchNumTv;
    @BindView(R.id.down_progress)
    ProgressBar mDownProgress;
    @BindView(R.id.video_f_watch_tv)
    TextView mVideoFWatchTv;


    /**
     * A new presenter is created each time the view is inflated, with this fragment as its
     * ActivityContract.View for the requestResult and loadError callbacks.
     */
    private ActivityPresenter mActivityPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.share_activity_video_info, container, false);
        // Every @BindView field stays null until this call, so no field may be read before it.
        ButterKnife.bind(this, view);
        mActivityPresenter = new ActivityPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments returns null if the fragment was built without arguments, and the next line
        // then throws NullPointerException. A value under "data_bean" that is not a ResultDataBean
        // throws ClassCastException. A missing value leaves the bean null, so initView fails.
        Bundle bundle = getArguments();
        mResultDataBean = (ResultDataBean) bundle.getSerializable("data_bean");
        initView();
    }

    private void initView() {
        // Passes the bean's video URL, with 0 and an empty string, to the player, then starts
        // playback at once, so the video begins as soon as the view is created.
        mVideoIMyPlayer.setUp(mResultDataBean.getVideoUrl(), 0, "");
        mVideoIMyPlayer.startVideo();
        // Glide loads the bean's picture into the player's thumbImageView asynchronously, using
        // this fragment's context.
        Glide.with(getContext()).load(mResultDataBean.getVideoPic()).into(mVideoIMyPlayer.thumbImageView);
    }

    @Override
    public void requestResult(Object result, int requestCode) {

    }

    @Override
    public void loadError(int type) {

    }

    /**
     * This and the following overrides call super first and then forward the same state to
     * VdsAgent, which keeps the agent's record of the fragment in step with its lifecycle.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
