/*
 * Connects a ShareFragment's view fields to the views of an inflated layout and sends clicks on
 * the search icon to the fragment's onViewClicked(). The constructor looks up each view by id in
 * source and assigns it to the target, and unbind later reverses all of it. Build the binding
 * after the layout exists and on the UI thread, and call unbind only once.
 */
package com.zalralio.aa.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.SearchView;
import com.zalralio.aa.common.ui.viewpager.customViewPager.SonScrollViewPager;

public class ShareFragment_ViewBinding<T extends ShareFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, because the fragment has no field for this view.
   */
  private View shareSerachIv;

  @UiThread
  public ShareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view is not of the given
    // class, so a layout mismatch surfaces here rather than as a later null.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.share_search_view, "field 'mSearchView'", SearchView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayouts = Utils.findRequiredViewAsType(source, R.id.f_tab_layout, "field 'mTabLayouts'", SlidingTabLayout.class);
    target.mShapeVp = Utils.findRequiredViewAsType(source, R.id.shape_vp, "field 'mShapeVp'", SonScrollViewPager.class);
    target.mShareBaseSearchIv = Utils.findRequiredViewAsType(source, R.id.share_base_search_iv, "field 'mShareBaseSearchIv'", ImageView.class);
    target.mShareBaseJumpRecord = Utils.findRequiredViewAsType(source, R.id.share_base_jump_record, "field 'mShareBaseJumpRecord'", ImageView.class);
    target.mQIv = Utils.findRequiredViewAsType(source, R.id.q_iv, "field 'mQIv'", ImageView.class);
    target.mAIv = Utils.findRequiredViewAsType(source, R.id.a_iv, "field 'mAIv'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_serach_iv, "method 'onViewClicked'");
    shareSerachIv = view;
    // The debouncing listener drops further clicks that arrive before the current one is
    // dispatched, so a double tap reaches onViewClicked once; the handler takes no view argument
    // because only this view routes to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBarLayout = null;
    target.mSearchView = null;
    target.mToolbar = null;
    target.mTabLayouts = null;
    target.mShapeVp = null;
    target.mShareBaseSearchIv = null;
    target.mShareBaseJumpRecord = null;
    target.mQIv = null;
    target.mAIv = null;

    // The anonymous listener holds the target, so leaving it attached would keep the fragment
    // reachable from the view.
    shareSerachIv.setOnClickListener(null);
    shareSerachIv = null;

    this.target = null;
  }
}
