/*
 * Binds the activity's list view and bottom notice to its fields, and nulls them again in unbind.
 * unbind may run only once.
 */
package com.zalralio.aa.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class MyVideoActivity_ViewBinding<T extends MyVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or holds another view type there. The quoted text names
    // the field in that error.
    target.mMyVideoRv = Utils.findRequiredViewAsType(source, R.id.my_video_rv, "field 'mMyVideoRv'", RecyclerView.class);
    target.mMyVideoAlreadyBottomTv = Utils.findRequiredViewAsType(source, R.id.my_video_already_bottom_tv, "field 'mMyVideoAlreadyBottomTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyVideoRv = null;
    target.mMyVideoAlreadyBottomTv = null;

    this.target = null;
  }
}
