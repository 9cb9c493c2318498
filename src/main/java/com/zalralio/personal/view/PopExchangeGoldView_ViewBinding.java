/*
 * Wires a PopExchangeGoldView to the views found under a source view. The constructor stores the
 * grid and the confirm button in the target's fields and routes button clicks to target.onClick.
 * unbind undoes all of this. The binding holds the target until unbind, which may run only once.
 */
package com.zalralio.personal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class PopExchangeGoldView_ViewBinding<T extends PopExchangeGoldView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the target's button field has been
   * cleared.
   */
  private View btnConfirmExchangeView;

  @UiThread
  public PopExchangeGoldView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rechargeGridview = Utils.findRequiredViewAsType(source, R.id.recharge_gridview, "field 'rechargeGridview'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm_exchange, "field 'btnConfirmExchange' and method 'onClick'");
    target.btnConfirmExchange = Utils.castView(view, R.id.btn_confirm_exchange, "field 'btnConfirmExchange'", Button.class);
    btnConfirmExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.rechargeGridview = null;
    target.btnConfirmExchange = null;

    btnConfirmExchangeView.setOnClickListener(null);
    btnConfirmExchangeView = null;

    this.target = null;
  }
}
