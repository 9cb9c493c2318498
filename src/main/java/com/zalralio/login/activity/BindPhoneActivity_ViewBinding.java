/*
 * Connects the bind-phone layout to the activity: it fills the activity's annotated view fields
 * and attaches debounced click listeners that forward clicks on the send text and the two close
 * icons to onViewClicked. unbind undoes all of this, so each instance can be unbound only once.
 */
package com.zalralio.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the clickable views so that unbind can detach their listeners even after the
   * target's fields have been cleared.
   */
  private View viewTvSendVerficode;
  private View viewIvClose;
  private View viewIvLoginClose;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so any layout change
    // must keep these ids and types.
    target.flInputVericode = Utils.findRequiredViewAsType(source, R.id.fl_input_vericode, "field 'flInputVericode'", FrameLayout.class);
    target.edPhoneNum = Utils.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'edPhoneNum'", EditText.class);
    target.edInputVerifcode = Utils.findRequiredViewAsType(source, R.id.ed_input_verifcode, "field 'edInputVerifcode'", EditText.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    // The send text is both a bound field and a click target, so it is looked up once and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.tv_send_verficode, "field 'tvSendVerficode' and method 'onViewClicked'");
    target.tvSendVerficode = Utils.castView(view, R.id.tv_send_verficode, "field 'tvSendVerficode'", TextView.class);
    viewTvSendVerficode = view;
    // DebouncingOnClickListener drops clicks that come right after another one, which limits
    // double-taps on send and close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvErrorPhone = Utils.findRequiredViewAsType(source, R.id.tv_error_phone, "field 'tvErrorPhone'", TextView.class);
    target.frPhoneNum = Utils.findRequiredViewAsType(source, R.id.fr_phone_num, "field 'frPhoneNum'", FrameLayout.class);
    target.errorLineTip = Utils.findRequiredView(source, R.id.error_line_tip, "field 'errorLineTip'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_close, "method 'onViewClicked'");
    viewIvLoginClose = view;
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
    // target is set to null at the end, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.flInputVericode = null;
    target.edPhoneNum = null;
    target.edInputVerifcode = null;
    target.llBottomLayout = null;
    target.tvErrorTip = null;
    target.tvSendVerficode = null;
    target.tvErrorPhone = null;
    target.frPhoneNum = null;
    target.errorLineTip = null;

    // Detaches the listeners so the views no longer hold references to the activity through their
    // click handlers.
    viewTvSendVerficode.setOnClickListener(null);
    viewTvSendVerficode = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvLoginClose.setOnClickListener(null);
    viewIvLoginClose = null;

    this.target = null;
  }
}
