/*
 * Fills the avatar, row layout and name fields of a FindTalentItemAdapter row holder from its row
 * view, and nulls them again in unbind.
 */
package com.zalralio.aa.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.imageView.ClickCircleImageView;

public class FindTalentItemAdapter$MyViewHolder_ViewBinding<T extends FindTalentItemAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FindTalentItemAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a ClickCircleImageView; the quoted field name is used
    // in that error message.
    target.mFindTalentItemCIv = Utils.findRequiredViewAsType(source, R.id.find_talent_item_cIv, "field 'mFindTalentItemCIv'", ClickCircleImageView.class);
    target.mFindTalentItemLl = Utils.findRequiredViewAsType(source, R.id.find_talent_item_ll, "field 'mFindTalentItemLl'", LinearLayout.class);
    target.mFindTalentItemTv = Utils.findRequiredViewAsType(source, R.id.find_talent_item_tv, "field 'mFindTalentItemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFindTalentItemCIv = null;
    target.mFindTalentItemLl = null;
    target.mFindTalentItemTv = null;

    this.target = null;
  }
}
