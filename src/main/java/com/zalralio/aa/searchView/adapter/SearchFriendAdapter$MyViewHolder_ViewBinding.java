/*
 * Fills the avatar and name fields of SearchFriendAdapter.MyViewHolder from a row's item view and
 * clears them again in unbind. Both lookups are required, so a row layout without either id, or
 * with the wrong view type, throws while binding.
 */
package com.zalralio.aa.searchView.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.amessage.weight.message.CircleImageView;

public class SearchFriendAdapter$MyViewHolder_ViewBinding<T extends SearchFriendAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFriendAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchFriendItemHedadCiv = Utils.findRequiredViewAsType(source, R.id.search_friend_item_hedad_civ, "field 'mSearchFriendItemHedadCiv'", CircleImageView.class);
    target.mSearchFriendItemTv = Utils.findRequiredViewAsType(source, R.id.search_friend_item_tv, "field 'mSearchFriendItemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchFriendItemHedadCiv = null;
    target.mSearchFriendItemTv = null;

    this.target = null;
  }
}
