/*
 * Binds ShowPictureActivity's zoomable image view from the layout and releases it on unbind.
 */
package com.zalralio.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.personal.view.ZoomImageView;

public class ShowPictureActivity_ViewBinding<T extends ShowPictureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowPictureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is required and type-checked, so a layout without a ZoomImageView under this id
    // throws here.
    target.zoomImageView = Utils.findRequiredViewAsType(source, R.id.zoom_imageView, "field 'zoomImageView'", ZoomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zoomImageView = null;

    this.target = null;
  }
}
