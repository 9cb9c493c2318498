/*
 * Fills the three TextView fields of a SelectLabelAdapter.NoSearchedViewHolder from its item view
 * in the constructor. Later, unbind sets those fields and the held target back to null.
 */
package com.zalralio.aa.common.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class SelectLabelAdapter$NoSearchedViewHolder_ViewBinding<T extends SelectLabelAdapter.NoSearchedViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectLabelAdapter$NoSearchedViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every view is required: a missing id or a view that is not a TextView stops binding with an
    // error naming the field.
    target.mSelectItemNoLabelTv = Utils.findRequiredViewAsType(source, R.id.select_item_no_label_tv, "field 'mSelectItemNoLabelTv'", TextView.class);
    target.mSelectItemNoInfoTv = Utils.findRequiredViewAsType(source, R.id.select_item_no_info_tv, "field 'mSelectItemNoInfoTv'", TextView.class);
    target.mSelectItemNoCreateTv = Utils.findRequiredViewAsType(source, R.id.select_item_no_create_tv, "field 'mSelectItemNoCreateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectItemNoLabelTv = null;
    target.mSelectItemNoInfoTv = null;
    target.mSelectItemNoCreateTv = null;

    this.target = null;
  }
}
