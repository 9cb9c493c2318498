/*
 * Binds the layout's views into DoudleFragment's annotated fields and wires the center call button
 * to onViewClicked; unbind later clears all of them. Required lookups fail when a view is missing
 * or has the wrong type, while rootView and the tab radio group are optional and may be left null.
 */
package com.zalralio.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.UnScrollViewPager;

/**
 * Keeps the target so that unbind can clear its fields. The generic bound also lets it bind
 * subclasses of the fragment.
 */
public class DoudleFragment_ViewBinding<T extends DoudleFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View ivCenterCallView;

  @UiThread
  public DoudleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabShare = Utils.findRequiredViewAsType(source, R.id.tab_share, "field 'mTabShare'", RadioButton.class);
    target.mTabHelp = Utils.findRequiredViewAsType(source, R.id.tab_help, "field 'mTabHelp'", RadioButton.class);
    target.mTabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'mTabMessage'", RadioButton.class);
    target.mTabMy = Utils.findRequiredViewAsType(source, R.id.tab_my, "field 'mTabMy'", RadioButton.class);
    target.mUnScrollViewPager = Utils.findRequiredViewAsType(source, R.id.unScroll_view_pager, "field 'mUnScrollViewPager'", UnScrollViewPager.class);
    target.rootView = Utils.findOptionalViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.mTabRgMenu = Utils.findOptionalViewAsType(source, R.id.tab_rg_menu, "field 'mTabRgMenu'", RadioGroup.class);
    target.tvUnreadMsg = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_call, "method 'onViewClicked'");
    ivCenterCallView = view;
    // The debouncing listener drops repeated clicks fired before a pending one has been handled,
    // in addition to the one-second guard inside onViewClicked.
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
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabShare = null;
    target.mTabHelp = null;
    target.mTabMessage = null;
    target.mTabMy = null;
    target.mUnScrollViewPager = null;
    target.rootView = null;
    target.mTabRgMenu = null;
    target.tvUnreadMsg = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the target.
    ivCenterCallView.setOnClickListener(null);
    ivCenterCallView = null;

    this.target = null;
  }
}
