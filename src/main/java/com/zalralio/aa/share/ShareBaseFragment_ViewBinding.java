/*
 * Connects ShareBaseFragment to its layout. The constructor looks up the refresh layout, the
 * empty-state image, the recycler view and the header by id in the given view, each required and
 * of a fixed type, and assigns them to the fragment's fields. unbind nulls those four fields and
 * drops the target, so a second unbind call throws.
 */
package com.zalralio.aa.share;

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

public class ShareBaseFragment_ViewBinding<T extends ShareBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShareBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the view or the
    // view has a different type.
    target.mShareRefreshLayout = Utils.findRequiredViewAsType(source, R.id.share_refresh_layout, "field 'mShareRefreshLayout'", SmartRefreshLayout.class);
    target.mShareBaseNothingIv = Utils.findRequiredViewAsType(source, R.id.share_base_nothing_iv, "field 'mShareBaseNothingIv'", ImageView.class);
    target.mShareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recycler_view, "field 'mShareRecyclerView'", RecyclerView.class);
    target.mFindMeaterialHeader = Utils.findRequiredViewAsType(source, R.id.find_meaterial_header, "field 'mFindMeaterialHeader'", MaterialHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind one-shot; the fragment's view fields are null from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareRefreshLayout = null;
    target.mShareBaseNothingIv = null;
    target.mShareRecyclerView = null;
    target.mFindMeaterialHeader = null;

    this.target = null;
  }
}
