/*
 * Fills the five view fields of a ReceiveGiftAdapter.ViewHolder from a row view and later clears
 * them. The constructor looks each id up in source and casts it to the field's type. unbind nulls
 * the same fields and then the stored target, so each binding can be unbound once.
 */
package com.zalralio.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReceiveGiftAdapter$ViewHolder_ViewBinding<T extends ReceiveGiftAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReceiveGiftAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class; the quoted
    // text names the field in that error.
    target.friend_icon = Utils.findRequiredViewAsType(source, R.id.friend_icon, "field 'friend_icon'", CircleImageView.class);
    target.tvGiftFrom = Utils.findRequiredViewAsType(source, R.id.tv_gift_from, "field 'tvGiftFrom'", TextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'giftIcon'", ImageView.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvFriendName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind target is null, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friend_icon = null;
    target.tvGiftFrom = null;
    target.tvGiftPrice = null;
    target.giftIcon = null;
    target.tvFriendName = null;

    this.target = null;
  }
}
