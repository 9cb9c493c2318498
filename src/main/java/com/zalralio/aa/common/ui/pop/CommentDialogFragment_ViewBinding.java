/*
 * Fills the view fields of a CommentDialogFragment from a source view and clears them again on
 * unbind. The constructor finds each field by its id and casts it to the field's type. It fails
 * with the quoted field name when a view is missing or has the wrong type. unbind sets those
 * fields and the target reference to null.
 */
package com.zalralio.aa.common.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalralio.R;

public class CommentDialogFragment_ViewBinding<T extends CommentDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommentDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPopCommentNum = Utils.findRequiredViewAsType(source, R.id.pop_comment_num, "field 'mPopCommentNum'", TextView.class);
    target.mPopCommentBack = Utils.findRequiredViewAsType(source, R.id.pop_comment_back, "field 'mPopCommentBack'", ImageView.class);
    target.mPopRecyclerView = Utils.findRequiredViewAsType(source, R.id.pop_recycler_view, "field 'mPopRecyclerView'", RecyclerView.class);
    target.mPopCommentSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pop_comment_smart_refresh_layout, "field 'mPopCommentSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mPopCommentTv = Utils.findRequiredViewAsType(source, R.id.pop_comment_tv, "field 'mPopCommentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPopCommentNum = null;
    target.mPopCommentBack = null;
    target.mPopRecyclerView = null;
    target.mPopCommentSmartRefreshLayout = null;
    target.mPopCommentTv = null;

    // Dropping the reference marks the binding as released and stops it holding the fragment.
    this.target = null;
  }
}
