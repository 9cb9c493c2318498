/*
 * Binds ChooseYourLabelActivity's title, right-side action and list views by id into its public
 * fields. Clicks on the right-side action are sent to toHomePage through a debouncing listener.
 * unbind clears the fields and the listener, and calling it a second time throws.
 */
package com.zalralio.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class ChooseYourLabelActivity_ViewBinding<T extends ChooseYourLabelActivity> implements Unbinder {
  protected T target;

  private View rightOptView;

  @UiThread
  public ChooseYourLabelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // The same view serves as the tvRightOpt field and as the click source, so it is kept in
    // rightOptView for unbind.
    view = Utils.findRequiredView(source, R.id.right_opt, "field 'tvRightOpt' and method 'toHomePage'");
    target.tvRightOpt = Utils.castView(view, R.id.right_opt, "field 'tvRightOpt'", TextView.class);
    rightOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHomePage(p0);
      }
    });
    target.labelContentList = Utils.findRequiredViewAsType(source, R.id.label_content_list, "field 'labelContentList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this guard makes a repeated call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRightOpt = null;
    target.labelContentList = null;

    rightOptView.setOnClickListener(null);
    rightOptView = null;

    this.target = null;
  }
}
