/*
 * Copies four views of a hot-content row from a source view into the public fields of a
 * HotContentAdapter.ContentViewHolder, and clears them again later. The constructor fills the
 * fields once per holder; unbind nulls each field and then the target.
 */
package com.zalralio.aa.page1.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.amessage.weight.message.CircleImageView;

public class HotContentAdapter$ContentViewHolder_ViewBinding<T extends HotContentAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotContentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // and names the field in the message.
    target.mHotContentTitle = Utils.findRequiredViewAsType(source, R.id.hot_content_title, "field 'mHotContentTitle'", TextView.class);
    target.mHotContentCiv = Utils.findRequiredViewAsType(source, R.id.hot_content_civ, "field 'mHotContentCiv'", CircleImageView.class);
    target.mHotContentUserSex = Utils.findRequiredViewAsType(source, R.id.hot_content_user_sex, "field 'mHotContentUserSex'", ImageView.class);
    target.mHotContentTimeTv = Utils.findRequiredViewAsType(source, R.id.hot_content_time_tv, "field 'mHotContentTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled last, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHotContentTitle = null;
    target.mHotContentCiv = null;
    target.mHotContentUserSex = null;
    target.mHotContentTimeTv = null;

    this.target = null;
  }
}
