/*
 * Connects a ShareVideoInfoFragment to the widgets of an inflated view tree, and later breaks that
 * connection again. The constructor looks up each view under source by id, casts it to the type
 * the fragment field expects, and writes it into that field. Seventeen of those views also get a
 * click listener that forwards to the fragment's single onViewClicked method, and each of those
 * views is kept in a private field. unbind reverses both steps, and the target reference shows
 * whether the binding is still live, so unbind must come after the constructor and may run only
 * once.
 */
package com.zalralio.aa.media.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.widget.IconTextView;

/**
 * Silences all warnings for the class, including those from the unchecked casts and the generic
 * target handling below.
 */
@SuppressWarnings("all")
public class ShareVideoInfoFragment_ViewBinding<T extends ShareVideoInfoFragment> implements Unbinder {
  /**
   * Fragment whose fields this binding writes; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each of these seventeen view fields holds one view that received a click listener in the
   * constructor, kept only so that unbind can remove that listener again.
   */
  private View view2131755688;

  private View view2131755690;

  private View view2131755692;

  private View view2131755684;

  private View view2131755693;

  private View view2131755707;

  private View view2131755708;

  private View view2131755709;

  private View view2131757324;

  private View view2131757321;

  private View view2131757325;

  private View view2131756610;

  private View view2131756254;

  private View view2131757331;

  private View view2131755879;

  private View view2131757333;

  private View view2131757326;

  /**
   * The views in source may only be touched from the main thread, so the constructor must run
   * there.
   */
  @UiThread
  public ShareVideoInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every lookup that also needs a listener; each result is copied into its matching
    // view field before the next lookup overwrites it.
    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed for the listener and for the field that unbind clears.
    view = Utils.findRequiredView(source, R.id.video_i_user_head_iv, "field 'mVideoIUserHeadIv' and method 'onViewClicked'");
    target.mVideoIUserHeadIv = Utils.castView(view, R.id.video_i_user_head_iv, "field 'mVideoIUserHeadIv'", CircleImageView.class);
    view2131755688 = view;
    // DebouncingOnClickListener ignores clicks that follow each other too closely, so a quick
    // double tap reaches doClick once. Every listener passes the clicked view, so onViewClicked
    // has to tell the views apart itself, for example by p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_i_user_name_tv, "field 'mVideoIUserNameTv' and method 'onViewClicked'");
    target.mVideoIUserNameTv = Utils.castView(view, R.id.video_i_user_name_tv, "field 'mVideoIUserNameTv'", TextView.class);
    view2131755690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_i_time_tv, "field 'mVideoITimeTv' and method 'onViewClicked'");
    target.mVideoITimeTv = Utils.castView(view, R.id.video_i_time_tv, "field 'mVideoITimeTv'", TextView.class);
    view2131755692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need a field but no listener are found and cast in one findRequiredViewAsType
    // call, and no view field keeps them, because unbind only has to null the fragment field.
    target.mVideoIContentTv = Utils.findRequiredViewAsType(source, R.id.video_i_content_tv, "field 'mVideoIContentTv'", TextView.class);
    target.mVideoIMyPlayer = Utils.findRequiredViewAsType(source, R.id.video_i_my_player, "field 'mVideoIMyPlayer'", MyJZVideoPlayerStandard.class);
    target.mVideoILabelTv = Utils.findRequiredViewAsType(source, R.id.video_i_label_tv, "field 'mVideoILabelTv'", IconTextView.class);
    target.mVideoIScrollView = Utils.findRequiredViewAsType(source, R.id.video_i_scroll_view, "field 'mVideoIScrollView'", ObservableScrollView.class);
    target.mVideoITopTabLayout = Utils.findRequiredViewAsType(source, R.id.video_i_top_tab_layout, "field 'mVideoITopTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.video_more_iv, "field 'mVideoMoreIv' and method 'onViewClicked'");
    target.mVideoMoreIv = Utils.castView(view, R.id.video_more_iv, "field 'mVideoMoreIv'", ImageView.class);
    view2131755684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoMidTabLl = Utils.findRequiredViewAsType(source, R.id.video_mid_tab_ll, "field 'mVideoMidTabLl'", LinearLayout.class);
    target.mVideoTopTabLl = Utils.findRequiredViewAsType(source, R.id.video_top_tab_ll, "field 'mVideoTopTabLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_i_collection_iv, "field 'mVideoICollectionIv' and method 'onViewClicked'");
    target.mVideoICollectionIv = Utils.castView(view, R.id.video_i_collection_iv, "field 'mVideoICollectionIv'", ImageView.class);
    view2131755693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ll, "field 'mCommentLl' and method 'onViewClicked'");
    target.mCommentLl = Utils.castView(view, R.id.comment_ll, "field 'mCommentLl'", TextView.class);
    view2131755707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_ll, "field 'mRewardLl' and method 'onViewClicked'");
    target.mRewardLl = Utils.castView(view, R.id.reward_ll, "field 'mRewardLl'", TextView.class);
    view2131755708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "field 'mShareLl' and method 'onViewClicked'");
    target.mShareLl = Utils.castView(view, R.id.share_ll, "field 'mShareLl'", TextView.class);
    view2131755709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Id and field name differ here: video_i_collected_num_tv is stored in mVideoIZanNumTv, so a
    // search by either name alone will not find the other.
    view = Utils.findRequiredView(source, R.id.video_i_collected_num_tv, "field 'mVideoIZanNumTv' and method 'onViewClicked'");
    target.mVideoIZanNumTv = Utils.castView(view, R.id.video_i_collected_num_tv, "field 'mVideoIZanNumTv'", TextView.class);
    view2131757324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIUserSex = Utils.findRequiredViewAsType(source, R.id.video_i_user_sex, "field 'mVideoIUserSex'", TextView.class);
    target.mVideoIRl = Utils.findRequiredViewAsType(source, R.id.video_i_rl, "field 'mVideoIRl'", RelativeLayout.class);
    target.mVideoFragment = Utils.findRequiredViewAsType(source, R.id.video_i_fragment, "field 'mVideoFragment'", FrameLayout.class);
    // The id video_i_close_iv goes into the field spelled mVideoIClostIv; the field name has to
    // match the fragment's declaration exactly.
    view = Utils.findRequiredView(source, R.id.video_i_close_iv, "field 'mVideoIClostIv' and method 'onViewClicked'");
    target.mVideoIClostIv = Utils.castView(view, R.id.video_i_close_iv, "field 'mVideoIClostIv'", ImageView.class);
    view2131757321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_i_emotion_ll, "field 'mVideoIEmotionLL' and method 'onViewClicked'");
    target.mVideoIEmotionLL = Utils.castView(view, R.id.video_i_emotion_ll, "field 'mVideoIEmotionLL'", LinearLayout.class);
    view2131757325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIWatchNumTv = Utils.findRequiredViewAsType(source, R.id.video_i_watch_num_tv, "field 'mVideoIWatchNumTv'", TextView.class);
    target.mDownProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'mDownProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.video_f_watch_tv, "field 'mVideoFWatchTv' and method 'onViewClicked'");
    target.mVideoFWatchTv = Utils.castView(view, R.id.video_f_watch_tv, "field 'mVideoFWatchTv'", ImageView.class);
    view2131756610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // video_i_comment_fl is cast to FrameLayout and stored in mVideoICommentTv, even though the
    // field name suggests a TextView.
    view = Utils.findRequiredView(source, R.id.video_i_comment_fl, "field 'mVideoICommentTv' and method 'onViewClicked'");
    target.mVideoICommentTv = Utils.castView(view, R.id.video_i_comment_fl, "field 'mVideoICommentTv'", FrameLayout.class);
    view2131756254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIEarnTv = Utils.findRequiredViewAsType(source, R.id.video_info_earn_tv, "field 'mVideoIEarnTv'", TextView.class);
    target.mVideoICostTv = Utils.findRequiredViewAsType(source, R.id.video_info_cost_tv, "field 'mVideoICostTv'", TextView.class);
    // mEditInput gets only a field and no listener, so typing into it does not go through
    // onViewClicked.
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEditInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.video_info_comment_linear_layout, "field 'mCommentLinearLayout' and method 'onViewClicked'");
    target.mCommentLinearLayout = Utils.castView(view, R.id.video_info_comment_linear_layout, "field 'mCommentLinearLayout'", FrameLayout.class);
    view2131757331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.comment_relative_layout, "field 'mCommentRelativeLayout'", RelativeLayout.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mPopVideoLoadingFl = Utils.findRequiredViewAsType(source, R.id.pop_video_loading_fl, "field 'mPopVideoLoadingFl'", FrameLayout.class);
    // The last three views get only a click listener and no fragment field. So their description
    // names just the method, there is no castView, and unbind nulls nothing on the fragment for
    // them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131755879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_comment_send, "method 'onViewClicked'");
    view2131757333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_i_comment_input_et, "method 'onViewClicked'");
    view2131757326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so that the null check and all the writes below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the old view tree. Any fragment code
    // that reads these fields after unbind sees null.
    target.mVideoIUserHeadIv = null;
    target.mVideoIUserNameTv = null;
    target.mVideoITimeTv = null;
    target.mVideoIContentTv = null;
    target.mVideoIMyPlayer = null;
    target.mVideoILabelTv = null;
    target.mVideoIScrollView = null;
    target.mVideoITopTabLayout = null;
    target.mVideoMoreIv = null;
    target.mVideoMidTabLl = null;
    target.mVideoTopTabLl = null;
    target.mVideoICollectionIv = null;
    target.mCommentLl = null;
    target.mRewardLl = null;
    target.mShareLl = null;
    target.mVideoIZanNumTv = null;
    target.mVideoIUserSex = null;
    target.mVideoIRl = null;
    target.mVideoFragment = null;
    target.mVideoIClostIv = null;
    target.mVideoIEmotionLL = null;
    target.mVideoIWatchNumTv = null;
    target.mDownProgress = null;
    target.mVideoFWatchTv = null;
    target.mVideoICommentTv = null;
    target.mVideoIEarnTv = null;
    target.mVideoICostTv = null;
    target.mEditInput = null;
    target.mCommentLinearLayout = null;
    target.mCommentRelativeLayout = null;
    target.mPbLoading = null;
    target.mTvHint = null;
    target.mPopVideoLoadingFl = null;

    // Each pair removes the anonymous listener, which captures target, from its view and then
    // drops the view. setOnClickListener(null) has to come before the field is nulled, or the view
    // could no longer be reached to remove the listener.
    view2131755688.setOnClickListener(null);
    view2131755688 = null;
    view2131755690.setOnClickListener(null);
    view2131755690 = null;
    view2131755692.setOnClickListener(null);
    view2131755692 = null;
    view2131755684.setOnClickListener(null);
    view2131755684 = null;
    view2131755693.setOnClickListener(null);
    view2131755693 = null;
    view2131755707.setOnClickListener(null);
    view2131755707 = null;
    view2131755708.setOnClickListener(null);
    view2131755708 = null;
    view2131755709.setOnClickListener(null);
    view2131755709 = null;
    view2131757324.setOnClickListener(null);
    view2131757324 = null;
    view2131757321.setOnClickListener(null);
    view2131757321 = null;
    view2131757325.setOnClickListener(null);
    view2131757325 = null;
    view2131756610.setOnClickListener(null);
    view2131756610 = null;
    view2131756254.setOnClickListener(null);
    view2131756254 = null;
    view2131757331.setOnClickListener(null);
    view2131757331 = null;
    view2131755879.setOnClickListener(null);
    view2131755879 = null;
    view2131757333.setOnClickListener(null);
    view2131757333 = null;
    view2131757326.setOnClickListener(null);
    view2131757326 = null;

    // Cleared last, so the check at the top throws on any later call.
    this.target = null;
  }
}
