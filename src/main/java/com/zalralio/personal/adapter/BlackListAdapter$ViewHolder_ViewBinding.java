/*
 * Binds the three views of a black-list row to the fields of BlackListAdapter.ViewHolder and
 * clears them again. The constructor finds each view by id in the row's root view and casts it to
 * the field's type. unbind sets those fields back to null and drops the target, so it can run only
 * once per binding.
 */
package com.zalralio.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlackListAdapter$ViewHolder_ViewBinding<T extends BlackListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BlackListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.friend_icon, "field 'circleImageView'", CircleImageView.class);
    target.friendNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'friendNickName'", TextView.class);
    target.cancelDropFriend = Utils.findRequiredViewAsType(source, R.id.btn_cancel_drop_black, "field 'cancelDropFriend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleImageView = null;
    target.friendNickName = null;
    target.cancelDropFriend = null;

    this.target = null;
  }
}
