/*
 * Binds the first_view_pager view of an inflated layout into FirstFragment.mFirstViewPager, and
 * clears that field on unbind.
 */
package com.zalralio.aa.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.UnScrollViewPager;

public class FirstFragment_ViewBinding<T extends FirstFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view is not an
    // UnScrollViewPager.
    target.mFirstViewPager = Utils.findRequiredViewAsType(source, R.id.first_view_pager, "field 'mFirstViewPager'", UnScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFirstViewPager = null;

    this.target = null;
  }
}
