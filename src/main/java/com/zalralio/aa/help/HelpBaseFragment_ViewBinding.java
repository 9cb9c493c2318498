/*
 * Fills the three bound view fields of a HelpBaseFragment from its inflated layout and clears them
 * again on unbind. The constructor looks up each id in the source view and casts it to the field's
 * type, and it fails when a view is missing. Unbind sets the fields and its own target to null, so
 * a second call throws.
 */
package com.zalralio.aa.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalralio.R;

public class HelpBaseFragment_ViewBinding<T extends HelpBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HelpBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHelpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.help_refresh_layout, "field 'mHelpRefreshLayout'", SmartRefreshLayout.class);
    target.mHelpBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.help_base_recycler_view, "field 'mHelpBaseRecyclerView'", RecyclerView.class);
    target.mHelpBaseNothingIv = Utils.findRequiredViewAsType(source, R.id.help_base_nothing_iv, "field 'mHelpBaseNothingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHelpRefreshLayout = null;
    target.mHelpBaseRecyclerView = null;
    target.mHelpBaseNothingIv = null;

    this.target = null;
  }
}
