/*
 * Connects the four view fields of Share2BaseFragment to views in an inflated layout, and later
 * disconnects them. The constructor looks up each id in source and assigns the view with the
 * expected type, failing if a view is missing or has another type. unbind clears the fields and
 * the target, so a second unbind throws.
 */
package com.zalralio.aa.share.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalralio.R;

public class Share2BaseFragment_ViewBinding<T extends Share2BaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Share2BaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in source; the quoted field name appears in the error
    // raised when it does not.
    target.mShareRefreshLayout = Utils.findRequiredViewAsType(source, R.id.share_refresh_layout, "field 'mShareRefreshLayout'", SmartRefreshLayout.class);
    target.mShareBaseNothingIv = Utils.findRequiredViewAsType(source, R.id.share_base_nothing_iv, "field 'mShareBaseNothingIv'", ImageView.class);
    target.mShareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recycler_view, "field 'mShareRecyclerView'", RecyclerView.class);
    target.mFindMeaterialHeader = Utils.findRequiredViewAsType(source, R.id.find_meaterial_header, "field 'mFindMeaterialHeader'", MaterialHeader.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareRefreshLayout = null;
    target.mShareBaseNothingIv = null;
    target.mShareRecyclerView = null;
    target.mFindMeaterialHeader = null;

    this.target = null;
  }
}
