/*
 * Fills the six view fields of a grid-row ViewHolder from its inflated row and clears them on
 * unbind. The lookup rule is the same as for the header: each id must exist with the stated type,
 * or the constructor throws and names the field.
 */
package com.zalralio.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class FindDetailAdapter$ViewHolder_ViewBinding<T extends FindDetailAdapter.ViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public FindDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.urlGif = Utils.findRequiredViewAsType(source, R.id.url_gif, "field 'urlGif'", ImageView.class);
      target.mTextView = Utils.findRequiredViewAsType(source, R.id.find_tizhu_tv, "field 'mTextView'", TextView.class);
      target.mFindItemItemTv = Utils.findRequiredViewAsType(source, R.id.find_item_item_tv, "field 'mFindItemItemTv'", TextView.class);
      target.mFindItemItemLikeTv = Utils.findRequiredViewAsType(source, R.id.find_item_item_like_tv, "field 'mFindItemItemLikeTv'", TextView.class);
      target.mFindItemItemCoinTv = Utils.findRequiredViewAsType(source, R.id.find_item_item_coin_tv, "field 'mFindItemItemCoinTv'", TextView.class);
      // find_item_item_num is an ImageView, and the adapter sets drawables on it, not text.
      target.mFindItemItemNumIv = Utils.findRequiredViewAsType(source, R.id.find_item_item_num, "field 'mFindItemItemNumIv'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A null target means the fields were already cleared, so a second unbind throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.urlGif = null;
         target.mTextView = null;
         target.mFindItemItemTv = null;
         target.mFindItemItemLikeTv = null;
         target.mFindItemItemCoinTv = null;
         target.mFindItemItemNumIv = null;
         // Dropped after the fields, so the null check above catches any later call.
         this.target = null;
      }
   }
}
