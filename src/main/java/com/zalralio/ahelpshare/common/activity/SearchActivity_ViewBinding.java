/*
 * Connects SearchActivity's five view fields to views in a given layout by id and casts each one
 * to its field's type. Clicks on the finish text are routed to onViewClicked. unbind clears the
 * fields, detaches that listener and drops the target, and it throws if called a second time.
 */
package com.zalralio.ahelpshare.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the finish view.
   */
  private View helpTvSearchFinishView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtHelpSearch = Utils.findRequiredViewAsType(source, R.id.et_help_search, "field 'mEtHelpSearch'", EditText.class);
    target.mLlHelpSearch = Utils.findRequiredViewAsType(source, R.id.ll_help_search, "field 'mLlHelpSearch'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.help_tv_search_finish, "field 'mHelpTvSearchFinish' and method 'onViewClicked'");
    target.mHelpTvSearchFinish = Utils.castView(view, R.id.help_tv_search_finish, "field 'mHelpTvSearchFinish'", TextView.class);
    helpTvSearchFinishView = view;
    // The debouncing listener ignores a click that arrives right after another, so activityExit is
    // not triggered twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHelpRecyclerView = Utils.findRequiredViewAsType(source, R.id.help_recycler_view, "field 'mHelpRecyclerView'", RecyclerView.class);
    target.mNullTv = Utils.findRequiredViewAsType(source, R.id.null_tv, "field 'mNullTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtHelpSearch = null;
    target.mLlHelpSearch = null;
    target.mHelpTvSearchFinish = null;
    target.mHelpRecyclerView = null;
    target.mNullTv = null;

    // The listener captures the target, so it is removed before the view reference is cleared.
    helpTvSearchFinishView.setOnClickListener(null);
    helpTvSearchFinishView = null;
    this.target = null;
  }
}
