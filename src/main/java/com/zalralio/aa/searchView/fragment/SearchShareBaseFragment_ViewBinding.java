/*
 * Binds the three views of SearchShareBaseFragment by id when constructed and clears them on
 * unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type.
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

public class SearchShareBaseFragment_ViewBinding<T extends SearchShareBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchShareBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mShareRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_share_refresh_layout, "field 'mShareRefreshLayout'", SmartRefreshLayout.class);
    target.mShareBaseNothingIv = Utils.findRequiredViewAsType(source, R.id.search_share_base_nothing_iv, "field 'mShareBaseNothingIv'", ImageView.class);
    target.mShareRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_share_recycler_view, "field 'mShareRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.mShareRefreshLayout = null;
    target.mShareBaseNothingIv = null;
    target.mShareRecyclerView = null;

    this.target = null;
  }
}
