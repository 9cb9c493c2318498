/*
 * Shows one shared video post: onCreate reads the share id from the intent and asks
 * ActivityPresenter for the details, and the answer comes back through requestResult with code
 * 104, which stores the bean and only then builds the views and the scroll listener. While
 * scrolling, the on-screen Y of the user head, the middle tab bar and the player are each compared
 * with topHeight to swap in pinned copies of the header and tabs and to pause or resume the shared
 * MediaPlayer. The player's own pause callbacks, onPause/onResume and scrolling share pause flags
 * so that each only resumes playback it stopped itself. Clicks open comment, gift and share
 * popups, and back returns the playing state as a result.
 */
package com.zalralio.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.uikit.a_messager.MessageSendGiftFragment;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.aa.common.beans.CancelCollectShares;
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
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.aa.common.utils.AppDateMgr;
import com.zalralio.aa.share.adapter.ShareVideoInfoAdapter;
import com.zalralio.base.MyApplication;
import com.zalralio.matching.view.PopShareImageView;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ShareDetailActivity extends AppCompatActivity implements ObservableScrollView.ScrollViewListener,
        SwipeRefreshLayout.OnRefreshListener, PopupManager.OnMoreClickListener, IUiListener, MyJZVideoPlayerStandard.HandlerClickVideoPauseListener, ActivityContract.View, InputCommentDialogFragment.CommentListener
{


	/**
	 * Intent extra key, written by launch and read in onCreate.
	 */
	private static String SHAREID = "shareId";
	private static final String TAG = ShareDetailActivity.class.getSimpleName();
	/**
	 * clientToken, fkMobile and nakupenda come from the application in onCreate and are used only
	 * to build and sign the request parameters there.
	 */
	private String clientToken;
	private String fkMobile;
	private String nakupenda;
	/**
	 * Stays null until a detail response with code 104 arrives, which is why the comment and
	 * reward clicks check it first.
	 */
	private ResultDataBean mDataBean;
	@BindView(R.id.video_top_ll)
	RelativeLayout mVideoTopLl;
	@BindView(R.id.video_mid_tab_ll)
	LinearLayout mVideoMidTabLl;
	@BindView(R.id.video_i_refresh_layout)
	SwipeRefreshLayout mVideoIRefreshLayout;
	@BindView(R.id.video_i_my_player)
	MyJZVideoPlayerStandard mVideoIMyPlayer;
	@BindView(R.id.video_i_user_head_iv)
	com.zalralio.amessage.weight.message.CircleImageView mVideoIUserHeadIv;
	@BindView(R.id.video_i_top_user_head_iv)
	com.zalralio.amessage.weight.message.CircleImageView mVideoITopUserHeadIv;
	@BindView(R.id.video_i_user_name_tv)
	TextView mVideoIUserNameTv;
	@BindView(R.id.video_i_user_sex)
	ImageView mVideoIUserSex;
	@BindView(R.id.video_i_top_user_name_tv)
	TextView mVideoITopUserNameTv;
	@BindView(R.id.reward_ll)
	LinearLayout mRewardLl;
	@BindView(R.id.comment_ll)
	LinearLayout mCommentLl;

	@BindView(R.id.video_i_time_tv)
	TextView mVideoITimeTv;
	@BindView(R.id.video_i_collection_iv)
	ImageView mVideoICollectionIv;
	@BindView(R.id.share_ll)
	LinearLayout mShareLl;
	@BindView(R.id.video_i_video_time_tv)
	TextView mVideoIVideoTimeTv;
	@BindView(R.id.video_detail_tv)
	TextView mVideoDetailTv;
	@BindView(R.id.video_i_content_tv)
	TextView mVideoIContentTv;
	@BindView(R.id.video_i_label_tv)
	TextView mVideoILabelTv;
	@BindView(R.id.video_i_top_tab_layout)
	SlidingTabLayout mVideoITopTabLayout;
	@BindView(R.id.video_i_mid_tab_layout)
	SlidingTabLayout mVideoIMidTabLayout;
	@BindView(R.id.video_i_view_pager)
	CustomViewPager mVideoIViewPager;
	@BindView(R.id.video_top_tab_ll)
	LinearLayout mVideoTopTabLl;
	@BindView(R.id.video_more_iv)
	ImageView mVideoMoreIv;
	@BindView(R.id.video_i_top_user_ll)
	LinearLayout mVideoITopUserLl;
	@BindView(R.id.video_i_scroll_view)
	ObservableScrollView mVideoIScrollView;
	@BindView(R.id.video_f_level_tv)
	TextView mVideoFLevelTv;
	@BindView(R.id.video_i_cost_num_tv)
	TextView mVideoICostNumTv;
	@BindView(R.id.video_i_cost_ll)
	LinearLayout mVideoICostLl;
	@BindView(R.id.tv_back)
	TextView tvBack;
	/**
	 * Screen-Y threshold against which onScrollChanged decides what has scrolled off the top.
	 */
	private int topHeight;
	/**
	 * Used only to post the delayed runnable in onRefresh.
	 */
	private MyHandler mMyHandler = new MyHandler(this);
	/**
	 * Replaced in onShowShare by the bean's video URL, or null when no details are loaded.
	 */
	private String mVideoUrl = "http://jzvd.nathen.cn/6ea7357bc3fa4658b29b7933ba575008/fbbba953374248eb913cb1408dc61d85-5287d2089db37e62345123a1be272f8b.mp4";
	/**
	 * Built on the first share tap and reused afterwards.
	 */
	private PopShareImageView popShareView;
	private boolean isCollected = false;
	private ActivityPresenter mActivityPresenter;

	/**
	 * Static nested class holding the activity only through a WeakReference; handleMessage adds
	 * nothing, so it serves just to post runnables.
	 */
	private static class MyHandler extends Handler
	{
		private WeakReference<Activity> mActivity;

		public MyHandler(Activity activity)
		{
			mActivity = new WeakReference<Activity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	}
	/**
	 * True after the player reports a pause through handlerPause; while true, neither scrolling
	 * back nor onPause will arrange a restart.
	 */
	private boolean isHandlerPause = false;
	/**
	 * Set only when scrolling paused the video, so scrolling back resumes only a pause it caused.
	 */
	private boolean isScollPause =false;
	/**
	 * Taken from JZMediaManager in onPause and then used by onScrollChanged to pause and start.
	 */
	private MediaPlayer mMediaPlayer;
	/**
	 * initView starts the player immediately only when this is true.
	 */
	private boolean mIsPlay;
	/**
	 * Set by onPause when the video was playing and had not been paused through the player;
	 * onResume restarts and clears it.
	 */
	private boolean isPausePlayDueonPause = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_detail_activity);
		StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		// Must be a decimal integer string, because Integer.parseInt below throws
		// NumberFormatException for a missing or non-numeric extra.
		String shareId = intent.getStringExtra(SHAREID);
		Log.e(TAG, "shareId: " + shareId);
		tvBack.setText("返回");

		fkMobile = ((MyApplication)getApplication()).getUserMobile();
		clientToken = ((MyApplication)getApplication()).getClientToken();
		nakupenda = ((MyApplication)getApplication()).getNakupenda();

		// LinkedHashMap keeps insertion order, so the three fields are fed to getSign in this
		// order, and sign is added after it is computed so it is not part of its own input.
		LinkedHashMap<String, String> linkedHashMap =  new  LinkedHashMap<>();
		linkedHashMap.put("fkMobile", fkMobile);
		linkedHashMap.put("sharesId", shareId);
		linkedHashMap.put("clientToken", clientToken);
		String sign = SignUtils.getSign(nakupenda,linkedHashMap);
		linkedHashMap.put("sign", sign);
		Log.e(TAG, "onCreate" );

		// The return value is ignored; the page is filled from the presenter's reply instead.
		HelpUtils.postRequestData("https://api.example/app/app_shares/querySharesDetails",linkedHashMap);
		mActivityPresenter = new ActivityPresenter(this);
		// The presenter answers through requestResult with request code 104.
		initGetData(Integer.parseInt(shareId));
	}

	private void initGetData(int id) {
		mActivityPresenter.querySharesDetails(String.valueOf(id));
	}

	/**
	 * Registered only after the details arrive, so onScrollChanged never runs against views
	 * initView has not yet filled.
	 */
	private void initListener() {
		mVideoIScrollView.setScrollViewListener(this);
	}

	/**
	 * Requires mDataBean to be non-null; it is called only from the code 104 branch of
	 * requestResult.
	 */
	private void initView() {

		// Both tab layouts follow the same pager, so the pinned top copy and the in-page copy
		// always show the same selected tab.
		ShareVideoInfoAdapter adapter = new ShareVideoInfoAdapter(getSupportFragmentManager(), this, mDataBean.getId(), this);
		mVideoIViewPager.setAdapter(adapter);
		mVideoIMidTabLayout.setTabWidth(120);
		mVideoITopTabLayout.setTabWidth(120);
		mVideoIMidTabLayout.setViewPager(mVideoIViewPager);
		mVideoITopTabLayout.setViewPager(mVideoIViewPager);

		// One request builder loads the same small head image into both the in-page and the pinned
		// header views.
		DrawableRequestBuilder<String> builder = Glide.with(this).load(mDataBean.getHeadImgUrlSmall()).diskCacheStrategy(DiskCacheStrategy.RESULT);
		builder.into(mVideoIUserHeadIv);
		builder.into(mVideoITopUserHeadIv);

		mVideoIUserNameTv.setText(mDataBean.getUserName());
//0:男 1:女
		if (mDataBean.getSex() == 0) {
			// Sex 0 shows the male icon, 1 the female icon, and any other value the sx drawable.
			mVideoIUserSex.setImageResource(R.drawable.male);
		} else if (mDataBean.getSex() == 1) {
			mVideoIUserSex.setImageResource(R.drawable.female);
		} else {
			mVideoIUserSex.setImageResource(R.drawable.sx);
		}
		mVideoITopUserNameTv.setText(mDataBean.getUserName());

		mVideoITimeTv.setText(mDataBean.getCreateTime());
		mVideoFLevelTv.setText(String.valueOf(mDataBean.getLevel()));
		mVideoIContentTv.setText(mDataBean.getShareDescription());
		if (mDataBean.getVTotalTime() != null) {
			// The total time is parsed as a double and truncated, e.g. "125.7" becomes 125 before
			// formatting; a non-numeric string throws NumberFormatException.
			mVideoIVideoTimeTv.setText(AppDateMgr.formatHMSString((int) Double.parseDouble(mDataBean.getVTotalTime())));
		}
		// Posted so it runs after the new content is laid out, which returns the page to the top
		// even if filling the views moved the scroll position.
		mVideoIScrollView.post(new Runnable()
		{
			@Override
			public void run()
			{
				mVideoIScrollView.scrollTo(0, 0);
			}
		});
		mVideoIRefreshLayout.setOnRefreshListener(this);
		if (mDataBean.getVideoUrl()  != null) {
			// The player is set up only when a video URL exists.
			mVideoIMyPlayer.setUp(mDataBean.getVideoUrl(), 0, "");
		}

		mVideoIMyPlayer.setHandlerClickVideoPauseListener(this);
		if (mIsPlay) {
			mVideoIMyPlayer.startVideo();
		}
		// A positive watch cost shows the cost panel, with the amount above the label on a second
		// line, and blurs the thumbnail with radius 125; otherwise the panel is hidden and the
		// thumbnail stays sharp.
		if (mDataBean.getWatchCoin()  > 0) {
			mVideoICostLl.setVisibility(View.VISIBLE);
			mVideoICostNumTv.setText(String.valueOf(mDataBean.getWatchCoin()) + "\n兜金");
			mVideoICostNumTv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
				}
			});


			Glide.with(this).load(mDataBean.getVideoPic()).placeholder(R.drawable.load_false).diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new BlurTransformation(this, 125)).into(mVideoIMyPlayer.thumbImageView);
		} else {
			mVideoICostLl.setVisibility(View.GONE);
			Glide.with(this).load(mDataBean.getVideoPic()).placeholder(R.drawable.load_false).diskCacheStrategy(DiskCacheStrategy.RESULT).into(mVideoIMyPlayer.thumbImageView);

		}

	}

	public static void launch(Activity activity, String shareId)
	{
		final Intent intent = new Intent(activity, ShareDetailActivity.class);
		intent.putExtra(SHAREID, shareId);
		activity.startActivity(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Runs three independent checks on each scroll step: the header, the tab bar and the player
	 * visibility.
	 */
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx,
								int oldy)
	{
		int[] locationHead = new int[2];
		mVideoIUserHeadIv.getLocationOnScreen(locationHead);
		int locationHeadY = locationHead[1];
		Log.e(TAG, "onScrollChanged: locationHeadY=" + locationHeadY + "topHeight=" + topHeight);
		// For example, with topHeight 200 and the head at Y 150, the pinned user bar appears and
		// the detail title hides; at Y 250 the reverse happens.
		if (locationHeadY < topHeight)
		{ // head移出屏幕上面
			mVideoITopUserLl.setVisibility(View.VISIBLE);
			mVideoDetailTv.setVisibility(View.INVISIBLE);
		}
		else
		{
			mVideoDetailTv.setVisibility(View.VISIBLE);
			mVideoITopUserLl.setVisibility(View.GONE);
		}
		int[] location = new int[2];
		mVideoIMidTabLayout.getLocationOnScreen(location);
		int locationY = location[1];
		// Equality counts as reaching the top here, since the hide branch below needs locationY to
		// be strictly greater.
		if(locationY <= topHeight){// 滚动到顶端
			if (mVideoTopTabLl != null && mVideoTopTabLl.getVisibility() == View.GONE || mVideoTopTabLl.getVisibility() == View.INVISIBLE) {
				mVideoTopTabLl.setVisibility(View.VISIBLE);
			}
		}
		if ((locationY > topHeight) && (mVideoTopTabLl != null && mVideoTopTabLl.getVisibility() == View.VISIBLE)) {// 底端
			mVideoTopTabLl.setVisibility(View.GONE);
		}

		int[] locationVideo = new int[2];
		mVideoIMyPlayer.getLocationOnScreen(locationVideo);
		int locationVideoY = locationVideo[1];
		// An IllegalStateException from the media player in an unsuitable state is printed and the
		// scroll continues.
		try {

			// Pauses once the player's bottom edge is above topHeight, e.g. with topHeight 200 and
			// a 600-pixel player, when its top Y drops below -400.
			if (locationVideoY < topHeight - mVideoIMyPlayer.getHeight()) { // 视频滑出屏幕
				// The flag makes the pause happen once per exit; resuming also needs
				// isHandlerPause false, so a video paused through the player stays paused.
				if (!isScollPause) {
					Log.e("statues", "onScrollChanged: pause" );
					mMediaPlayer.pause();
					isScollPause = true;
				}
			} else { // 视频滑入屏幕
				if (isScollPause && !isHandlerPause) {
					Log.e("statues", "onScrollChanged: start" );

					mMediaPlayer.start();
					isScollPause = false;
				}
			}
		}catch (IllegalStateException e){
			e.printStackTrace();
		}

	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh()
	{
		// Only shows the spinner and hides it after 3000 ms; no data is reloaded.
		mVideoIRefreshLayout.setRefreshing(true);
		mMyHandler.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				mVideoIRefreshLayout.setRefreshing(false);
			}
		}, 3000);

	}

	/**
	 * The report, cancel, collection and more-icon ids reach this method but match no case, so
	 * those taps do nothing here.
	 */
	@OnClick({R.id.video_back_iv_ll, R.id.video_i_top_user_ll, R.id.comment_ll, R.id.reward_ll, R.id.share_ll, R.id.video_more_iv, R.id.video_more_report_ll, R.id.video_more_cancel_ll, R.id.video_more_collection_ll})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.video_back_iv_ll:
				onBackPressed();
				break;
				// 回到顶部
			case R.id.video_i_top_user_ll:
				mVideoIScrollView.smoothScrollTo(0, 0);
				break;
			case R.id.comment_ll:
				// Comment and reward taps are ignored until the details have loaded.
				if (mDataBean == null) {
					break;
				}
				InputCommentDialogFragment inputCommentDialogFragment = new InputCommentDialogFragment();
				inputCommentDialogFragment.setDataFromTop(mDataBean.getFkUuid(), String.valueOf(mDataBean.getId()), "1", "0", "");
				inputCommentDialogFragment.show(getSupportFragmentManager(), "input_comment");
				break;
			case R.id.reward_ll:
				if (mDataBean == null) {
					break;
				}
				MessageSendGiftFragment messageSendGiftFragment = new MessageSendGiftFragment();
				// The gift fragment is shown before its listener is attached, and both callbacks
				// do nothing.
				messageSendGiftFragment.setGiftFrom("2");
				Bundle bundle = new Bundle();
				// The gift target is passed as the share id plus the author's FkUuid under
				// "fkMobileReceive".
				bundle.putString("shareId", String.valueOf(mDataBean.getId()));
				bundle.putString("fkMobileReceive", mDataBean.getFkUuid());
				messageSendGiftFragment.setArguments(bundle);
				messageSendGiftFragment.show(getSupportFragmentManager(), "");
				messageSendGiftFragment.setGiftButtonClick(new MessageSendGiftFragment.GiftButtonClick() {
					@Override
					public void onClick(String giftName, String giftPrice, int giftId, String totalMoney,String imageStr)
					{
					}

					@Override
					public void onDismiss()
					{
					}
				});
				break;
			case R.id.share_ll:
				onShowShare();
				break;
		}
	}

	protected void onShowShare()
	{
		// A new Tencent instance is made on every call, but the popup keeps the one it was built
		// with on the first call.
		Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, this);

		if (popShareView == null)
		{
			popShareView = new PopShareImageView(this, mTencent, ShareDetailActivity.this);
		}
		mVideoUrl = mDataBean != null ? mDataBean.getVideoUrl() : null;
		// Shows nothing while the popup is already open or when no video URL is available.
		if (!popShareView.isShowing() && mVideoUrl != null)
		{
			popShareView.show(mVideoUrl);
		}
	}

	/**
	 * Called by the player through the listener set in initView; only the flag changes, and the
	 * scroll and lifecycle code reads it.
	 */
	@Override
	public void handlerPause()
	{
		isHandlerPause = true;
	}
	@Override
	public void handlerStart()
	{
		isHandlerPause = false;
	}

	/*************************
	 * 网络请求
	 *************************/

	@Override
	public void loadError(int current)
	{

	}

	@Override
	public void commentSucceed(String content, String mIsAt, String fkMobileReceiver, String
			userNameReceiver, String aimAtId)
	{

	}

	@Override
	public void commentFailed()
	{

	}

	/**
	 * Dispatches on request code: 102 collect, 103 cancel collect, 104 details; any other code is
	 * ignored.
	 */
	@Override
	public void requestResult(Object object, int requestCode)
	{
		switch (requestCode) {
			// 收藏
			case 102:
				CollectShares collectShares = (CollectShares) object;
				int code = collectShares.getCODE();
				// The icon changes only when CODE is non-zero; a zero code leaves it as it was.
				if (code != 0)
				{
					mVideoICollectionIv.setImageResource(R.drawable.index_collect_dark);
				}
				break;
			// 取消收藏
			case 103:
				CancelCollectShares cancelCollectShares = (CancelCollectShares) object;
				int cancelCode = cancelCollectShares.getCODE();
				if (cancelCode != 0)
				{
					mVideoICollectionIv.setImageResource(R.drawable.index_collect_light);
				}
				break;
			// 详情
			case 104:
				ShareDetails shareDetails = (ShareDetails) object;
				// All three checks must pass, otherwise the page stays unbuilt and later taps see
				// a null mDataBean.
				if (shareDetails.getCODE() == 0 && shareDetails.getDATA() != null && shareDetails.getDATA().getShares() != null)
				{
					mDataBean = shareDetails.getDATA().getShares();
					// initView runs before initListener so scroll callbacks start only once views
					// are filled.
					initView();
					initListener();
				}
				break;
		}
	}

	@Override
	public void moreCollection()
	{
	}

	@Override
	public void moreReport(String reportType)
	{
		// Shows the chosen report type string as a long toast.
		Toast.makeText(this, reportType, Toast.LENGTH_LONG).show();
	}

	/**
	 * This and the next two callbacks receive the Tencent share outcome and do nothing with it.
	 */
	@Override
	public void onComplete(Object o)
	{

	}

	@Override
	public void onError(UiError uiError)
	{

	}

	@Override
	public void onCancel()
	{

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Restarts only playback that onPause recorded as interrupted, then clears the flag on
		// every resume.
		if (isPausePlayDueonPause) {
			mVideoIMyPlayer.startVideo();
		}
		isPausePlayDueonPause = false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// If getting the player or its state throws, for example with no player, the exception is
		// printed and isPlay stays false.
		Boolean isPlay = false;
		try {
			mMediaPlayer = JZMediaManager.instance().mediaPlayer;
			isPlay = mMediaPlayer.isPlaying();
		}catch (Exception e){
			e.printStackTrace();
		}

		// Records an interruption only for a video that was playing and not paused through the
		// player.
		if (mMediaPlayer != null && !isHandlerPause && isPlay) {
			isPausePlayDueonPause = true;
		}
	}

	@Override
	public void onBackPressed() {
		// When backPress returns true the video player has used the press, so the activity stays
		// open.
		if (!JZVideoPlayer.backPress()) {
			Boolean isPlay = false;
			try {
				isPlay = JZMediaManager.instance().mediaPlayer.isPlaying();
			}catch (Exception e){
				e.printStackTrace();
			}

			Intent data = new Intent().putExtra("isPlay",isPlay);
			// Returns result code 400 with the current playing state under "isPlay" before
			// closing.
			setResult(400,data);
			super.onBackPressed();
		}
	}
}
