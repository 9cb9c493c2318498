/*
 * Fills the school-name and bind-button fields of SearchSchoolAdapter.MyViewHolder from a row's
 * item view and clears them in unbind. Each lookup is required, so a missing id or a view of the
 * wrong type throws while binding. Calling unbind a second time throws.
 */
package com.zalralio.aa.searchView.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class SearchSchoolAdapter$MyViewHolder_ViewBinding<T extends SearchSchoolAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchSchoolAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchSchoolItemNameTv = Utils.findRequiredViewAsType(source, R.id.search_school_item_name_tv, "field 'mSearchSchoolItemNameTv'", TextView.class);
    target.mSearchSchoolItemBoundTv = Utils.findRequiredViewAsType(source, R.id.search_school_item_bound_tv, "field 'mSearchSchoolItemBoundTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchSchoolItemNameTv = null;
    target.mSearchSchoolItemBoundTv = null;

    this.target = null;
  }
}
