/*
 * Looks up five views of FindFriendActivity by id, including a FindFriendRoundProgressBar, and
 * stores them in the activity's fields. No click listeners are attached, so unbind only nulls
 * those fields and clears the target.
 */
package com.zalralio.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.login.widget.FindFriendRoundProgressBar;

public class FindFriendActivity_ViewBinding<T extends FindFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loginOk = Utils.findRequiredViewAsType(source, R.id.login_ok, "field 'loginOk'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.login_y2 = Utils.findRequiredViewAsType(source, R.id.login_y2, "field 'login_y2'", ImageView.class);
    target.login_y1 = Utils.findRequiredViewAsType(source, R.id.login_y1, "field 'login_y1'", ImageView.class);
    // The lookup casts to FindFriendRoundProgressBar, so the view with this id in the layout must
    // be of that type.
    target.findFriendRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.findroundProgressBar, "field 'findFriendRoundProgressBar'", FindFriendRoundProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this guard makes a repeated call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginOk = null;
    target.tvBack = null;
    target.login_y2 = null;
    target.login_y1 = null;
    target.findFriendRoundProgressBar = null;

    this.target = null;
  }
}
