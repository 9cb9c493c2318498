/*
 * A full-screen video detail screen. onCreate sets up the window, inflates and binds the views,
 * and reads the shared item from the launching intent's bundle. It then creates an
 * ActivityPresenter with this activity as its view, starts playback and registers for scroll
 * callbacks. Clicks on eight views all arrive at onViewClicked, and only the avatar acts: it opens
 * OtherUserInfoActivity with the item's getFkUuid() value. The scroll, request-result and
 * load-error callbacks required by the two interfaces have empty bodies.
 */
package com.zalralio.aa.page1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.view.PopShareEditView;

public class VideoDetail3Activity extends AppCompatActivity implements ObservableScrollView.ScrollViewListener, ActivityContract.View {

    private static final String TAG = "VideoDetail3Activity";
    /**
     * The fields below are left non-private so that VideoDetail3Activity_ViewBinding can assign
     * them from the same package. They stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.video_detail3_my_player)
    MyJZVideoPlayerStandard mVideoDetail3MyPlayer;
    @BindView(R.id.detail3_title_tv)
    TextView mDetail3TitleTv;
    @BindView(R.id.detail3_scroll_view)
    ObservableScrollView mDetail3ScrollView;
    @BindView(R.id.video_detail3_collected_num_tv)
    TextView mVideoDetail3CollectedNumTv;
    @BindView(R.id.video_detail3_collected_iv)
    ImageView mVideoDetail3CollectedIv;
    @BindView(R.id.video_detail3_message_num)
    DrawableTextView mVideoDetail3MessageNum;
    @BindView(R.id.video_detail3_charge_tv)
    DrawableTextView mVideoDetail3ChargeTv;
    @BindView(R.id.video_detail3_share_tv)
    DrawableTextView mVideoDetail3ShareTv;
    @BindView(R.id.video_detail3_down_bar_ll)
    LinearLayout mVideoDetail3DownBarLl;
    @BindView(R.id.video_detail3_mid_tab_layout)
    SlidingTabLayout mVideoDetail3MidTabLayout;
    @BindView(R.id.video_detail3_mid_tab_ll)
    LinearLayout mVideoDetail3MidTabLl;
    @BindView(R.id.video_detail3_user_head_iv)
    CircleImageView mVideoDetail3UserHeadIv;
    @BindView(R.id.video_detail3_user_sex)
    ImageView mVideoDetail3UserSex;
    @BindView(R.id.video_detail3_user_name_tv)
    TextView mVideoDetail3UserNameTv;
    @BindView(R.id.video_f_level_tv)
    TextView mVideoFLevelTv;
    @BindView(R.id.video_detail3_time_tv)
    TextView mVideoDetail3TimeTv;
    @BindView(R.id.video_detail3_close_iv)
    ImageView mVideoDetail3CloseIv;
    @BindView(R.id.video_detail3_more_iv)
    ImageView mVideoDetail3MoreIv;
    @BindView(R.id.video_detail3_label_tv)
    TextView mVideoDetail3LabelTv;
    @BindView(R.id.video_detail3_top_tab_layout)
    SlidingTabLayout mVideoDetail3TopTabLayout;
    @BindView(R.id.video_detail3_top_tab_ll)
    LinearLayout mVideoDetail3TopTabLl;
    private String shareId;
    private boolean isMyShare;
    private PopShareEditView popShareEditView;
    private ActivityPresenter mActivityPresenter;
    /**
     * Null when the launching bundle has no "data_bean" entry. onViewClicked checks for null
     * before using it.
     */
    private ResultDataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with FLAG_FULLSCREEN below, this lets the content cover the status bar area.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //去掉Activity上面的状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView has to come after requestWindowFeature, which throws once content has
        // been added. ButterKnife.bind needs the inflated views, and initView and initListener
        // rely on the bound fields, so this order is fixed.
        setContentView(R.layout.activity_video_detail3);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Callers must put a Bundle under "share_video_info_bundle" that holds a Serializable
        // ResultDataBean under "data_bean". getBundleExtra returns null when that extra is absent,
        // and an empty Bundle stands in for it then. A missing "isMyShare" falls back to false,
        // and a missing "shareId" falls back to "".
        Bundle bundle = intent.getBundleExtra("share_video_info_bundle");
        if (bundle == null) bundle = new Bundle();
        mDataBean = (ResultDataBean) bundle.getSerializable("data_bean");
        isMyShare = bundle.getBoolean("isMyShare", false);
        shareId = bundle.getString("shareId", "");

        // Receives this activity as its ActivityContract.View.
        mActivityPresenter = new ActivityPresenter(this);
        initView();
        initListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Adds nothing to the default handling and returns the result of Activity.onTouchEvent.
        return super.onTouchEvent(event);
    }

    private void initListener() {
        // Registers this activity so that mDetail3ScrollView reports its scroll offsets to
        // onScrollChanged below.
        mDetail3ScrollView.setScrollViewListener(this);
    }

    private void initView() {
        // Sets up the player in normal window mode with an empty title. The URL is a constant and
        // does not come from mDataBean.
        mVideoDetail3MyPlayer.setUp("http://video.media.example/41a338f87fd42e6fa410f366481c664b", JZVideoPlayer.SCREEN_WINDOW_NORMAL, ""
        );
        // Playback begins as soon as the activity is created, without any tap from the user.
        mVideoDetail3MyPlayer.startVideo();
    }


    /**
     * Starts the activity with no extras. onCreate then falls back to an empty Bundle, so
     * mDataBean is null, isMyShare is false and shareId is empty, and tapping the avatar does
     * nothing.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, VideoDetail3Activity.class));
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    @Override
    public void requestResult(Object object, int requestCode) {

    }

    @Override
    public void loadError(int current) {

    }

    /**
     * The binding class routes clicks on each of these eight IDs here, each one behind a
     * debouncing listener, so rapid repeat taps collapse into one call.
     */
    @OnClick({R.id.video_detail3_user_head_iv, R.id.video_detail3_collected_iv, R.id.video_detail3_message_num, R.id.video_detail3_charge_tv, R.id.video_detail3_share_tv, R.id.video_detail3_close_iv, R.id.video_detail3_more_iv, R.id.video_detail3_label_tv})
    public void onViewClicked(View view) {
        // The case is chosen by the ID of the tapped view. Seven of the eight cases break without
        // doing anything.
        switch (view.getId()) {
            case R.id.video_detail3_close_iv:
                break;
            case R.id.video_detail3_more_iv:
                break;
            case R.id.video_detail3_label_tv:
                break;
            case R.id.video_detail3_collected_iv:
                break;
            case R.id.video_detail3_message_num:
                break;
            case R.id.video_detail3_charge_tv:
                break;
            case R.id.video_detail3_share_tv:
                break;
            case R.id.video_detail3_user_head_iv:
                // Passes getFkUuid() from the ResultDataBean read out of the launching bundle in
                // onCreate; without one the tap does nothing.
                if (mDataBean != null) {
                    OtherUserInfoActivity.launch(this, mDataBean.getFkUuid());
                }
                break;
        }
    }
}
