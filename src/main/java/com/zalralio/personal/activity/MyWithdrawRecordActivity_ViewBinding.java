/*
 * Connects MyWithdrawRecordActivity's annotated fields to views looked up in the source view and
 * routes clicks on four views to target.onClick. ButterKnife's required lookups fail when a view
 * is absent or has the wrong type. The four View fields keep the clickable views so unbind can
 * detach their listeners. unbind nulls the target's fields, then the target itself, so a second
 * call throws IllegalStateException.
 */
package com.zalralio.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.friend.view.PullUpLoadMoreListView;

public class MyWithdrawRecordActivity_ViewBinding<T extends MyWithdrawRecordActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  protected T target;

  private View view2131755143;

  private View view2131755186;

  private View view2131755184;

  private View view2131755185;

  @UiThread
  public MyWithdrawRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up once, cast into its field when there is
    // one, and given a listener.
    View view;
    target.tvNoContentTip = Utils.findRequiredViewAsType(source, R.id.tv_no_content_tip, "field 'tvNoContentTip'", TextView.class);
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'noContentTv'", TextView.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.no_content_ll, "field 'noContentLl'", LinearLayout.class);
    target.loadMoreListview = Utils.findRequiredViewAsType(source, R.id.load_more_listview, "field 'loadMoreListview'", PullUpLoadMoreListView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131755143 = view;
    // The debouncing listener ignores a repeat click until its reset runs on the main thread, then
    // forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_opt, "field 'rightOpt' and method 'onClick'");
    target.rightOpt = Utils.castView(view, R.id.right_opt, "field 'rightOpt'", TextView.class);
    view2131755186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_title_bg, "field 'publicTitleBg' and method 'onClick'");
    target.publicTitleBg = Utils.castView(view, R.id.public_title_bg, "field 'publicTitleBg'", RelativeLayout.class);
    view2131755184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back has no field in the activity, so it only gets a listener, and the view is kept so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131755185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNoContentTip = null;
    target.noContentTv = null;
    target.noContentLl = null;
    target.loadMoreListview = null;
    target.title = null;
    target.rightOpt = null;
    target.publicTitleBg = null;

    // Removing each listener drops the view's reference back to the target before the stored view
    // is cleared.
    view2131755143.setOnClickListener(null);
    view2131755143 = null;
    view2131755186.setOnClickListener(null);
    view2131755186 = null;
    view2131755184.setOnClickListener(null);
    view2131755184 = null;
    view2131755185.setOnClickListener(null);
    view2131755185 = null;

    // Cleared last, so a later unbind fails at the guard above.
    this.target = null;
  }
}
