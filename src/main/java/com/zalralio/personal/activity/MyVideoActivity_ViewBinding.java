/*
 * Connects MyVideoActivity to its layout: it looks up the pager and indicator by id, stores them
 * in the activity's fields, and sends back-button clicks to onViewClicked. unbind reverses this
 * once, clearing the fields and the click listener.
 */
package com.zalralio.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.personal.view.ViewPagerIndicator2;

public class MyVideoActivity_ViewBinding<T extends MyVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-button view so unbind can detach its listener later.
   */
  private View view2131755185;

  @UiThread
  public MyVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup fails at once if the id is missing or the view is of another type,
    // instead of leaving a null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.vpi_page, "field 'mIndicator'", ViewPagerIndicator2.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131755185 = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked, and with it finish, is
    // not run again for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mIndicator = null;

    // Removing the listener stops a later click from calling into an activity whose bindings are
    // gone.
    view2131755185.setOnClickListener(null);
    view2131755185 = null;

    this.target = null;
  }
}
