/*
 * Looks up the views of a VideoInfoFragment by resource ID inside one root view, stores them in
 * the fragment's fields, and later clears them. The constructor does all the lookups at once.
 * unbind() sets each of those same fields back to null and drops its own reference to the
 * fragment. Call unbind() only once per binding, because a second call throws.
 */
package com.zalralio.aa.media.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.amessage.weight.message.CircleImageView;

/**
 * The type parameter lets a subclass of VideoInfoFragment be bound through this class, while the
 * fields are still written directly on the fragment.
 */
public class VideoInfoFragment_ViewBinding<T extends VideoInfoFragment> implements Unbinder {
  /**
   * This holds the bound fragment until unbind() runs and is null afterwards, so unbind() checks
   * it to tell whether the bindings were already cleared.
   */
  protected T target;

  /**
   * The view lookups must run on the main thread, with source being the root view that already
   * contains every ID below. If any ID is missing, or its view has a different type, construction
   * stops with an exception that names the field in its quoted text, and the fields assigned
   * before that point stay set.
   */
  @UiThread
  public VideoInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the subtree of source for the ID and casts the view it finds to the
    // class given. The quoted string is used only to name the field in the error message when the
    // lookup fails.
    target.mDownProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'mDownProgress'", ProgressBar.class);
    target.mVideoIMyPlayer = Utils.findRequiredViewAsType(source, R.id.video_i_my_player, "field 'mVideoIMyPlayer'", MyJZVideoPlayerStandard.class);
    target.mVideoICollectedNumTv = Utils.findRequiredViewAsType(source, R.id.video_i_collected_num_tv, "field 'mVideoICollectedNumTv'", TextView.class);
    target.mVideoICollectionIv = Utils.findRequiredViewAsType(source, R.id.video_i_collection_iv, "field 'mVideoICollectionIv'", ImageView.class);
    target.mCommentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'mCommentLl'", DrawableTextView.class);
    target.mRewardLl = Utils.findRequiredViewAsType(source, R.id.reward_ll, "field 'mRewardLl'", DrawableTextView.class);
    target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", DrawableTextView.class);
    target.mVideoIDownBarLl = Utils.findRequiredViewAsType(source, R.id.video_i_down_bar_ll, "field 'mVideoIDownBarLl'", LinearLayout.class);
    target.mVideoIContentTv = Utils.findRequiredViewAsType(source, R.id.video_i_content_tv, "field 'mVideoIContentTv'", TextView.class);
    // mView1 and mView2 use the untyped lookup, so they are stored as a plain View with no cast.
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mVideoIMidTabLayout = Utils.findRequiredViewAsType(source, R.id.video_i_mid_tab_layout, "field 'mVideoIMidTabLayout'", SlidingTabLayout.class);
    target.mVideoMidTabLl = Utils.findRequiredViewAsType(source, R.id.video_mid_tab_ll, "field 'mVideoMidTabLl'", LinearLayout.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    target.mVideoIViewPager = Utils.findRequiredViewAsType(source, R.id.video_i_view_pager, "field 'mVideoIViewPager'", CustomViewPager.class);
    target.mVideoIFragment = Utils.findRequiredViewAsType(source, R.id.video_i_fragment, "field 'mVideoIFragment'", FrameLayout.class);
    target.mVideoIScrollView = Utils.findRequiredViewAsType(source, R.id.video_i_scroll_view, "field 'mVideoIScrollView'", ObservableScrollView.class);
    target.mVideoIUserHeadIv = Utils.findRequiredViewAsType(source, R.id.video_i_user_head_iv, "field 'mVideoIUserHeadIv'", CircleImageView.class);
    target.mVideoIUserSex = Utils.findRequiredViewAsType(source, R.id.video_i_user_sex, "field 'mVideoIUserSex'", ImageView.class);
    target.mVideoIUserNameTv = Utils.findRequiredViewAsType(source, R.id.video_i_user_name_tv, "field 'mVideoIUserNameTv'", TextView.class);
    target.mVideoFWatchTv = Utils.findRequiredViewAsType(source, R.id.video_f_watch_tv, "field 'mVideoFWatchTv'", TextView.class);
    target.mVideoITimeTv = Utils.findRequiredViewAsType(source, R.id.video_i_time_tv, "field 'mVideoITimeTv'", TextView.class);
    target.mVideoIWatchNumTv = Utils.findRequiredViewAsType(source, R.id.video_i_watch_num_tv, "field 'mVideoIWatchNumTv'", TextView.class);
    target.mVideoICloseIv = Utils.findRequiredViewAsType(source, R.id.video_i_close_iv, "field 'mVideoICloseIv'", ImageView.class);
    target.mVideoMoreIv = Utils.findRequiredViewAsType(source, R.id.video_more_iv, "field 'mVideoMoreIv'", ImageView.class);
    target.mVideoITopTabLayout = Utils.findRequiredViewAsType(source, R.id.video_i_top_tab_layout, "field 'mVideoITopTabLayout'", SlidingTabLayout.class);
    target.mVideoTopTabLl = Utils.findRequiredViewAsType(source, R.id.video_top_tab_ll, "field 'mVideoTopTabLl'", LinearLayout.class);
    target.mVideoIRl = Utils.findRequiredViewAsType(source, R.id.video_i_rl, "field 'mVideoIRl'", RelativeLayout.class);
    target.mVideoILabelTv = Utils.findRequiredViewAsType(source, R.id.video_i_label_tv, "field 'mVideoILabelTv'", TextView.class);
    // The field is bound as a TextView, so this lookup accepts any view of that class or one of
    // its subclasses.
    target.mVideoICommentInputEt = Utils.findRequiredViewAsType(source, R.id.video_i_comment_input_et, "field 'mVideoICommentInputEt'", TextView.class);
    target.mVideoICommentInputIv = Utils.findRequiredViewAsType(source, R.id.video_i_comment_input_iv, "field 'mVideoICommentInputIv'", ImageView.class);
    target.mVideoIInputEmoticonView = Utils.findRequiredViewAsType(source, R.id.video_i_input_emoticon_view, "field 'mVideoIInputEmoticonView'", EmoticonPickerView.class);
    target.mVideoIEmotionLl = Utils.findRequiredViewAsType(source, R.id.video_i_emotion_ll, "field 'mVideoIEmotionLl'", LinearLayout.class);
  }

  /**
   * Subclasses that bind extra views must call super.unbind() so the fields set here are also
   * released.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The field is copied to a local before the null check, so the check and the clears below all
    // work on the same reference.
    T target = this.target;
    // A second unbind(), or an unbind() after one that already finished, fails here instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set is nulled, so the fragment no longer holds on to these views
    // once its view tree is gone.
    target.mDownProgress = null;
    target.mVideoIMyPlayer = null;
    target.mVideoICollectedNumTv = null;
    target.mVideoICollectionIv = null;
    target.mCommentLl = null;
    target.mRewardLl = null;
    target.mShareLl = null;
    target.mVideoIDownBarLl = null;
    target.mVideoIContentTv = null;
    target.mView1 = null;
    target.mVideoIMidTabLayout = null;
    target.mVideoMidTabLl = null;
    target.mView2 = null;
    target.mVideoIViewPager = null;
    target.mVideoIFragment = null;
    target.mVideoIScrollView = null;
    target.mVideoIUserHeadIv = null;
    target.mVideoIUserSex = null;
    target.mVideoIUserNameTv = null;
    target.mVideoFWatchTv = null;
    target.mVideoITimeTv = null;
    target.mVideoIWatchNumTv = null;
    target.mVideoICloseIv = null;
    target.mVideoMoreIv = null;
    target.mVideoITopTabLayout = null;
    target.mVideoTopTabLl = null;
    target.mVideoIRl = null;
    target.mVideoILabelTv = null;
    target.mVideoICommentInputEt = null;
    target.mVideoICommentInputIv = null;
    target.mVideoIInputEmoticonView = null;
    target.mVideoIEmotionLl = null;

    // Clearing the target last makes this binding refuse any further unbind() calls.
    this.target = null;
  }
}
