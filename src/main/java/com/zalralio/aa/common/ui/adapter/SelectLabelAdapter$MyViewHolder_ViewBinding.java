/*
 * Fills the four view fields of a SelectLabelAdapter.MyViewHolder from its item view and later
 * clears them. The constructor does every lookup at once, so all fields are set before the holder
 * is used. After that, unbind nulls the fields and drops the target, and can run only once.
 */
package com.zalralio.aa.common.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class SelectLabelAdapter$MyViewHolder_ViewBinding<T extends SelectLabelAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectLabelAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses a view id from R and fails when that view is missing or has another type,
    // naming the quoted field in the error.
    target.mSelectItemLabelTv = Utils.findRequiredViewAsType(source, R.id.select_item_label_tv, "field 'mSelectItemLabelTv'", TextView.class);
    target.mSelectItemInfoTv = Utils.findRequiredViewAsType(source, R.id.select_item_info_tv, "field 'mSelectItemInfoTv'", TextView.class);
    target.mSelectItemJoinNum = Utils.findRequiredViewAsType(source, R.id.select_item_join_num, "field 'mSelectItemJoinNum'", TextView.class);
    target.mSelectItemContainer = Utils.findRequiredViewAsType(source, R.id.select_item_container, "field 'mSelectItemContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectItemLabelTv = null;
    target.mSelectItemInfoTv = null;
    target.mSelectItemJoinNum = null;
    target.mSelectItemContainer = null;

    this.target = null;
  }
}
