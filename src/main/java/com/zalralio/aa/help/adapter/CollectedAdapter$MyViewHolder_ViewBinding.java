/*
 * Binds a collected-list row's avatar and name views into a MyViewHolder and releases them again.
 * The constructor looks up both views in the row's root view, and unbind clears them. Only one
 * unbind may succeed, because a later call finds target null and throws.
 */
package com.zalralio.aa.help.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.amessage.weight.message.CircleImageView;

public class CollectedAdapter$MyViewHolder_ViewBinding<T extends CollectedAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectedAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    target.mCollectedItemCircle = Utils.findRequiredViewAsType(source, R.id.collected_item_circle, "field 'mCollectedItemCircle'", CircleImageView.class);
    target.mCollectedContentTv = Utils.findRequiredViewAsType(source, R.id.collected_content_tv, "field 'mCollectedContentTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCollectedItemCircle = null;
    target.mCollectedContentTv = null;

    this.target = null;
  }
}
