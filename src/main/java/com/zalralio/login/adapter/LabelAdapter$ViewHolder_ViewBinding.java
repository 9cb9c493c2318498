/*
 * Connects the label group holder's title text, flow layout of chips, hot-marker image and label
 * row to the views of an inflated row, and clears them on unbind. Each lookup is required and done
 * by id. unbind nulls all four fields and the target, so it works once per binding.
 */
package com.zalralio.login.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.avchat.widgets.FlowLayout;

public class LabelAdapter$ViewHolder_ViewBinding<T extends LabelAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LabelAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.labelTitle = Utils.findRequiredViewAsType(source, R.id.label_title, "field 'labelTitle'", TextView.class);
    target.labelList = Utils.findRequiredViewAsType(source, R.id.label_list, "field 'labelList'", FlowLayout.class);
    target.loginHot = Utils.findRequiredViewAsType(source, R.id.login_hot, "field 'loginHot'", ImageView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labelTitle = null;
    target.labelList = null;
    target.loginHot = null;
    target.llLabel = null;

    this.target = null;
  }
}
