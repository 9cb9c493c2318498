/*
 * Binds the school row holder's background layout and name text to the views of an inflated row,
 * using a required lookup by id for each. unbind nulls both fields and the target.
 */
package com.zalralio.login.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class SchoolListAdapter$ViewHolder_ViewBinding<T extends SchoolListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemBackground = Utils.findRequiredViewAsType(source, R.id.item_background, "field 'itemBackground'", LinearLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemBackground = null;
    target.tvSchoolName = null;

    this.target = null;
  }
}
