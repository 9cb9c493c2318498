/*
 * Binds HelpActivity's views from a source view into the activity's fields and wires click
 * handling, using Butter Knife's Unbinder. The constructor looks up each required view by id and
 * casts it to its field's type. For six clickable views, it also installs a debouncing listener
 * that forwards to target.onViewClicked, and it keeps those views in private fields. unbind
 * reverses all of this: it nulls every bound field on the target, detaches the six listeners and
 * drops the target, so a second call throws.
 */
package com.zalralio.ahelpshare.help.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.ahelpshare.common.customvg.HorizationFlowLayout;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and unbind uses that null to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Each of the six private view fields holds one clickable view, so unbind can remove exactly the
   * listeners installed here.
   */
  private View view2131755363;

  private View view2131755364;

  private View view2131755360;

  private View view2131755361;

  private View view2131755365;

  private View view2131755362;

  @UiThread
  public HelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Butter Knife throws if the id is not found or the view is not a TextView; the description
    // string names the field in that error message.
    target.mTextMatching = Utils.findRequiredViewAsType(source, R.id.text_matching, "field 'mTextMatching'", TextView.class);
    View view;
    // The view is found as a plain View and cast separately, because the same uncast reference is
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.help_rb, "field 'mHelpRb' and method 'onViewClicked'");
    target.mHelpRb = Utils.castView(view, R.id.help_rb, "field 'mHelpRb'", RadioButton.class);
    view2131755363 = view;
    // A debouncing listener suppresses rapid repeat clicks. All six listeners call the same
    // onViewClicked, so the activity must tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rb, "field 'mShareRb' and method 'onViewClicked'");
    target.mShareRb = Utils.castView(view, R.id.share_rb, "field 'mShareRb'", RadioButton.class);
    view2131755364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is bound without a listener here; clicks on its buttons come only through
    // the mHelpRb and mShareRb listeners above.
    target.mHelpRg = Utils.findRequiredViewAsType(source, R.id.help_rg, "field 'mHelpRg'", RadioGroup.class);
    target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'mLoadingPb'", RelativeLayout.class);
    target.mNothingIv = Utils.findRequiredViewAsType(source, R.id.nothing_iv, "field 'mNothingIv'", ImageView.class);
    target.mIvAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'mIvAnimation'", ImageView.class);
    target.mBallAnimationIv = Utils.findRequiredViewAsType(source, R.id.ball_animation_iv, "field 'mBallAnimationIv'", ImageView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", HorizationFlowLayout.class);
    target.mScrollFlowLayout = Utils.findRequiredViewAsType(source, R.id.scroll_flow_layout, "field 'mScrollFlowLayout'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_help_search, "field 'mIvHelpSearch' and method 'onViewClicked'");
    target.mIvHelpSearch = Utils.castView(view, R.id.iv_help_search, "field 'mIvHelpSearch'", ImageView.class);
    view2131755360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_add, "field 'mIvHelpAdd' and method 'onViewClicked'");
    target.mIvHelpAdd = Utils.castView(view, R.id.iv_help_add, "field 'mIvHelpAdd'", ImageView.class);
    view2131755361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOneDian = Utils.findRequiredViewAsType(source, R.id.one_dian, "field 'mOneDian'", ImageView.class);
    target.mTwoDian = Utils.findRequiredViewAsType(source, R.id.two_dian, "field 'mTwoDian'", ImageView.class);
    target.mThreeDian = Utils.findRequiredViewAsType(source, R.id.three_dian, "field 'mThreeDian'", ImageView.class);
    target.mFourDian = Utils.findRequiredViewAsType(source, R.id.four_dian, "field 'mFourDian'", ImageView.class);
    target.mFiveDian = Utils.findRequiredViewAsType(source, R.id.five_dian, "field 'mFiveDian'", ImageView.class);
    target.mSixDian = Utils.findRequiredViewAsType(source, R.id.six_dian, "field 'mSixDian'", ImageView.class);
    // The field name differs from the layout id; renaming either one requires the other to still
    // match the layout.
    target.mShowRL = Utils.findRequiredViewAsType(source, R.id.help_pop_rl_rl_iv_container, "field 'mShowRL'", RelativeLayout.class);
    target.mHelpRlContainer = Utils.findRequiredViewAsType(source, R.id.help_rl_container, "field 'mHelpRlContainer'", RelativeLayout.class);
    target.mHelpIvFirstShow = Utils.findRequiredViewAsType(source, R.id.help_iv_first_show, "field 'mHelpIvFirstShow'", ImageView.class);
    // A FrameLayout is bound as a clickable view here, so taps on it also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.help_rl_fl_bg, "field 'mHelpRlFlBg' and method 'onViewClicked'");
    target.mHelpRlFlBg = Utils.castView(view, R.id.help_rl_fl_bg, "field 'mHelpRlFlBg'", FrameLayout.class);
    view2131755365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_iv_back, "field 'mHelpIvBack' and method 'onViewClicked'");
    target.mHelpIvBack = Utils.castView(view, R.id.help_iv_back, "field 'mHelpIvBack'", ImageView.class);
    view2131755362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of calling setOnClickListener on nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases its references to the views after unbinding.
    target.mTextMatching = null;
    target.mHelpRb = null;
    target.mShareRb = null;
    target.mHelpRg = null;
    target.mLoadingPb = null;
    target.mNothingIv = null;
    target.mIvAnimation = null;
    target.mBallAnimationIv = null;
    target.mFlowLayout = null;
    target.mScrollFlowLayout = null;
    target.mIvHelpSearch = null;
    target.mIvHelpAdd = null;
    target.mOneDian = null;
    target.mTwoDian = null;
    target.mThreeDian = null;
    target.mFourDian = null;
    target.mFiveDian = null;
    target.mSixDian = null;
    target.mShowRL = null;
    target.mHelpRlContainer = null;
    target.mHelpIvFirstShow = null;
    target.mHelpRlFlBg = null;
    target.mHelpIvBack = null;

    // Listeners are detached before the references are dropped, so these views can no longer call
    // into the activity.
    view2131755363.setOnClickListener(null);
    view2131755363 = null;
    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755360.setOnClickListener(null);
    view2131755360 = null;
    view2131755361.setOnClickListener(null);
    view2131755361 = null;
    view2131755365.setOnClickListener(null);
    view2131755365 = null;
    view2131755362.setOnClickListener(null);
    view2131755362 = null;

    // Cleared last; from here on, the binding counts as released.
    this.target = null;
  }
}
