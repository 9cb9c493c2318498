/*
 * Fills the three view fields of a HisShareAdapter.ViewHolder from a row view and clears them
 * again in unbind; an instance can be unbound only once.
 */
package com.zalralio.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class HisShareAdapter$ViewHolder_ViewBinding<T extends HisShareAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HisShareAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the source view has no view with this id or the view there is not of
    // the given class, so the row layout must contain all three.
    target.ivRequestImg = Utils.findRequiredViewAsType(source, R.id.iv_request_img, "field 'ivRequestImg'", ImageView.class);
    target.tvRequestContent = Utils.findRequiredViewAsType(source, R.id.tv_request_content, "field 'tvRequestContent'", TextView.class);
    target.tvRequestTime = Utils.findRequiredViewAsType(source, R.id.tv_request_time, "field 'tvRequestTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRequestImg = null;
    target.tvRequestContent = null;
    target.tvRequestTime = null;

    this.target = null;
  }
}
