/*
 * Fills the three view fields of SearchHelpBaseFragment from views found by id under a root view,
 * and clears them again on unbind.
 */
package com.zalralio.aa.searchView.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalralio.R;

public class SearchHelpBaseFragment_ViewBinding<T extends SearchHelpBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHelpBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.mHelpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_help_refresh_layout, "field 'mHelpRefreshLayout'", SmartRefreshLayout.class);
    target.mHelpBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_help_base_recycler_view, "field 'mHelpBaseRecyclerView'", RecyclerView.class);
    target.mHelpBaseNothingIv = Utils.findRequiredViewAsType(source, R.id.search_help_base_nothing_iv, "field 'mHelpBaseNothingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the fragment no longer holds the views after unbind.
    target.mHelpRefreshLayout = null;
    target.mHelpBaseRecyclerView = null;
    target.mHelpBaseNothingIv = null;

    this.target = null;
  }
}
