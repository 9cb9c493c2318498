/*
 * Binds the one pager field of a MainFrameActivity from the source view and clears it again in
 * unbind. The constructor throws if the id is missing or is not a ChilderScrollViewPager. unbind
 * may run only once; a second call throws because target is already null.
 */
package com.zalralio.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.viewpager.customViewPager.ChilderScrollViewPager;

public class MainFrameActivity_ViewBinding<T extends MainFrameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainFrameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUnScrollViewPager = Utils.findRequiredViewAsType(source, R.id.unScroll_view_pager, "field 'mUnScrollViewPager'", ChilderScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUnScrollViewPager = null;

    this.target = null;
  }
}
