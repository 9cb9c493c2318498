/*
 * Connects the layout of MyChallengeActivity to its fields. The constructor looks up the title,
 * back button and list by id, stores them in the target, and sends back-button clicks to
 * onViewClicked. unbind clears those fields and the listener. After one unbind the binding is
 * empty, and a second call throws IllegalStateException.
 */
package com.zalralio.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.friend.view.PullUpLoadMoreListView;

public class MyChallengeActivity_ViewBinding<T extends MyChallengeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the left_back view so that unbind can detach its click listener.
   */
  private View view2131755488;

  @UiThread
  public MyChallengeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // One lookup serves both the leftBack field and the click binding. findRequiredView throws if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    view2131755488 = view;
    // DebouncingOnClickListener ignores a click that arrives straight after another one, which
    // stops a double tap from calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myChallengeList = Utils.findRequiredViewAsType(source, R.id.my_challenge_list, "field 'myChallengeList'", PullUpLoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call fails instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.leftBack = null;
    target.myChallengeList = null;

    view2131755488.setOnClickListener(null);
    view2131755488 = null;

    this.target = null;
  }
}
