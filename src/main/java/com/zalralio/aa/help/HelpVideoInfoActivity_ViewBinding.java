/*
 * Binds twenty-nine fields of the help video detail activity to views in its layout. Taps on seven
 * of those views are routed to the activity's onViewClicked, which receives the tapped view so it
 * can branch on it. Each clickable view is looked up once, cast into its field and also kept in a
 * private holder. unbind nulls all twenty-nine fields, then detaches the seven listeners through
 * the holders, and throws if it is called twice.
 */
package com.zalralio.aa.help;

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
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.amessage.weight.message.CircleImageView;

public class HelpVideoInfoActivity_ViewBinding<T extends HelpVideoInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These seven holders exist because unbind detaches listeners after the activity's fields have
   * already been nulled.
   */
  private View helpVideoIUserHeadIvView;
  private View videoMoreIvView;
  private View helpVideoITopUserNameTvView;
  private View helpVideoITopUserLlView;
  private View helpVideoICollectionIvView;
  private View videoBackIvLlView;

  private View helpVideoIReservationTvView;

  @UiThread
  public HelpVideoInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view. findRequiredView fetches it with a message
    // naming both the field and the method, then castView checks the type, so a missing view and a
    // wrong type produce different error messages.
    View view;
    view = Utils.findRequiredView(source, R.id.help_video_i_user_head_iv, "field 'mHelpVideoIUserHeadIv' and method 'onViewClicked'");
    target.mHelpVideoIUserHeadIv = Utils.castView(view, R.id.help_video_i_user_head_iv, "field 'mHelpVideoIUserHeadIv'", CircleImageView.class);
    helpVideoIUserHeadIvView = view;
    // Every listener in this constructor calls the same onViewClicked(View), so the activity tells
    // the seven sources apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // call and throws IllegalStateException if the id is absent or the view is not of the given
    // class.
    target.mHelpVideoIUserNameTv = Utils.findRequiredViewAsType(source, R.id.help_video_i_user_name_tv, "field 'mHelpVideoIUserNameTv'", TextView.class);
    target.mHelpVideoITimeTv = Utils.findRequiredViewAsType(source, R.id.help_video_i_time_tv, "field 'mHelpVideoITimeTv'", TextView.class);
    target.mHelpVideoIContentTv = Utils.findRequiredViewAsType(source, R.id.help_video_i_content_tv, "field 'mHelpVideoIContentTv'", TextView.class);
    // The player field is typed as MyJZVideoPlayerStandard, so the layout must declare that class
    // at this id, or the cast fails at bind time.
    target.mHelpVideoIMyPlayer = Utils.findRequiredViewAsType(source, R.id.help_video_i_my_player, "field 'mHelpVideoIMyPlayer'", MyJZVideoPlayerStandard.class);
    target.mHelpVideoILabelTv = Utils.findRequiredViewAsType(source, R.id.help_video_i_label_tv, "field 'mHelpVideoILabelTv'", TextView.class);
    target.mHelpVideoIMidTabLayout = Utils.findRequiredViewAsType(source, R.id.help_video_i_mid_tab_layout, "field 'mHelpVideoIMidTabLayout'", SlidingTabLayout.class);
    target.mHelpVideoIViewPager = Utils.findRequiredViewAsType(source, R.id.help_video_i_view_pager, "field 'mHelpVideoIViewPager'", CustomViewPager.class);
    target.mHelpVideoIScrollView = Utils.findRequiredViewAsType(source, R.id.help_video_i_scroll_view, "field 'mHelpVideoIScrollView'", ObservableScrollView.class);
    // This refresh layout is the support library's SwipeRefreshLayout, unlike the
    // SmartRefreshLayout bound in the school fragment binding.
    target.mHelpVideoIRefreshLayout = Utils.findRequiredViewAsType(source, R.id.help_video_i_refresh_layout, "field 'mHelpVideoIRefreshLayout'", SwipeRefreshLayout.class);
    target.mHelpVideoITopTabLayout = Utils.findRequiredViewAsType(source, R.id.help_video_i_top_tab_layout, "field 'mHelpVideoITopTabLayout'", SlidingTabLayout.class);
    target.mVideoDetailTv = Utils.findRequiredViewAsType(source, R.id.video_detail_tv, "field 'mVideoDetailTv'", TextView.class);
    // The more icon is both a field and a click source, so it takes the two-step find and cast
    // path instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.video_more_iv, "field 'mVideoMoreIv' and method 'onViewClicked'");
    target.mVideoMoreIv = Utils.castView(view, R.id.video_more_iv, "field 'mVideoMoreIv'", ImageView.class);
    videoMoreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoTopLl = Utils.findRequiredViewAsType(source, R.id.video_top_ll, "field 'mVideoTopLl'", RelativeLayout.class);
    target.mVideoMidTabLl = Utils.findRequiredViewAsType(source, R.id.video_mid_tab_ll, "field 'mVideoMidTabLl'", LinearLayout.class);
    target.mVideoTopTabLl = Utils.findRequiredViewAsType(source, R.id.video_top_tab_ll, "field 'mVideoTopTabLl'", LinearLayout.class);
    // The top head image is bound only as a field with no listener, unlike the head image at
    // help_video_i_user_head_iv.
    target.mHelpVideoITopUserHeadIv = Utils.findRequiredViewAsType(source, R.id.help_video_i_top_user_head_iv, "field 'mHelpVideoITopUserHeadIv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.help_video_i_top_user_name_tv, "field 'mHelpVideoITopUserNameTv' and method 'onViewClicked'");
    target.mHelpVideoITopUserNameTv = Utils.castView(view, R.id.help_video_i_top_user_name_tv, "field 'mHelpVideoITopUserNameTv'", TextView.class);
    helpVideoITopUserNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_video_i_top_user_ll, "field 'mHelpVideoITopUserLl' and method 'onViewClicked'");
    target.mHelpVideoITopUserLl = Utils.castView(view, R.id.help_video_i_top_user_ll, "field 'mHelpVideoITopUserLl'", LinearLayout.class);
    helpVideoITopUserLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_video_i_collection_iv, "field 'mHelpVideoICollectionIv' and method 'onViewClicked'");
    target.mHelpVideoICollectionIv = Utils.castView(view, R.id.help_video_i_collection_iv, "field 'mHelpVideoICollectionIv'", ImageView.class);
    helpVideoICollectionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHelpVideoIUserSex = Utils.findRequiredViewAsType(source, R.id.help_video_i_user_sex, "field 'mHelpVideoIUserSex'", ImageView.class);
    target.mVideoFLevelTv = Utils.findRequiredViewAsType(source, R.id.video_f_level_tv, "field 'mVideoFLevelTv'", TextView.class);
    target.mHelpVideoICostNumTv = Utils.findRequiredViewAsType(source, R.id.help_video_i_cost_num_tv, "field 'mHelpVideoICostNumTv'", TextView.class);
    target.mHelpVideoIVideoTimeTv = Utils.findRequiredViewAsType(source, R.id.help_video_i_video_time_tv, "field 'mHelpVideoIVideoTimeTv'", TextView.class);
    // The view is cast to LinearLayout, so declaring any other type at this id makes castView
    // throw.
    view = Utils.findRequiredView(source, R.id.video_back_iv_ll, "field 'mVideoBackIvLl' and method 'onViewClicked'");
    target.mVideoBackIvLl = Utils.castView(view, R.id.video_back_iv_ll, "field 'mVideoBackIvLl'", LinearLayout.class);
    videoBackIvLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHelpVideoIVideoLl = Utils.findRequiredViewAsType(source, R.id.help_video_i_video_ll, "field 'mHelpVideoIVideoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.help_video_i_reservation_tv, "field 'mHelpVideoIReservationTv' and method 'onViewClicked'");
    // DrawableTextView is required here and for the solve view below, so both ids must name that
    // custom type in the layout.
    target.mHelpVideoIReservationTv = Utils.castView(view, R.id.help_video_i_reservation_tv, "field 'mHelpVideoIReservationTv'", DrawableTextView.class);
    helpVideoIReservationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHelpVideoISolveTv = Utils.findRequiredViewAsType(source, R.id.help_video_i_solve_tv, "field 'mHelpVideoISolveTv'", DrawableTextView.class);
    // If any earlier lookup throws, the constructor never finishes, and the fields assigned before
    // the failure stay set on the activity.
    target.mHelpVideoIBottombarLl = Utils.findRequiredViewAsType(source, R.id.help_video_i_bottombar_ll, "field 'mHelpVideoIBottombarLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is the only state used to detect a repeat call. Because it is cleared last, a second
    // unbind throws here instead of failing on a null holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same order they were bound, releasing the activity's references to
    // all twenty-nine views.
    target.mHelpVideoIUserHeadIv = null;
    target.mHelpVideoIUserNameTv = null;
    target.mHelpVideoITimeTv = null;
    target.mHelpVideoIContentTv = null;
    target.mHelpVideoIMyPlayer = null;
    target.mHelpVideoILabelTv = null;
    target.mHelpVideoIMidTabLayout = null;
    target.mHelpVideoIViewPager = null;
    target.mHelpVideoIScrollView = null;
    target.mHelpVideoIRefreshLayout = null;
    target.mHelpVideoITopTabLayout = null;
    target.mVideoDetailTv = null;
    target.mVideoMoreIv = null;
    target.mVideoTopLl = null;
    target.mVideoMidTabLl = null;
    target.mVideoTopTabLl = null;
    target.mHelpVideoITopUserHeadIv = null;
    target.mHelpVideoITopUserNameTv = null;
    target.mHelpVideoITopUserLl = null;
    target.mHelpVideoICollectionIv = null;
    target.mHelpVideoIUserSex = null;
    target.mVideoFLevelTv = null;
    target.mHelpVideoICostNumTv = null;
    target.mHelpVideoIVideoTimeTv = null;
    target.mVideoBackIvLl = null;
    target.mHelpVideoIVideoLl = null;
    target.mHelpVideoIReservationTv = null;
    target.mHelpVideoISolveTv = null;
    target.mHelpVideoIBottombarLl = null;

    // Each anonymous listener holds the final target, so detaching it drops the view's reference
    // to the activity. The holder is then nulled so the binding keeps no view either.
    helpVideoIUserHeadIvView.setOnClickListener(null);
    helpVideoIUserHeadIvView = null;
    videoMoreIvView.setOnClickListener(null);
    videoMoreIvView = null;
    helpVideoITopUserNameTvView.setOnClickListener(null);
    helpVideoITopUserNameTvView = null;
    helpVideoITopUserLlView.setOnClickListener(null);
    helpVideoITopUserLlView = null;
    helpVideoICollectionIvView.setOnClickListener(null);
    helpVideoICollectionIvView = null;
    videoBackIvLlView.setOnClickListener(null);
    videoBackIvLlView = null;
    helpVideoIReservationTvView.setOnClickListener(null);
    helpVideoIReservationTvView = null;

    this.target = null;
  }
}
