/*
 * Connects a VideoDetail3Activity to its inflated views. The constructor looks up each bound view
 * by ID inside source and stores it in the matching field on target. For eight of those views it
 * also installs a click listener that forwards to target.onViewClicked. It keeps target and the
 * eight clickable views in its own fields, so unbind can later null every bound field, detach each
 * listener and drop its own references. The constructor is marked for the UI thread, and unbind
 * succeeds only once per instance.
 */
package com.zalralio.aa.page1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.amessage.weight.message.CircleImageView;

/**
 * The type parameter lets a subclass of VideoDetail3Activity be bound by the same code, since
 * every field written here is declared on VideoDetail3Activity.
 */
public class VideoDetail3Activity_ViewBinding<T extends VideoDetail3Activity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these eight fields holds one clickable view found in the constructor. They are kept so
   * unbind can still remove that view's listener after the target's own field has been nulled.
   */
  private View view2131755829;

  private View view2131755838;

  private View view2131755832;

  private View view2131755833;

  private View view2131755831;

  private View view2131755842;

  private View view2131755843;

  private View view2131755844;

  @UiThread
  public VideoDetail3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found with findRequiredView, cast into the target
    // field, saved in its own field here and then given a listener.
    View view;
    // findRequiredViewAsType throws if source has no view with this ID or if the view is not of
    // the given class. The quoted text names the field in that error.
    target.mVideoDetail3MyPlayer = Utils.findRequiredViewAsType(source, R.id.video_detail3_my_player, "field 'mVideoDetail3MyPlayer'", MyJZVideoPlayerStandard.class);
    target.mDetail3TitleTv = Utils.findRequiredViewAsType(source, R.id.detail3_title_tv, "field 'mDetail3TitleTv'", TextView.class);
    target.mDetail3ScrollView = Utils.findRequiredViewAsType(source, R.id.detail3_scroll_view, "field 'mDetail3ScrollView'", ObservableScrollView.class);
    target.mVideoDetail3CollectedNumTv = Utils.findRequiredViewAsType(source, R.id.video_detail3_collected_num_tv, "field 'mVideoDetail3CollectedNumTv'", TextView.class);
    // The lookup is split into findRequiredView and castView because the same view is needed both
    // as a typed field on target and as a plain View to receive the listener. The message names
    // both the field and the method it feeds.
    view = Utils.findRequiredView(source, R.id.video_detail3_collected_iv, "field 'mVideoDetail3CollectedIv' and method 'onViewClicked'");
    target.mVideoDetail3CollectedIv = Utils.castView(view, R.id.video_detail3_collected_iv, "field 'mVideoDetail3CollectedIv'", ImageView.class);
    view2131755829 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // listeners after the previous one. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onViewClicked can switch on its ID. target is
        // captured directly rather than read from this.target, so this call keeps working until
        // unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail3_message_num, "field 'mVideoDetail3MessageNum' and method 'onViewClicked'");
    target.mVideoDetail3MessageNum = Utils.castView(view, R.id.video_detail3_message_num, "field 'mVideoDetail3MessageNum'", DrawableTextView.class);
    view2131755831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail3_charge_tv, "field 'mVideoDetail3ChargeTv' and method 'onViewClicked'");
    target.mVideoDetail3ChargeTv = Utils.castView(view, R.id.video_detail3_charge_tv, "field 'mVideoDetail3ChargeTv'", DrawableTextView.class);
    view2131755832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail3_share_tv, "field 'mVideoDetail3ShareTv' and method 'onViewClicked'");
    target.mVideoDetail3ShareTv = Utils.castView(view, R.id.video_detail3_share_tv, "field 'mVideoDetail3ShareTv'", DrawableTextView.class);
    view2131755833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler need only the typed lookup and are not kept in a field of this
    // class.
    target.mVideoDetail3DownBarLl = Utils.findRequiredViewAsType(source, R.id.video_detail3_down_bar_ll, "field 'mVideoDetail3DownBarLl'", LinearLayout.class);
    target.mVideoDetail3MidTabLayout = Utils.findRequiredViewAsType(source, R.id.video_detail3_mid_tab_layout, "field 'mVideoDetail3MidTabLayout'", SlidingTabLayout.class);
    target.mVideoDetail3MidTabLl = Utils.findRequiredViewAsType(source, R.id.video_detail3_mid_tab_ll, "field 'mVideoDetail3MidTabLl'", LinearLayout.class);
    // The avatar, the only view whose click changes anything in onViewClicked.
    view = Utils.findRequiredView(source, R.id.video_detail3_user_head_iv, "field 'mVideoDetail3UserHeadIv' and method 'onViewClicked'");
    target.mVideoDetail3UserHeadIv = Utils.castView(view, R.id.video_detail3_user_head_iv, "field 'mVideoDetail3UserHeadIv'", CircleImageView.class);
    view2131755838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoDetail3UserSex = Utils.findRequiredViewAsType(source, R.id.video_detail3_user_sex, "field 'mVideoDetail3UserSex'", ImageView.class);
    target.mVideoDetail3UserNameTv = Utils.findRequiredViewAsType(source, R.id.video_detail3_user_name_tv, "field 'mVideoDetail3UserNameTv'", TextView.class);
    target.mVideoFLevelTv = Utils.findRequiredViewAsType(source, R.id.video_f_level_tv, "field 'mVideoFLevelTv'", TextView.class);
    target.mVideoDetail3TimeTv = Utils.findRequiredViewAsType(source, R.id.video_detail3_time_tv, "field 'mVideoDetail3TimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_detail3_close_iv, "field 'mVideoDetail3CloseIv' and method 'onViewClicked'");
    target.mVideoDetail3CloseIv = Utils.castView(view, R.id.video_detail3_close_iv, "field 'mVideoDetail3CloseIv'", ImageView.class);
    view2131755842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail3_more_iv, "field 'mVideoDetail3MoreIv' and method 'onViewClicked'");
    target.mVideoDetail3MoreIv = Utils.castView(view, R.id.video_detail3_more_iv, "field 'mVideoDetail3MoreIv'", ImageView.class);
    view2131755843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail3_label_tv, "field 'mVideoDetail3LabelTv' and method 'onViewClicked'");
    target.mVideoDetail3LabelTv = Utils.castView(view, R.id.video_detail3_label_tv, "field 'mVideoDetail3LabelTv'", TextView.class);
    view2131755844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoDetail3TopTabLayout = Utils.findRequiredViewAsType(source, R.id.video_detail3_top_tab_layout, "field 'mVideoDetail3TopTabLayout'", SlidingTabLayout.class);
    // Last lookup. If any required view above is missing, the constructor has already thrown and
    // none of the later fields are assigned.
    target.mVideoDetail3TopTabLl = Utils.findRequiredViewAsType(source, R.id.video_detail3_top_tab_ll, "field 'mVideoDetail3TopTabLl'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version, or the fields and listeners below
   * would be left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here with a clear message, before the code below would dereference view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity's bound fields are null, so any code that touches them after
    // unbind will fail.
    target.mVideoDetail3MyPlayer = null;
    target.mDetail3TitleTv = null;
    target.mDetail3ScrollView = null;
    target.mVideoDetail3CollectedNumTv = null;
    target.mVideoDetail3CollectedIv = null;
    target.mVideoDetail3MessageNum = null;
    target.mVideoDetail3ChargeTv = null;
    target.mVideoDetail3ShareTv = null;
    target.mVideoDetail3DownBarLl = null;
    target.mVideoDetail3MidTabLayout = null;
    target.mVideoDetail3MidTabLl = null;
    target.mVideoDetail3UserHeadIv = null;
    target.mVideoDetail3UserSex = null;
    target.mVideoDetail3UserNameTv = null;
    target.mVideoFLevelTv = null;
    target.mVideoDetail3TimeTv = null;
    target.mVideoDetail3CloseIv = null;
    target.mVideoDetail3MoreIv = null;
    target.mVideoDetail3LabelTv = null;
    target.mVideoDetail3TopTabLayout = null;
    target.mVideoDetail3TopTabLl = null;

    // The listeners are removed through the views saved in this class, because the target's own
    // fields were nulled just above. Removing them also releases each listener's captured
    // reference to target.
    view2131755829.setOnClickListener(null);
    view2131755829 = null;
    view2131755838.setOnClickListener(null);
    view2131755838 = null;
    view2131755832.setOnClickListener(null);
    view2131755832 = null;
    view2131755833.setOnClickListener(null);
    view2131755833 = null;
    view2131755831.setOnClickListener(null);
    view2131755831 = null;
    view2131755842.setOnClickListener(null);
    view2131755842 = null;
    view2131755843.setOnClickListener(null);
    view2131755843 = null;
    view2131755844.setOnClickListener(null);
    view2131755844 = null;

    // Cleared last. Its null value marks the binding as released for the check at the top of
    // unbind.
    this.target = null;
  }
}
