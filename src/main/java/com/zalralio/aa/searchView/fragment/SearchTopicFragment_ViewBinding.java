/*
 * Looks up the recycler view and refresh layout of SearchTopicFragment by id and assigns them to
 * its fields; unbind clears them. findRequiredViewAsType throws if either id is missing or has
 * another view type.
 */
package com.zalralio.aa.searchView.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalralio.R;

public class SearchTopicFragment_ViewBinding<T extends SearchTopicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchTopicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchTopicRecycleView = Utils.findRequiredViewAsType(source, R.id.search_topic_recycle_view, "field 'mSearchTopicRecycleView'", RecyclerView.class);
    target.mTopicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_refresh_layout, "field 'mTopicRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchTopicRecycleView = null;
    target.mTopicRefreshLayout = null;

    this.target = null;
  }
}
