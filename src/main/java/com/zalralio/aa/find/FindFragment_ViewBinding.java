/*
 * Binds FindFragment's views by id. The constructor looks up each required view in source, assigns
 * it to the matching field, and gives both search icons debounced click listeners that call
 * onViewClicked. unbind reverses this by nulling the fields, removing those listeners and dropping
 * the target, and it may run only once.
 */
package com.zalralio.aa.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalralio.R;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  private View findBaseSearchView;

  private View findSearchView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.find_base_search_iv, "field 'mShareBaseSearchIv' and method 'onViewClicked'");
    target.mShareBaseSearchIv = Utils.castView(view, R.id.find_base_search_iv, "field 'mShareBaseSearchIv'", ImageView.class);
    // Kept so unbind can remove the click listener from this view.
    findBaseSearchView = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click's debounce has
    // cleared, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFindRecyclerView = Utils.findRequiredViewAsType(source, R.id.find_recycler_view, "field 'mFindRecyclerView'", RecyclerView.class);
    target.mFindSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.find_smart_refresh_layout, "field 'mFindSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mFindBaseJumpRecord = Utils.findRequiredViewAsType(source, R.id.find_base_jump_record, "field 'mFindBaseJumpRecord'", ImageView.class);
    target.mNoContentLl = Utils.findRequiredViewAsType(source, R.id.no_content_ll, "field 'mNoContentLl'", LinearLayout.class);
    target.mFindMeaterialHeader = Utils.findRequiredViewAsType(source, R.id.find_meaterial_header, "field 'mFindMeaterialHeader'", MaterialHeader.class);
    // find_serach_iv has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.find_serach_iv, "method 'onViewClicked'");
    findSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareBaseSearchIv = null;
    target.mFindRecyclerView = null;
    target.mFindSmartRefreshLayout = null;
    target.mFindBaseJumpRecord = null;
    target.mNoContentLl = null;
    target.mFindMeaterialHeader = null;

    findBaseSearchView.setOnClickListener(null);
    findBaseSearchView = null;
    findSearchView.setOnClickListener(null);
    findSearchView = null;

    this.target = null;
  }
}
