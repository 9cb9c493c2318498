/*
 * Fills the card, image and text fields of a FindItemAdapter row holder from its row view, and
 * clears them again in unbind.
 */
package com.zalralio.aa.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class FindItemAdapter$MyViewHolder_ViewBinding<T extends FindItemAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FindItemAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
    // name appears in that error.
    target.mFindItemItemCardView = Utils.findRequiredViewAsType(source, R.id.find_item_item_card_view, "field 'mFindItemItemCardView'", CardView.class);
    target.mFindItemItemIv = Utils.findRequiredViewAsType(source, R.id.find_item_item_iv, "field 'mFindItemItemIv'", ImageView.class);
    target.mFindItemItemTv = Utils.findRequiredViewAsType(source, R.id.find_item_item_tv, "field 'mFindItemItemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFindItemItemCardView = null;
    target.mFindItemItemIv = null;
    target.mFindItemItemTv = null;

    this.target = null;
  }
}
