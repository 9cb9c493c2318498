/*
 * Connects a ShareVideoInfoActivity's view fields to its layout and sends clicks on a set of those
 * views to one handler, onViewClicked(View). The constructor walks the layout in a fixed order.
 * Plain views are found and type-checked in one call, while clickable ones are found as plain
 * View, cast into the target field and also kept in a private field here. Every clickable view
 * shares the same handler, which tells them apart by the view it receives. unbind clears the
 * fields and listeners and may be called once.
 */
package com.zalralio.aa.share;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.amessage.weight.message.CircleImageView;

public class ShareVideoInfoActivity_ViewBinding<T extends ShareVideoInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The private View fields below mirror each clickable view, including the comment input that has
   * no field on the target, so unbind can still remove listeners after the target's own fields are
   * nulled.
   */
  private View videoIUserHeadIv;

  private View videoIUserNameTv;

  private View videoITimeTv;

  private View videoMoreIv;

  private View videoICollectionIv;

  private View commentLl;

  private View rewardLl;

  private View shareLl;

  private View videoIZanNumTv;

  private View videoICloseIv;

  private View videoIEmotionLl;

  private View videoFWatchTv;

  private View videoICommentInputEt;

  @UiThread
  public ShareVideoInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: findRequiredView checks that the id exists and
    // castView checks the type. The error text names both the field and the handler, so a failure
    // points at the right binding.
    View view;
    view = Utils.findRequiredView(source, R.id.video_i_user_head_iv, "field 'mVideoIUserHeadIv' and method 'onViewClicked'");
    target.mVideoIUserHeadIv = Utils.castView(view, R.id.video_i_user_head_iv, "field 'mVideoIUserHeadIv'", CircleImageView.class);
    videoIUserHeadIv = view;
    // The debounced listener passes the clicked view p0 to the handler; here p0 is the user head
    // image, which lets the handler tell this click from the name, time and other clicks routed to
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_i_user_name_tv, "field 'mVideoIUserNameTv' and method 'onViewClicked'");
    target.mVideoIUserNameTv = Utils.castView(view, R.id.video_i_user_name_tv, "field 'mVideoIUserNameTv'", TextView.class);
    videoIUserNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_i_time_tv, "field 'mVideoITimeTv' and method 'onViewClicked'");
    target.mVideoITimeTv = Utils.castView(view, R.id.video_i_time_tv, "field 'mVideoITimeTv'", TextView.class);
    videoITimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click behavior are looked up and type-checked in a single step and stored only
    // on the target.
    target.mVideoIContentTv = Utils.findRequiredViewAsType(source, R.id.video_i_content_tv, "field 'mVideoIContentTv'", TextView.class);
    target.mVideoIMyPlayer = Utils.findRequiredViewAsType(source, R.id.video_i_my_player, "field 'mVideoIMyPlayer'", MyJZVideoPlayerStandard.class);
    target.mVideoILabelTv = Utils.findRequiredViewAsType(source, R.id.video_i_label_tv, "field 'mVideoILabelTv'", TextView.class);
    target.mVideoIMidTabLayout = Utils.findRequiredViewAsType(source, R.id.video_i_mid_tab_layout, "field 'mVideoIMidTabLayout'", SlidingTabLayout.class);
    target.mVideoIViewPager = Utils.findRequiredViewAsType(source, R.id.video_i_view_pager, "field 'mVideoIViewPager'", CustomViewPager.class);
    target.mVideoIScrollView = Utils.findRequiredViewAsType(source, R.id.video_i_scroll_view, "field 'mVideoIScrollView'", ObservableScrollView.class);
    target.mVideoITopTabLayout = Utils.findRequiredViewAsType(source, R.id.video_i_top_tab_layout, "field 'mVideoITopTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.video_more_iv, "field 'mVideoMoreIv' and method 'onViewClicked'");
    target.mVideoMoreIv = Utils.castView(view, R.id.video_more_iv, "field 'mVideoMoreIv'", ImageView.class);
    videoMoreIv = view;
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
    videoICollectionIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ll, "field 'mCommentLl' and method 'onViewClicked'");
    // The comment, reward and share entries are cast to TextView, so the layout views with these
    // ids must be TextView or a subclass, or binding throws.
    target.mCommentLl = Utils.castView(view, R.id.comment_ll, "field 'mCommentLl'", TextView.class);
    commentLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_ll, "field 'mRewardLl' and method 'onViewClicked'");
    target.mRewardLl = Utils.castView(view, R.id.reward_ll, "field 'mRewardLl'", TextView.class);
    rewardLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "field 'mShareLl' and method 'onViewClicked'");
    target.mShareLl = Utils.castView(view, R.id.share_ll, "field 'mShareLl'", TextView.class);
    shareLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id video_i_collected_num_tv is assigned to mVideoIZanNumTv and tracked here as
    // videoIZanNumTv; the id, not the field name, decides which view is bound.
    view = Utils.findRequiredView(source, R.id.video_i_collected_num_tv, "field 'mVideoIZanNumTv' and method 'onViewClicked'");
    target.mVideoIZanNumTv = Utils.castView(view, R.id.video_i_collected_num_tv, "field 'mVideoIZanNumTv'", TextView.class);
    videoIZanNumTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIUserSex = Utils.findRequiredViewAsType(source, R.id.video_i_user_sex, "field 'mVideoIUserSex'", ImageView.class);
    target.mVideoIRl = Utils.findRequiredViewAsType(source, R.id.video_i_rl, "field 'mVideoIRl'", RelativeLayout.class);
    target.mVideoFragment = Utils.findRequiredViewAsType(source, R.id.video_i_fragment, "field 'mVideoFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.video_i_close_iv, "field 'mVideoIClostIv' and method 'onViewClicked'");
    target.mVideoIClostIv = Utils.castView(view, R.id.video_i_close_iv, "field 'mVideoIClostIv'", ImageView.class);
    videoICloseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_i_emotion_ll, "field 'mVideoIEmotionLL' and method 'onViewClicked'");
    target.mVideoIEmotionLL = Utils.castView(view, R.id.video_i_emotion_ll, "field 'mVideoIEmotionLL'", LinearLayout.class);
    videoIEmotionLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIWatchNumTv = Utils.findRequiredViewAsType(source, R.id.video_i_watch_num_tv, "field 'mVideoIWatchNumTv'", TextView.class);
    target.mDownProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'mDownProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.video_f_watch_tv, "field 'mVideoFWatchTv' and method 'onViewClicked'");
    target.mVideoFWatchTv = Utils.castView(view, R.id.video_f_watch_tv, "field 'mVideoFWatchTv'", TextView.class);
    videoFWatchTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment input is bound only for its click: the activity gets no field for it, so the
    // private videoICommentInputEt is the only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.video_i_comment_input_et, "method 'onViewClicked'");
    videoICommentInputEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the target fields lets the activity drop its views, and detaching each listener breaks
   * the path from a view back to the target, since every anonymous listener captures target. The
   * null check makes a second call throw instead of dereferencing already-null private fields.
   * Subclasses that override this must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoIUserHeadIv = null;
    target.mVideoIUserNameTv = null;
    target.mVideoITimeTv = null;
    target.mVideoIContentTv = null;
    target.mVideoIMyPlayer = null;
    target.mVideoILabelTv = null;
    target.mVideoIMidTabLayout = null;
    target.mVideoIViewPager = null;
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

    // Listeners are cleared through the private copies rather than the target fields, which were
    // nulled just above; this also reaches the comment input, which has no target field.
    videoIUserHeadIv.setOnClickListener(null);
    videoIUserHeadIv = null;
    videoIUserNameTv.setOnClickListener(null);
    videoIUserNameTv = null;
    videoITimeTv.setOnClickListener(null);
    videoITimeTv = null;
    videoMoreIv.setOnClickListener(null);
    videoMoreIv = null;
    videoICollectionIv.setOnClickListener(null);
    videoICollectionIv = null;
    commentLl.setOnClickListener(null);
    commentLl = null;
    rewardLl.setOnClickListener(null);
    rewardLl = null;
    shareLl.setOnClickListener(null);
    shareLl = null;
    videoIZanNumTv.setOnClickListener(null);
    videoIZanNumTv = null;
    videoICloseIv.setOnClickListener(null);
    videoICloseIv = null;
    videoIEmotionLl.setOnClickListener(null);
    videoIEmotionLl = null;
    videoFWatchTv.setOnClickListener(null);
    videoFWatchTv = null;
    videoICommentInputEt.setOnClickListener(null);
    videoICommentInputEt = null;

    // Clearing target last is what makes a repeat call fail the check at the top.
    this.target = null;
  }
}
