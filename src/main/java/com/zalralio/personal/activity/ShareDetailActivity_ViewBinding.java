/*
 * Binds the share detail screen's views to fields of a ShareDetailActivity and routes taps on nine
 * of them to that activity's single onViewClicked method. The constructor looks each view up by id
 * inside the given source view. It stores each view into its target field and attaches debouncing
 * click listeners. Every clickable view is also kept in a private field of this binding so that
 * unbind can detach its listener later. unbind clears the target's fields and those listeners, and
 * may be called only once per binding.
 */
package com.zalralio.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.amessage.weight.message.CircleImageView;

public class ShareDetailActivity_ViewBinding<T extends ShareDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it stays non-null until unbind runs, and null afterwards
   * marks this binding as already cleared.
   */
  protected T target;

  /**
   * Each of these private View fields holds one view that received a click listener in the
   * constructor, kept only so unbind can remove that listener; views bound without a listener are
   * not kept here.
   */
  private View view2131755688;

  private View view2131755684;

  private View view2131755682;

  private View view2131755680;

  private View view2131755693;

  private View view2131755707;

  private View view2131755708;

  private View view2131755709;

  private View view2131755678;

  /**
   * Must run on the UI thread after the target's layout exists in source, since every lookup is
   * required and throws if its view is absent.
   */
  @UiThread
  public ShareDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the quoted description
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.video_i_user_head_iv, "field 'mVideoIUserHeadIv' and method 'onViewClicked'");
    // castView checks that the found view really is a CircleImageView before assigning it, so a
    // layout that uses another widget type for this id fails here.
    target.mVideoIUserHeadIv = Utils.castView(view, R.id.video_i_user_head_iv, "field 'mVideoIUserHeadIv'", CircleImageView.class);
    view2131755688 = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives right after one it has just
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call this same method with the tapped view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; it is used for views
    // that get a field but no click listener.
    target.mVideoIUserNameTv = Utils.findRequiredViewAsType(source, R.id.video_i_user_name_tv, "field 'mVideoIUserNameTv'", TextView.class);
    target.mVideoITimeTv = Utils.findRequiredViewAsType(source, R.id.video_i_time_tv, "field 'mVideoITimeTv'", TextView.class);
    target.mVideoIContentTv = Utils.findRequiredViewAsType(source, R.id.video_i_content_tv, "field 'mVideoIContentTv'", TextView.class);
    target.mVideoIMyPlayer = Utils.findRequiredViewAsType(source, R.id.video_i_my_player, "field 'mVideoIMyPlayer'", MyJZVideoPlayerStandard.class);
    target.mVideoILabelTv = Utils.findRequiredViewAsType(source, R.id.video_i_label_tv, "field 'mVideoILabelTv'", TextView.class);
    target.mVideoIMidTabLayout = Utils.findRequiredViewAsType(source, R.id.video_i_mid_tab_layout, "field 'mVideoIMidTabLayout'", SlidingTabLayout.class);
    target.mVideoIViewPager = Utils.findRequiredViewAsType(source, R.id.video_i_view_pager, "field 'mVideoIViewPager'", CustomViewPager.class);
    target.mVideoIScrollView = Utils.findRequiredViewAsType(source, R.id.video_i_scroll_view, "field 'mVideoIScrollView'", ObservableScrollView.class);
    target.mVideoIRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_i_refresh_layout, "field 'mVideoIRefreshLayout'", SwipeRefreshLayout.class);
    target.mVideoITopTabLayout = Utils.findRequiredViewAsType(source, R.id.video_i_top_tab_layout, "field 'mVideoITopTabLayout'", SlidingTabLayout.class);
    target.mVideoDetailTv = Utils.findRequiredViewAsType(source, R.id.video_detail_tv, "field 'mVideoDetailTv'", TextView.class);
    // The "more" icon follows the same pattern as the head image: field assignment, a kept
    // reference for unbind, then a listener.
    view = Utils.findRequiredView(source, R.id.video_more_iv, "field 'mVideoMoreIv' and method 'onViewClicked'");
    target.mVideoMoreIv = Utils.castView(view, R.id.video_more_iv, "field 'mVideoMoreIv'", ImageView.class);
    view2131755684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoTopLl = Utils.findRequiredViewAsType(source, R.id.video_top_ll, "field 'mVideoTopLl'", RelativeLayout.class);
    target.mVideoMidTabLl = Utils.findRequiredViewAsType(source, R.id.video_mid_tab_ll, "field 'mVideoMidTabLl'", LinearLayout.class);
    target.mVideoTopTabLl = Utils.findRequiredViewAsType(source, R.id.video_top_tab_ll, "field 'mVideoTopTabLl'", LinearLayout.class);
    target.mVideoITopUserHeadIv = Utils.findRequiredViewAsType(source, R.id.video_i_top_user_head_iv, "field 'mVideoITopUserHeadIv'", CircleImageView.class);
    // In the top bar the name text is clickable while the top head image at the line above is
    // bound as a plain field, the reverse of the lower header where the head image is the
    // clickable one.
    view = Utils.findRequiredView(source, R.id.video_i_top_user_name_tv, "field 'mVideoITopUserNameTv' and method 'onViewClicked'");
    target.mVideoITopUserNameTv = Utils.castView(view, R.id.video_i_top_user_name_tv, "field 'mVideoITopUserNameTv'", TextView.class);
    view2131755682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole top-user container is also clickable, so a tap on the name inside it reaches
    // onViewClicked with whichever view receives the touch.
    view = Utils.findRequiredView(source, R.id.video_i_top_user_ll, "field 'mVideoITopUserLl' and method 'onViewClicked'");
    target.mVideoITopUserLl = Utils.castView(view, R.id.video_i_top_user_ll, "field 'mVideoITopUserLl'", LinearLayout.class);
    view2131755680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_i_collection_iv, "field 'mVideoICollectionIv' and method 'onViewClicked'");
    target.mVideoICollectionIv = Utils.castView(view, R.id.video_i_collection_iv, "field 'mVideoICollectionIv'", ImageView.class);
    view2131755693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Comment, reward and share containers each report their own view to onViewClicked, letting
    // the activity branch on comment_ll, reward_ll or share_ll.
    view = Utils.findRequiredView(source, R.id.comment_ll, "field 'mCommentLl' and method 'onViewClicked'");
    target.mCommentLl = Utils.castView(view, R.id.comment_ll, "field 'mCommentLl'", LinearLayout.class);
    view2131755707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_ll, "field 'mRewardLl' and method 'onViewClicked'");
    target.mRewardLl = Utils.castView(view, R.id.reward_ll, "field 'mRewardLl'", LinearLayout.class);
    view2131755708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "field 'mShareLl' and method 'onViewClicked'");
    target.mShareLl = Utils.castView(view, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    view2131755709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIUserSex = Utils.findRequiredViewAsType(source, R.id.video_i_user_sex, "field 'mVideoIUserSex'", ImageView.class);
    target.mVideoFLevelTv = Utils.findRequiredViewAsType(source, R.id.video_f_level_tv, "field 'mVideoFLevelTv'", TextView.class);
    target.mVideoICostNumTv = Utils.findRequiredViewAsType(source, R.id.video_i_cost_num_tv, "field 'mVideoICostNumTv'", TextView.class);
    target.mVideoICostLl = Utils.findRequiredViewAsType(source, R.id.video_i_cost_ll, "field 'mVideoICostLl'", LinearLayout.class);
    target.mVideoIVideoTimeTv = Utils.findRequiredViewAsType(source, R.id.video_i_video_time_tv, "field 'mVideoIVideoTimeTv'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // The back container is bound for its click only; no activity field receives it, so the
    // private field here is its sole reference in this binding.
    view = Utils.findRequiredView(source, R.id.video_back_iv_ll, "method 'onViewClicked'");
    view2131755678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires subclasses that override unbind to call this version so that the fields and
   * listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, which exposes double-release bugs
    // instead of ignoring them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity drop its references to the view tree.
    target.mVideoIUserHeadIv = null;
    target.mVideoIUserNameTv = null;
    target.mVideoITimeTv = null;
    target.mVideoIContentTv = null;
    target.mVideoIMyPlayer = null;
    target.mVideoILabelTv = null;
    target.mVideoIMidTabLayout = null;
    target.mVideoIViewPager = null;
    target.mVideoIScrollView = null;
    target.mVideoIRefreshLayout = null;
    target.mVideoITopTabLayout = null;
    target.mVideoDetailTv = null;
    target.mVideoMoreIv = null;
    target.mVideoTopLl = null;
    target.mVideoMidTabLl = null;
    target.mVideoTopTabLl = null;
    target.mVideoITopUserHeadIv = null;
    target.mVideoITopUserNameTv = null;
    target.mVideoITopUserLl = null;
    target.mVideoICollectionIv = null;
    target.mCommentLl = null;
    target.mRewardLl = null;
    target.mShareLl = null;
    target.mVideoIUserSex = null;
    target.mVideoFLevelTv = null;
    target.mVideoICostNumTv = null;
    target.mVideoICostLl = null;
    target.mVideoIVideoTimeTv = null;
    target.tvBack = null;

    // Removing each listener matters because the anonymous listeners capture target, and a view
    // that outlives the activity would otherwise keep the activity reachable.
    view2131755688.setOnClickListener(null);
    view2131755688 = null;
    view2131755684.setOnClickListener(null);
    view2131755684 = null;
    view2131755682.setOnClickListener(null);
    view2131755682 = null;
    view2131755680.setOnClickListener(null);
    view2131755680 = null;
    view2131755693.setOnClickListener(null);
    view2131755693 = null;
    view2131755707.setOnClickListener(null);
    view2131755707 = null;
    view2131755708.setOnClickListener(null);
    view2131755708 = null;
    view2131755709.setOnClickListener(null);
    view2131755709 = null;
    view2131755678.setOnClickListener(null);
    view2131755678 = null;

    // Cleared last, after all uses of the local copy, so the guard above trips on any later call.
    this.target = null;
  }
}
