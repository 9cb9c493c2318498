/*
 * Connects the submit-video screen's views to fields of a SubmitVideoActivity and sends clicks on
 * four of them to its onViewClicked handler. The constructor finds each view by id inside the
 * given source view, casts it to the declared widget type and stores it on the target. It also
 * keeps the four clickable views in private fields. unbind nulls every target field, detaches
 * those four click listeners and drops the target, so it must come after the constructor and may
 * run only once.
 */
package com.zalralio.aa.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.timepicker.lib.WheelView;
import com.zalralio.ahelpshare.common.customvg.FlowLayout;
import com.zalralio.ahelpshare.common.customvg.MaxLengthEditText;

/**
 * T lets a subclass of SubmitVideoActivity be bound with the same field and handler wiring.
 */
public class SubmitVideoActivity_ViewBinding<T extends SubmitVideoActivity> implements Unbinder {
  /**
   * Held until unbind, where a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on the back view; the other three view fields
   * do the same for the publish, custom-label and label-create views.
   */
  private View view2131755749;

  private View view2131755750;

  private View view2131755628;

  private View view2131755767;

  @UiThread
  public SubmitVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.submit_back_tv, "field 'mSubmitBackTv' and method 'onViewClicked'");
    target.mSubmitBackTv = Utils.castView(view, R.id.submit_back_tv, "field 'mSubmitBackTv'", TextView.class);
    view2131755749 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. All four listeners forward to the same method, which must tell
    // the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_public_tv, "field 'mSubmitPublicTv' and method 'onViewClicked'");
    target.mSubmitPublicTv = Utils.castView(view, R.id.submit_public_tv, "field 'mSubmitPublicTv'", TextView.class);
    view2131755750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a handler go through findRequiredViewAsType, which finds and casts in
    // one call.
    target.mSubmitEt = Utils.findRequiredViewAsType(source, R.id.submit_et, "field 'mSubmitEt'", MaxLengthEditText.class);
    target.mRaiseTvAddLabelNum = Utils.findRequiredViewAsType(source, R.id.raise_tv_add_labelNum, "field 'mRaiseTvAddLabelNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_custom_btn, "field 'mRaiseCustomBtn' and method 'onViewClicked'");
    target.mRaiseCustomBtn = Utils.castView(view, R.id.add_custom_btn, "field 'mRaiseCustomBtn'", RadioButton.class);
    view2131755628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSumbitVideoFL = Utils.findRequiredViewAsType(source, R.id.sumbit_video_fl, "field 'mSumbitVideoFL'", FlowLayout.class);
    target.mSubmitWatchCostEt = Utils.findRequiredViewAsType(source, R.id.submit_watch_cost_et, "field 'mSubmitWatchCostEt'", EditText.class);
    target.mSubmitStartWvHour = Utils.findRequiredViewAsType(source, R.id.submit_start_wv_hour, "field 'mSubmitStartWvHour'", WheelView.class);
    target.mSubmitStartWvMinute = Utils.findRequiredViewAsType(source, R.id.submit_start_wv_minute, "field 'mSubmitStartWvMinute'", WheelView.class);
    target.mSubmitEndWvHour = Utils.findRequiredViewAsType(source, R.id.submit_end_wv_hour, "field 'mSubmitEndWvHour'", WheelView.class);
    target.mSubmitEndWvMinute = Utils.findRequiredViewAsType(source, R.id.submit_end_wv_minute, "field 'mSubmitEndWvMinute'", WheelView.class);
    target.mSelectTimeView = Utils.findRequiredViewAsType(source, R.id.select_time_view, "field 'mSelectTimeView'", LinearLayout.class);
    target.mShowTimeTv = Utils.findRequiredViewAsType(source, R.id.show_time_tv, "field 'mShowTimeTv'", TextView.class);
    target.mActivitySubmitVideoTopicTv = Utils.findRequiredViewAsType(source, R.id.activity_submit_video_topic_tv, "field 'mActivitySubmitVideoTopicTv'", TextView.class);
    // Only a click handler is wired for this view and the activity has no field for it, so unbind
    // clears just its listener.
    view = Utils.findRequiredView(source, R.id.activity_submit_label_create_tv, "method 'onViewClicked'");
    view2131755767 = view;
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
    T target = this.target;
    // A second call throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubmitBackTv = null;
    target.mSubmitPublicTv = null;
    target.mSubmitEt = null;
    target.mRaiseTvAddLabelNum = null;
    target.mRaiseCustomBtn = null;
    target.mSumbitVideoFL = null;
    target.mSubmitWatchCostEt = null;
    target.mSubmitStartWvHour = null;
    target.mSubmitStartWvMinute = null;
    target.mSubmitEndWvHour = null;
    target.mSubmitEndWvMinute = null;
    target.mSelectTimeView = null;
    target.mShowTimeTv = null;
    target.mActivitySubmitVideoTopicTv = null;

    // Listeners are detached so the views no longer hold listener objects that capture the target.
    view2131755749.setOnClickListener(null);
    view2131755749 = null;
    view2131755750.setOnClickListener(null);
    view2131755750 = null;
    view2131755628.setOnClickListener(null);
    view2131755628 = null;
    view2131755767.setOnClickListener(null);
    view2131755767 = null;

    // Clearing target last arms the guard above for any later call.
    this.target = null;
  }
}
