/*
 * Binds the help fragment's app bar, search view, toolbar, tab strip and pager fields from its
 * root view, and sends taps on the help_tv view to onViewClicked. Each lookup throws an
 * IllegalStateException naming the field if the id is missing or the view has the wrong type.
 * unbind clears the fields and the listener and may run only once.
 */
package com.zalralio.aa.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.SearchView;

public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
  protected T target;

  /**
   * help_tv has no field on the fragment, so this holder is the only reference unbind can use to
   * detach its listener.
   */
  private View helpTvView;

  @UiThread
  public HelpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.help_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.help_search_view, "field 'mSearchView'", SearchView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.help_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayouts = Utils.findRequiredViewAsType(source, R.id.help_f_tab_layout, "field 'mTabLayouts'", SlidingTabLayout.class);
    target.mHelpVp = Utils.findRequiredViewAsType(source, R.id.help_vp, "field 'mHelpVp'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.help_tv, "method 'onViewClicked'");
    helpTvView = view;
    // Debounced so that a quick second tap is dropped rather than opening the recording screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBarLayout = null;
    target.mSearchView = null;
    target.mToolbar = null;
    target.mTabLayouts = null;
    target.mHelpVp = null;

    helpTvView.setOnClickListener(null);
    helpTvView = null;

    this.target = null;
  }
}
