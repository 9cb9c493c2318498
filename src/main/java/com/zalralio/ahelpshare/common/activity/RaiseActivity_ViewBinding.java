/*
 * Connects RaiseActivity's view fields to views in a given layout, and routes clicks on three of
 * them to the activity's onViewClicked. The constructor looks up each required view by id, casts
 * it to the field's type and assigns it to the target. It keeps the three clickable views so
 * unbind can later remove their listeners, clear every bound field and drop the target. unbind
 * works once per instance and throws if called again.
 */
package com.zalralio.ahelpshare.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.ahelpshare.common.customvg.FirstStarFlowLayout;

public class RaiseActivity_ViewBinding<T extends RaiseActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their click listeners.
   */
  private View raiseIvBackView;

  private View raiseTvPublishView;

  private View addCustomBtnView;

  @UiThread
  public RaiseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.raise_iv_back, "field 'mRaiseIvBack' and method 'onViewClicked'");
    target.mRaiseIvBack = Utils.castView(view, R.id.raise_iv_back, "field 'mRaiseIvBack'", ImageView.class);
    raiseIvBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.raise_tv_publish, "field 'mRaiseTvPublish' and method 'onViewClicked'");
    target.mRaiseTvPublish = Utils.castView(view, R.id.raise_tv_publish, "field 'mRaiseTvPublish'", TextView.class);
    raiseTvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one findRequiredViewAsType call.
    target.mRaiseEt = Utils.findRequiredViewAsType(source, R.id.raise_et, "field 'mRaiseEt'", EditText.class);
    target.mRaiseFl = Utils.findRequiredViewAsType(source, R.id.raise_video_fl, "field 'mRaiseFl'", FirstStarFlowLayout.class);
    target.mRaiseLlContainer = Utils.findRequiredViewAsType(source, R.id.raise_ll_container, "field 'mRaiseLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_custom_btn, "field 'mRaiseCustomBtn' and method 'onViewClicked'");
    target.mRaiseCustomBtn = Utils.castView(view, R.id.add_custom_btn, "field 'mRaiseCustomBtn'", RadioButton.class);
    addCustomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRaiseTvAddLabelNum = Utils.findRequiredViewAsType(source, R.id.raise_tv_add_labelNum, "field 'mRaiseTvAddLabelNum'", TextView.class);
    target.mRaiseLlTvTitle = Utils.findRequiredViewAsType(source, R.id.raise_ll_tv_title, "field 'mRaiseLlTvTitle'", TextView.class);
    target.mRaiseLlPContainer = Utils.findRequiredViewAsType(source, R.id.raise_ll_p_container, "field 'mRaiseLlPContainer'", LinearLayout.class);
    target.mRaiseLl = Utils.findRequiredViewAsType(source, R.id.raise_ll, "field 'mRaiseLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than dereferencing the cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRaiseIvBack = null;
    target.mRaiseTvPublish = null;
    target.mRaiseEt = null;
    target.mRaiseFl = null;
    target.mRaiseLlContainer = null;
    target.mRaiseCustomBtn = null;
    target.mRaiseTvAddLabelNum = null;
    target.mRaiseLlTvTitle = null;
    target.mRaiseLlPContainer = null;
    target.mRaiseLl = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // closures that capture the target.
    raiseIvBackView.setOnClickListener(null);
    raiseIvBackView = null;
    raiseTvPublishView.setOnClickListener(null);
    raiseTvPublishView = null;
    addCustomBtnView.setOnClickListener(null);
    addCustomBtnView = null;
    this.target = null;
  }
}
