/*
 * Binds an EarnRecordListActivity's annotated fields to views in the source layout and sends
 * clicks on the back arrow and right option to its onViewClicked. The constructor looks up each
 * view by id and fails if a view is missing or has another type. It keeps the two clickable views
 * so that unbind can detach their listeners. unbind clears every bound field and both listeners,
 * and works only once: a second call throws.
 */
package com.zalralio.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.personal.view.ViewPagerIndicator2;

public class EarnRecordListActivity_ViewBinding<T extends EarnRecordListActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View rightOptView;

  @UiThread
  public EarnRecordListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is also kept in ivBackView, letting
    // unbind remove the listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.iv_back, "field 'tvBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener forwards the click to the activity's single
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_opt, "field 'rightOpt' and method 'onViewClicked'");
    target.rightOpt = Utils.castView(view, R.id.right_opt, "field 'rightOpt'", TextView.class);
    rightOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publicTitleBg = Utils.findRequiredViewAsType(source, R.id.public_title_bg, "field 'publicTitleBg'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.vpi_page, "field 'mIndicator'", ViewPagerIndicator2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so any call after the first ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.title = null;
    target.rightOpt = null;
    target.publicTitleBg = null;
    target.mViewPager = null;
    target.mIndicator = null;

    // The listeners are removed before the views are dropped, so the views no longer hold the
    // target through the anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rightOptView.setOnClickListener(null);
    rightOptView = null;

    this.target = null;
  }
}
