/*
 * Connects a Popupshow to its inflated layout. The constructor looks up each view by id, casts it
 * to the field's type and stores it in the target. It also sets click listeners on the two layouts
 * that pass clicks to onViewClicked. Utils.findRequiredView fails if an id is missing from the
 * source view. unbind clears every field and both listeners. It can run only once, because a
 * second call finds target null and throws.
 */
package com.zalralio.ahelpshare.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class Popupshow_ViewBinding<T extends Popupshow> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View mShowLinearLayoutView;

  private View mHelpPopRelView;

  @UiThread
  public Popupshow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mOneDian = Utils.findRequiredViewAsType(source, R.id.one_dian, "field 'mOneDian'", ImageView.class);
    target.mTwoDian = Utils.findRequiredViewAsType(source, R.id.two_dian, "field 'mTwoDian'", ImageView.class);
    target.mThreeDian = Utils.findRequiredViewAsType(source, R.id.three_dian, "field 'mThreeDian'", ImageView.class);
    target.mFourDian = Utils.findRequiredViewAsType(source, R.id.four_dian, "field 'mFourDian'", ImageView.class);
    target.mFiveDian = Utils.findRequiredViewAsType(source, R.id.five_dian, "field 'mFiveDian'", ImageView.class);
    target.mSixDian = Utils.findRequiredViewAsType(source, R.id.six_dian, "field 'mSixDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.help_pop_rl_rl_iv_container, "field 'mShowLinearLayout' and method 'onViewClicked'");
    target.mShowLinearLayout = Utils.castView(view, R.id.help_pop_rl_rl_iv_container, "field 'mShowLinearLayout'", RelativeLayout.class);
    mShowLinearLayoutView = view;
    // DebouncingOnClickListener ignores a second click that comes in the same burst as the first,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextMatching = Utils.findRequiredViewAsType(source, R.id.text_matching, "field 'mTextMatching'", TextView.class);
    target.mHelpPopRecyclerView = Utils.findRequiredViewAsType(source, R.id.help_pop_recycler_view, "field 'mHelpPopRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.help_pop_rel, "field 'mHelpPopRel' and method 'onViewClicked'");
    target.mHelpPopRel = Utils.castView(view, R.id.help_pop_rel, "field 'mHelpPopRel'", RelativeLayout.class);
    mHelpPopRelView = view;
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
    // Because target is cleared at the end, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOneDian = null;
    target.mTwoDian = null;
    target.mThreeDian = null;
    target.mFourDian = null;
    target.mFiveDian = null;
    target.mSixDian = null;
    target.mShowLinearLayout = null;
    target.mTextMatching = null;
    target.mHelpPopRecyclerView = null;
    target.mHelpPopRel = null;

    // Removing the listeners stops the views from holding the binding and, through it, the target.
    mShowLinearLayoutView.setOnClickListener(null);
    mShowLinearLayoutView = null;
    mHelpPopRelView.setOnClickListener(null);
    mHelpPopRelView = null;

    this.target = null;
  }
}
