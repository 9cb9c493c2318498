/*
 * Looks up the three row views of an upload-list holder by resource ID and assigns them to the
 * holder's fields. unbind then clears those fields and drops the holder. Calling unbind a second
 * time throws, because target is already null.
 */
package com.zalralio.aa.upload.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class UpLoadingAdapter$MyViewHolder_ViewBinding<T extends UpLoadingAdapter.MyViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public UpLoadingAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is missing or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mUpLoadingItemTimeTv = Utils.findRequiredViewAsType(source, R.id.up_loading_item_time_tv, "field 'mUpLoadingItemTimeTv'", TextView.class);
    target.mUpLoadingItemContent = Utils.findRequiredViewAsType(source, R.id.up_loading_item_content, "field 'mUpLoadingItemContent'", TextView.class);
    target.mUpLoadingItemPb = Utils.findRequiredViewAsType(source, R.id.up_loading_item_pb, "field 'mUpLoadingItemPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUpLoadingItemTimeTv = null;
    target.mUpLoadingItemContent = null;
    target.mUpLoadingItemPb = null;

    this.target = null;
  }
}
