/*
 * Connects an UpLoadResultActivity to its recycler view and back button. The constructor finds
 * both views, stores them in target, and keeps the back view with a debounced listener that calls
 * target.onViewClicked(). unbind() clears both fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.zalralio.aa.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class UpLoadResultActivity_ViewBinding<T extends UpLoadResultActivity> implements Unbinder {
  protected T target;

  private View view2131298221;

  @UiThread
  public UpLoadResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUpLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.up_load_recycler_view, "field 'mUpLoadRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.up_loading_back, "field 'mUpLoadingBack' and method 'onViewClicked'");
    target.mUpLoadingBack = Utils.castView(view, R.id.up_loading_back, "field 'mUpLoadingBack'", TextView.class);
    view2131298221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUpLoadRecyclerView = null;
    target.mUpLoadingBack = null;

    view2131298221.setOnClickListener(null);
    view2131298221 = null;

    this.target = null;
  }
}
