/*
 * Fills the no-content row's text view and layout from its item view, and later clears them again.
 * The constructor binds both fields, and unbind may run only once per instance because it nulls
 * target.
 */
package com.zalralio.aa.share.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class ShareBaseAdapter$NoContentViewHolder_ViewBinding<T extends ShareBaseAdapter.NoContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareBaseAdapter$NoContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so a
    // mismatched layout fails when the holder is created.
    target.mNoContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'mNoContentTv'", TextView.class);
    target.mNoContentLl = Utils.findRequiredViewAsType(source, R.id.no_content_ll, "field 'mNoContentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoContentTv = null;
    target.mNoContentLl = null;

    this.target = null;
  }
}
