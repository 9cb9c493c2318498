/*
 * Connects the add-friend row holder's nickname text, add button and round avatar fields to the
 * views inside a row layout, and clears them again on unbind. The constructor finds each view by
 * id with Butter Knife's required-view lookup. unbind nulls the same three fields and drops the
 * target, so it can run only once per binding.
 */
package com.zalralio.login.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFriendListAdapter$MyViewHolder_ViewBinding<T extends AddFriendListAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddFriendListAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.friend_nickname, "field 'tv_nickname'", TextView.class);
    target.btn_add_friend = Utils.findRequiredViewAsType(source, R.id.add_friend, "field 'btn_add_friend'", Button.class);
    target.ImageView = Utils.findRequiredViewAsType(source, R.id.friend_icon, "field 'ImageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nickname = null;
    target.btn_add_friend = null;
    target.ImageView = null;

    this.target = null;
  }
}
