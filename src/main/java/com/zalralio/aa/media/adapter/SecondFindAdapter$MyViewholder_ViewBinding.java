/*
 * Butter Knife binding for SecondFindAdapter.MyViewholder: the constructor finds the five row
 * views by id in the inflated item and stores them in the holder's fields, and unbind() sets those
 * fields and its own target to null. Lookups go through Utils.findRequiredViewAsType, which throws
 * when an id is absent or the view has another type, so the layout ids and the holder fields must
 * stay in step.
 */
package com.zalralio.aa.media.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class SecondFindAdapter$MyViewholder_ViewBinding<T extends SecondFindAdapter.MyViewholder> implements Unbinder {
  protected T target;

  @UiThread
  public SecondFindAdapter$MyViewholder_ViewBinding(T target, View source) {
    this.target = target;

    target.mFindItemBigRv = Utils.findRequiredViewAsType(source, R.id.find_item_big_rv, "field 'mFindItemBigRv'", RecyclerView.class);
    target.mFindItemSmallRv = Utils.findRequiredViewAsType(source, R.id.find_item_small_rv, "field 'mFindItemSmallRv'", RecyclerView.class);
    target.mFindItemSolidTv = Utils.findRequiredViewAsType(source, R.id.find_item_solid_tv, "field 'mFindItemSolidTv'", TextView.class);
    target.mFindItemTv = Utils.findRequiredViewAsType(source, R.id.find_item_tv, "field 'mFindItemTv'", TextView.class);
    target.mFindItemFl = Utils.findRequiredViewAsType(source, R.id.find_item_fl, "field 'mFindItemFl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind() call fails here instead of
    // passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFindItemBigRv = null;
    target.mFindItemSmallRv = null;
    target.mFindItemSolidTv = null;
    target.mFindItemTv = null;
    target.mFindItemFl = null;

    this.target = null;
  }
}
