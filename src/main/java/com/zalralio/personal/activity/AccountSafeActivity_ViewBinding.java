/*
 * Connects AccountSafeActivity's view fields to the views in its layout and sends clicks to its
 * onViewClicked method. The constructor looks up each view by id in source and casts it into the
 * target's field. For clickable views it also keeps the view in a private field and attaches a
 * debouncing listener that passes the clicked view to target.onViewClicked. unbind undoes all of
 * this: it nulls the target's fields, removes each stored listener and drops the target, so it can
 * succeed only once per binding.
 */
package com.zalralio.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Holds the public_title_bg view so unbind can remove its click listener. The next seven view
   * fields do the same for iv_back, title, right_opt, rl_bind_phone, rl_bind_wx, rl_bind_qq and
   * rl_bind_wb, in that order.
   */
  private View view2131755184;

  private View view2131755192;

  private View view2131755143;

  private View view2131755186;

  private View view2131755193;

  private View view2131755196;

  private View view2131755199;

  private View view2131755202;

  /**
   * Must run on the UI thread against an inflated layout. A missing id or a view of the wrong type
   * makes the lookup fail with the quoted description naming the field, so removing or retyping
   * one of these views in the layout breaks the screen when it is bound.
   */
  @UiThread
  public AccountSafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhoneFlag = Utils.findRequiredViewAsType(source, R.id.tv_phone_flag, "field 'tvPhoneFlag'", TextView.class);
    target.tvWxFlag = Utils.findRequiredViewAsType(source, R.id.tv_wx_flag, "field 'tvWxFlag'", TextView.class);
    target.tvQqFlag = Utils.findRequiredViewAsType(source, R.id.tv_qq_flag, "field 'tvQqFlag'", TextView.class);
    target.tvWbFlag = Utils.findRequiredViewAsType(source, R.id.tv_wb_flag, "field 'tvWbFlag'", TextView.class);
    // Clickable views are found with findRequiredView first, so the same View object is both cast
    // into the field and given the listener. DebouncingOnClickListener drops repeat clicks that
    // arrive in quick succession. Every listener calls the single onViewClicked, which must tell
    // the views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131755143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_opt, "field 'rightOpt' and method 'onViewClicked'");
    target.rightOpt = Utils.castView(view, R.id.right_opt, "field 'rightOpt'", TextView.class);
    view2131755186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_title_bg, "field 'publicTitleBg' and method 'onViewClicked'");
    target.publicTitleBg = Utils.castView(view, R.id.public_title_bg, "field 'publicTitleBg'", RelativeLayout.class);
    view2131755184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onViewClicked'");
    target.rlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    view2131755193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wx, "field 'rlBindWx' and method 'onViewClicked'");
    target.rlBindWx = Utils.castView(view, R.id.rl_bind_wx, "field 'rlBindWx'", RelativeLayout.class);
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_qq, "field 'rlBindQq' and method 'onViewClicked'");
    target.rlBindQq = Utils.castView(view, R.id.rl_bind_qq, "field 'rlBindQq'", RelativeLayout.class);
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound for reading or updating only; with no listener attached, unbind only
    // has to null their fields.
    target.tvNewMessageTip = Utils.findRequiredViewAsType(source, R.id.tv_new_message_tip, "field 'tvNewMessageTip'", TextView.class);
    target.tvBall = Utils.findRequiredViewAsType(source, R.id.tv_ball, "field 'tvBall'", TextView.class);
    target.ringSwitch = Utils.findRequiredViewAsType(source, R.id.ring_switch, "field 'ringSwitch'", Switch.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    target.cbFriend = Utils.findRequiredViewAsType(source, R.id.cb_friend, "field 'cbFriend'", CheckBox.class);
    target.cbInDoudle = Utils.findRequiredViewAsType(source, R.id.cb_in_doudle, "field 'cbInDoudle'", CheckBox.class);
    target.cbInRequestOrHelp = Utils.findRequiredViewAsType(source, R.id.cb_in_request_or_help, "field 'cbInRequestOrHelp'", CheckBox.class);
    target.cbInAllTime = Utils.findRequiredViewAsType(source, R.id.cb_in_all_time, "field 'cbInAllTime'", CheckBox.class);
    target.rlAboutDoudle = Utils.findRequiredViewAsType(source, R.id.rl_about_doudle, "field 'rlAboutDoudle'", RelativeLayout.class);
    target.rlSuggestion = Utils.findRequiredViewAsType(source, R.id.rl_suggestion, "field 'rlSuggestion'", RelativeLayout.class);
    // rl_bind_wb gets a click listener but no target field, so the activity sees it only through
    // the id passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_bind_wb, "method 'onViewClicked'");
    view2131755202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if called again, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhoneFlag = null;
    target.tvWxFlag = null;
    target.tvQqFlag = null;
    target.tvWbFlag = null;
    target.ivBack = null;
    target.title = null;
    target.rightOpt = null;
    target.publicTitleBg = null;
    target.rlBindPhone = null;
    target.rlBindWx = null;
    target.rlBindQq = null;
    target.tvNewMessageTip = null;
    target.tvBall = null;
    target.ringSwitch = null;
    target.tvAll = null;
    target.cbAll = null;
    target.tvFriend = null;
    target.cbFriend = null;
    target.cbInDoudle = null;
    target.cbInRequestOrHelp = null;
    target.cbInAllTime = null;
    target.rlAboutDoudle = null;
    target.rlSuggestion = null;

    // Listener removal uses the stored view fields, which are still non-null on the first call.
    view2131755192.setOnClickListener(null);
    view2131755192 = null;
    view2131755143.setOnClickListener(null);
    view2131755143 = null;
    view2131755186.setOnClickListener(null);
    view2131755186 = null;
    view2131755184.setOnClickListener(null);
    view2131755184 = null;
    view2131755193.setOnClickListener(null);
    view2131755193 = null;
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755202.setOnClickListener(null);
    view2131755202 = null;

    // Nulling target last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
