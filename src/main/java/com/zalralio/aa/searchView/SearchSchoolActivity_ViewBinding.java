/*
 * Connects SearchSchoolActivity's annotated fields to the views under source and routes clicks on
 * search_school_tv to onViewClicked. Each lookup is required, so a missing id or a view of the
 * wrong type throws while binding. unbind nulls the fields and detaches the click listener. After
 * that the object refuses a second unbind.
 */
package com.zalralio.aa.searchView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.edittext.SearchView;

public class SearchSchoolActivity_ViewBinding<T extends SearchSchoolActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View view2131755652;

  @UiThread
  public SearchSchoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSearchSchoolSearchView = Utils.findRequiredViewAsType(source, R.id.search_school_search_view, "field 'mSearchSchoolSearchView'", SearchView.class);
    // One lookup serves both the field and the click target, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.search_school_tv, "field 'mSearchSchoolTv' and method 'onViewClicked'");
    target.mSearchSchoolTv = Utils.castView(view, R.id.search_school_tv, "field 'mSearchSchoolTv'", TextView.class);
    view2131755652 = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSearchSchoolRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_school_recycler_view, "field 'mSearchSchoolRecyclerView'", RecyclerView.class);
    target.mNoContentLl = Utils.findRequiredViewAsType(source, R.id.no_content_ll, "field 'mNoContentLl'", LinearLayout.class);
    target.mNoContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'mNoContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchSchoolSearchView = null;
    target.mSearchSchoolTv = null;
    target.mSearchSchoolRecyclerView = null;
    target.mNoContentLl = null;
    target.mNoContentTv = null;

    // Clearing the listener stops the view from holding a reference to the activity through the
    // click callback.
    view2131755652.setOnClickListener(null);
    view2131755652 = null;

    this.target = null;
  }
}
