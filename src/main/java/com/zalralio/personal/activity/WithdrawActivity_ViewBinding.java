/*
 * Wires WithdrawActivity's fields and click handler to the views inside a given source view. The
 * constructor looks up each id with ButterKnife's Utils helpers and assigns the result to the
 * activity's package-visible fields. For the five clickable ids it installs a
 * DebouncingOnClickListener that forwards to onViewClicked, keeping each view so the listener can
 * be removed later. unbind reverses this by nulling the fields, detaching the listeners and
 * dropping the target, and a second unbind throws IllegalStateException.
 */
package com.zalralio.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  /**
   * Held from construction until unbind; unbind nulls it and uses that null to detect a repeat
   * call.
   */
  protected T target;

  /**
   * These views are stored only so unbind can remove the click listeners set on them.
   */
  private View view2131755143;

  private View view2131755186;

  private View view2131755184;

  private View view2131755908;

  private View view2131755185;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast report the field and method name when the view is missing or has the wrong
    // type, so a layout without R.id.title fails here.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131755143 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks posted in the same frame once
    // one is handled, so a double tap calls onViewClicked once.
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
    // Views with no click handler are looked up and cast in one call and are not kept for unbind.
    target.edInputMoney = Utils.findRequiredViewAsType(source, R.id.ed_input_money, "field 'edInputMoney'", EditText.class);
    target.edInputVerifcode = Utils.findRequiredViewAsType(source, R.id.ed_input_verifcode, "field 'edInputVerifcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_vericode, "field 'tvGetVericode' and method 'onViewClicked'");
    target.tvGetVericode = Utils.castView(view, R.id.tv_get_vericode, "field 'tvGetVericode'", TextView.class);
    view2131755908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.edInputZhifubao = Utils.findRequiredViewAsType(source, R.id.ed_input_zhifubao, "field 'edInputZhifubao'", EditText.class);
    // tv_back has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131755185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After one unbind, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.rightOpt = null;
    target.publicTitleBg = null;
    target.edInputMoney = null;
    target.edInputVerifcode = null;
    target.tvGetVericode = null;
    target.tvPhoneNum = null;
    target.tvRealName = null;
    target.edInputZhifubao = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131755143.setOnClickListener(null);
    view2131755143 = null;
    view2131755186.setOnClickListener(null);
    view2131755186 = null;
    view2131755184.setOnClickListener(null);
    view2131755184 = null;
    view2131755908.setOnClickListener(null);
    view2131755908 = null;
    view2131755185.setOnClickListener(null);
    view2131755185 = null;

    this.target = null;
  }
}
