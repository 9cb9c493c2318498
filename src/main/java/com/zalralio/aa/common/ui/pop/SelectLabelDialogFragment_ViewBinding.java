/*
 * Binds the dialog's five view fields to their ids in a source view and clears them again on
 * unbind. findRequiredViewAsType names each field, so a missing view or one of the wrong type
 * fails with that field's name.
 */
package com.zalralio.aa.common.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalralio.R;

public class SelectLabelDialogFragment_ViewBinding<T extends SelectLabelDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectLabelDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.pop_select_label_et, "field 'editText'", EditText.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.pop_select_search_tv, "field 'cancelTv'", TextView.class);
    target.hotRecommendTv = Utils.findRequiredViewAsType(source, R.id.pop_select_hot_recommend, "field 'hotRecommendTv'", TextView.class);
    target.selectRecyclerView = Utils.findRequiredViewAsType(source, R.id.pop_select_label_recycler_view, "field 'selectRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pop_select_hot_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.cancelTv = null;
    target.hotRecommendTv = null;
    target.selectRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Dropping the reference lets the fragment be released, and the null check above can detect a
    // repeated call.
    this.target = null;
  }
}
