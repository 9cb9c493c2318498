/*
 * Connects the views of a school help fragment's layout to the fragment's fields and routes taps
 * on one text view to the fragment's onViewClicked. The constructor looks up each required view by
 * resource id in the given root, casts it to the field's type and assigns it, then installs a
 * debounced click listener. unbind reverses this and may be called at most once per binding.
 */
package com.zalralio.aa.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalralio.R;

public class HelpBaseSchoolFragment_ViewBinding<T extends HelpBaseSchoolFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view separately so unbind can still detach its listener after the
   * fragment's field has been nulled.
   */
  private View helpSchoolBoundTvView;

  @UiThread
  public HelpBaseSchoolFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mHelpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.help_school_refresh_layout, "field 'mHelpRefreshLayout'", SmartRefreshLayout.class);
    target.mHelpBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.help_school_base_recycler_view, "field 'mHelpBaseRecyclerView'", RecyclerView.class);
    target.mHelpBaseNothingLl = Utils.findRequiredViewAsType(source, R.id.help_school_base_nothing_ll, "field 'mHelpBaseNothingLl'", LinearLayout.class);
    target.mHelpSchoolContentTv = Utils.findRequiredViewAsType(source, R.id.help_school_content_tv, "field 'mHelpSchoolContentTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.help_school_bound_tv, "field 'mHelpSchoolBoundTv' and method 'onViewClicked'");
    target.mHelpSchoolBoundTv = Utils.castView(view, R.id.help_school_bound_tv, "field 'mHelpSchoolBoundTv'", TextView.class);
    helpSchoolBoundTvView = view;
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
    // A second unbind always fails here, because the first call sets target to null as its last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHelpRefreshLayout = null;
    target.mHelpBaseRecyclerView = null;
    target.mHelpBaseNothingLl = null;
    target.mHelpSchoolContentTv = null;
    target.mHelpSchoolBoundTv = null;

    // The anonymous listener captures target, so clearing it drops the view's reference to the
    // fragment.
    helpSchoolBoundTvView.setOnClickListener(null);
    helpSchoolBoundTvView = null;

    this.target = null;
  }
}
