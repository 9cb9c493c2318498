/*
 * Binds the outer list, the two label images and the refresh layout of an inflated layout into a
 * FirstPagerFragment, and unbind nulls all four fields and the target. Each lookup throws, naming
 * the field, if its id is missing or the view has another type. A second unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package com.zalralio.aa.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalralio.R;
import com.zalralio.aa.share.helper.ARecyclerView;

public class FirstPagerFragment_ViewBinding<T extends FirstPagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstPagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFirstRv = Utils.findRequiredViewAsType(source, R.id.first_rv, "field 'mFirstRv'", ARecyclerView.class);
    target.mQIv = Utils.findRequiredViewAsType(source, R.id.q_iv, "field 'mQIv'", ImageView.class);
    target.mAIv = Utils.findRequiredViewAsType(source, R.id.a_iv, "field 'mAIv'", ImageView.class);
    target.mFirstRefreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refresh_layout, "field 'mFirstRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFirstRv = null;
    target.mQIv = null;
    target.mAIv = null;
    target.mFirstRefreshLayout = null;

    this.target = null;
  }
}
