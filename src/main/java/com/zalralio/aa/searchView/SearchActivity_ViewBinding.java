/*
 * Binds SearchActivity's seven views into its package-visible fields and routes clicks on the
 * search_tv view to onViewClicked. unbind nulls each field, removes that click listener and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.zalralio.aa.searchView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the target's field has been
   * nulled.
   */
  private View mSearchTvView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSearchSearchView = Utils.findRequiredViewAsType(source, R.id.search_search_view, "field 'mSearchSearchView'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler; the description names both for the
    // error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    mSearchTvView = view;
    // The debouncing listener ignores a repeat click that comes while an earlier debounced click
    // is still pending. It calls onViewClicked on the activity captured in target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSerachToolbar = Utils.findRequiredViewAsType(source, R.id.serach_toolbar, "field 'mSerachToolbar'", Toolbar.class);
    target.mFTabLayout = Utils.findRequiredViewAsType(source, R.id.f_tab_layout, "field 'mFTabLayout'", SlidingTabLayout.class);
    target.mSearchAppBarLayout = Utils.findRequiredViewAsType(source, R.id.search_app_bar_layout, "field 'mSearchAppBarLayout'", AppBarLayout.class);
    target.mSearchVp = Utils.findRequiredViewAsType(source, R.id.search_vp, "field 'mSearchVp'", ViewPager.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'mSearchContainer'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchSearchView = null;
    target.mSearchTv = null;
    target.mSerachToolbar = null;
    target.mFTabLayout = null;
    target.mSearchAppBarLayout = null;
    target.mSearchVp = null;
    target.mSearchContainer = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // view.
    mSearchTvView.setOnClickListener(null);
    mSearchTvView = null;

    this.target = null;
  }
}
