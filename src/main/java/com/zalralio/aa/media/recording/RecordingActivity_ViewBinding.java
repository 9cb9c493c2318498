/*
 * Connects RecordingActivity's GL surface view and start button to views in the source layout by
 * resource id, and unbind clears both fields and then the target, so a second unbind throws
 * IllegalStateException.
 */
package com.zalralio.aa.media.recording;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class RecordingActivity_ViewBinding<T extends RecordingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the view is missing or
    // has another type.
    target.mGlSv = Utils.findRequiredViewAsType(source, R.id.gl_sv, "field 'mGlSv'", GLSurfaceView.class);
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mBtnStart'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGlSv = null;
    target.mBtnStart = null;

    this.target = null;
  }
}
