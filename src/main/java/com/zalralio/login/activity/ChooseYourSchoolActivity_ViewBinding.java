/*
 * Binds the school-selection screen's views by id into the public fields of
 * ChooseYourSchoolActivity. The request-open text, the back icon and the right-side action all
 * route their clicks through debouncing listeners to the same onClick method. The Required lookups
 * throw with the quoted field name when an id is missing from the layout, so the layout must
 * contain all eight ids. unbind nulls the eight fields, removes the three listeners and clears the
 * target, and a second call throws.
 */
package com.zalralio.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class ChooseYourSchoolActivity_ViewBinding<T extends ChooseYourSchoolActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener.
   */
  private View tvRequestOpenView;
  private View leftBackView;
  private View rightOptView;

  @UiThread
  public ChooseYourSchoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_request_open, "field 'tvRequestOpen' and method 'onClick'");
    target.tvRequestOpen = Utils.castView(view, R.id.tv_request_open, "field 'tvRequestOpen'", TextView.class);
    tvRequestOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so the activity must tell the views apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    target.schoolList = Utils.findRequiredViewAsType(source, R.id.school_list, "field 'schoolList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_opt, "field 'rightOpt' and method 'onClick'");
    target.rightOpt = Utils.castView(view, R.id.right_opt, "field 'rightOpt'", TextView.class);
    rightOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last three views get no click handling and are only looked up and cast.
    target.rlSuccessToSaveLabel = Utils.findRequiredViewAsType(source, R.id.rl_success_to_save_label, "field 'rlSuccessToSaveLabel'", RelativeLayout.class);
    target.motionBg = Utils.findRequiredViewAsType(source, R.id.motion_bg, "field 'motionBg'", ImageView.class);
    target.flTip = Utils.findRequiredViewAsType(source, R.id.fl_tip, "field 'flTip'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this guard makes a repeated call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRequestOpen = null;
    target.schoolList = null;
    target.leftBack = null;
    target.title = null;
    target.rightOpt = null;
    target.rlSuccessToSaveLabel = null;
    target.motionBg = null;
    target.flTip = null;

    // Listeners are removed after the fields are nulled, through the saved views, since the target
    // no longer holds them.
    tvRequestOpenView.setOnClickListener(null);
    tvRequestOpenView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightOptView.setOnClickListener(null);
    rightOptView = null;

    this.target = null;
  }
}
