/*
 * Copies views out of an inflated header row into the fields of a HeadHolder, and clears them
 * again later. The constructor resolves each field with Utils.findRequiredViewAsType, which throws
 * an IllegalStateException naming the field when its id is missing or the view has another type,
 * so the header layout must contain all ten ids. unbind may run only once per binding: it nulls
 * every field and then the stored holder, and a second call throws.
 */
package com.zalralio.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalralio.R;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.VideoInfoJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.ui.CountDownView;

public class FindDetailAdapter$HeadHolder_ViewBinding<T extends FindDetailAdapter.HeadHolder> implements Unbinder {
   /**
    * The holder whose fields this binding fills. unbind sets it to null, which is how a repeated
    * unbind is detected.
    */
   protected T target;

   @UiThread
   public FindDetailAdapter$HeadHolder_ViewBinding(T target, View source) {
      this.target = target;
      // The quoted string only goes into the error message when the lookup fails. The class
      // argument sets the type the view must have.
      target.mFindHeadItemSurfaceView = Utils.findRequiredViewAsType(source, R.id.find_head_item_surface_view, "field 'mFindHeadItemSurfaceView'", VideoInfoJZVideoPlayerStandard.class);
      target.mFindHeadItemTitleTv = Utils.findRequiredViewAsType(source, R.id.find_head_item_title_tv, "field 'mFindHeadItemTitleTv'", TextView.class);
      target.mFindHeadItemAnswerItem = Utils.findRequiredViewAsType(source, R.id.find_head_item_answer_item, "field 'mFindHeadItemAnswerItem'", TextView.class);
      target.mFindHeadItemDescriptionTv = Utils.findRequiredViewAsType(source, R.id.find_head_item_description_tv, "field 'mFindHeadItemDescriptionTv'", TextView.class);
      target.mFindHeadItemLl = Utils.findRequiredViewAsType(source, R.id.find_head_item_ll, "field 'mFindHeadItemLl'", LinearLayout.class);
      target.mFindHeadItemRewardCoinTv = Utils.findRequiredViewAsType(source, R.id.find_head_item_reward_coin_tv, "field 'mFindHeadItemRewardCoinTv'", TextView.class);
      target.mFindHeadItemRewardll = Utils.findRequiredViewAsType(source, R.id.head_item_reward_ll, "field 'mFindHeadItemRewardll'", LinearLayout.class);
      target.mFindHeadPlayTv = Utils.findRequiredViewAsType(source, R.id.find_detail_play_iv, "field 'mFindHeadPlayTv'", ImageView.class);
      target.mFindHeadItemCountDownView = Utils.findRequiredViewAsType(source, R.id.find_head_item_count_down_view, "field 'mFindHeadItemCountDownView'", CountDownView.class);
      target.mHeadSimpleView = Utils.findRequiredViewAsType(source, R.id.head_simple_view, "field 'mHeadSimpleView'", SimpleDraweeView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A null target means unbind already ran on this binding, so the call fails loudly instead
      // of doing nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.mFindHeadItemSurfaceView = null;
         target.mFindHeadItemTitleTv = null;
         target.mFindHeadItemAnswerItem = null;
         target.mFindHeadItemDescriptionTv = null;
         target.mFindHeadItemLl = null;
         target.mFindHeadItemRewardCoinTv = null;
         target.mFindHeadItemRewardll = null;
         target.mFindHeadPlayTv = null;
         target.mFindHeadItemCountDownView = null;
         target.mHeadSimpleView = null;
         // Cleared last, after the fields, so any later unbind reaches the exception above.
         this.target = null;
      }
   }
}
