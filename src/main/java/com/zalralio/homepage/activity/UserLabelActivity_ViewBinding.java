/*
 * Binds UserLabelActivity's annotated fields and its onClick method to views in an inflated
 * layout, in the form the ButterKnife library uses. The constructor looks up each id under source
 * and casts it into the matching field of target. For the ten clickable ids it also stores the
 * view and installs a DebouncingOnClickListener that forwards to target.onClick. unbind reverses
 * all of this: it nulls each bound field, detaches each stored listener and drops target, so it
 * can succeed only once.
 */
package com.zalralio.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.avchat.widgets.FlowLayout;
import com.zalralio.friend.view.PullToRefreshLayout;

public class UserLabelActivity_ViewBinding<T extends UserLabelActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null as the sign that it has
   * already run.
   */
  protected T target;

  /**
   * Click views are kept apart from target's fields so unbind can still remove their listeners
   * after nulling those fields. tv_back has no field at all, only this reference.
   */
  private View titleClickView;

  private View rightOptClickView;

  private View publicTitleBgClickView;

  private View pullIconClickView;

  private View refreshingIconClickView;

  private View stateTvClickView;

  private View stateIvClickView;

  private View headViewClickView;

  private View videoAddClickView;

  private View tvBackClickView;

  @UiThread
  public UserLabelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each lookup, and each clickable view is cast into its field and saved
    // before its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleClickView = view;
    // DebouncingOnClickListener lets one click through until the main thread has handled it, so a
    // fast double tap calls onClick once. Each listener passes on the tapped view, and onClick
    // switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_opt, "field 'rightOpt' and method 'onClick'");
    target.rightOpt = Utils.castView(view, R.id.right_opt, "field 'rightOpt'", TextView.class);
    rightOptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_title_bg, "field 'publicTitleBg' and method 'onClick'");
    target.publicTitleBg = Utils.castView(view, R.id.public_title_bg, "field 'publicTitleBg'", RelativeLayout.class);
    publicTitleBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pull_icon, "field 'pullIcon' and method 'onClick'");
    target.pullIcon = Utils.castView(view, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
    pullIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon' and method 'onClick'");
    target.refreshingIcon = Utils.castView(view, R.id.refreshing_icon, "field 'refreshingIcon'", ImageView.class);
    refreshingIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_tv, "field 'stateTv' and method 'onClick'");
    target.stateTv = Utils.castView(view, R.id.state_tv, "field 'stateTv'", TextView.class);
    stateTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_iv, "field 'stateIv' and method 'onClick'");
    target.stateIv = Utils.castView(view, R.id.state_iv, "field 'stateIv'", ImageView.class);
    stateIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_view, "field 'headView' and method 'onClick'");
    target.headView = Utils.castView(view, R.id.head_view, "field 'headView'", RelativeLayout.class);
    headViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which looks up and casts in one step
    // and keeps no extra reference.
    target.tvSelfSetting = Utils.findRequiredViewAsType(source, R.id.tv_self_setting, "field 'tvSelfSetting'", TextView.class);
    target.myTagview = Utils.findRequiredViewAsType(source, R.id.my_tagview, "field 'myTagview'", FlowLayout.class);
    target.tvOthersTag = Utils.findRequiredViewAsType(source, R.id.tv_others_tag, "field 'tvOthersTag'", TextView.class);
    target.otherTagview = Utils.findRequiredViewAsType(source, R.id.other_tagview, "field 'otherTagview'", FlowLayout.class);
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.loadmoreView = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmoreView'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.inputLabel = Utils.findRequiredViewAsType(source, R.id.input_label, "field 'inputLabel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.video_add, "field 'videoAdd' and method 'onClick'");
    target.videoAdd = Utils.castView(view, R.id.video_add, "field 'videoAdd'", ImageView.class);
    videoAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInputLabel = Utils.findRequiredViewAsType(source, R.id.rl_input_label, "field 'rlInputLabel'", RelativeLayout.class);
    // tv_back binds only the method, so no field is set, but the view is still kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of running against fields and views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the view tree once unbound.
    target.title = null;
    target.rightOpt = null;
    target.publicTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.tvSelfSetting = null;
    target.myTagview = null;
    target.tvOthersTag = null;
    target.otherTagview = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.inputLabel = null;
    target.videoAdd = null;
    target.rlInputLabel = null;

    // The listeners hold target, so removing them stops later clicks from reaching an activity
    // that has been unbound.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    rightOptClickView.setOnClickListener(null);
    rightOptClickView = null;
    publicTitleBgClickView.setOnClickListener(null);
    publicTitleBgClickView = null;
    pullIconClickView.setOnClickListener(null);
    pullIconClickView = null;
    refreshingIconClickView.setOnClickListener(null);
    refreshingIconClickView = null;
    stateTvClickView.setOnClickListener(null);
    stateTvClickView = null;
    stateIvClickView.setOnClickListener(null);
    stateIvClickView = null;
    headViewClickView.setOnClickListener(null);
    headViewClickView = null;
    videoAddClickView.setOnClickListener(null);
    videoAddClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;

    // Cleared last so the check at the top rejects any repeat call.
    this.target = null;
  }
}
