/*
 * Binds the views of an InputInformationActivity. The constructor finds six required views in the
 * given source view and stores them in the target's fields. It puts debounced click listeners on
 * four of them: both gender views call onViewClicked, and tvFinish and rootView call hideKeyBoard.
 * The four clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind clears all of this and then drops the target, so it can run once per binding;
 * a second call throws IllegalStateException.
 */
package com.zalralio.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class InputInformationActivity_ViewBinding<T extends InputInformationActivity> implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are saved only so that unbind can remove the listeners set in the
   * constructor.
   */
  private View view2131755427;

  private View view2131755428;

  private View view2131755429;

  private View view2131755281;

  @UiThread
  public InputInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if source lacks the id. The found view is
    // then cast to TextView and also given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_man_check, "field 'tvManCheck' and method 'onViewClicked'");
    target.tvManCheck = Utils.castView(view, R.id.tv_man_check, "field 'tvManCheck'", TextView.class);
    view2131755427 = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession. Both
    // gender views share onViewClicked, so the activity tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_women_check, "field 'tvWomenCheck' and method 'onViewClicked'");
    target.tvWomenCheck = Utils.castView(view, R.id.tv_women_check, "field 'tvWomenCheck'", TextView.class);
    view2131755428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname field and the bottom layout get no listener, so they are not kept for unbind.
    target.ed_input_nickname = Utils.findRequiredViewAsType(source, R.id.input_nickname, "field 'ed_input_nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'hideKeyBoard'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyBoard(p0);
      }
    });
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'hideKeyBoard'");
    target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view2131755281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyBoard(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvManCheck = null;
    target.tvWomenCheck = null;
    target.ed_input_nickname = null;
    target.tvFinish = null;
    target.llBottomLayout = null;
    target.rootView = null;

    // Listeners are removed through the saved views rather than the target fields, because those
    // fields were already nulled above.
    view2131755427.setOnClickListener(null);
    view2131755427 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755281.setOnClickListener(null);
    view2131755281 = null;

    this.target = null;
  }
}
