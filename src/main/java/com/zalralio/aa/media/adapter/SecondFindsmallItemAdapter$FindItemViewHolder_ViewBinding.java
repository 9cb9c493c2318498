/*
 * Looks up the card, image and text views of a FindItemViewHolder's layout by id and stores them
 * on the holder's fields, then sets those fields back to null when unbind runs. Unbind can run
 * only once per binding, because the first call clears target and a second call throws.
 */
package com.zalralio.aa.media.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class SecondFindsmallItemAdapter$FindItemViewHolder_ViewBinding<T extends SecondFindsmallItemAdapter.FindItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SecondFindsmallItemAdapter$FindItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // fails here at bind time rather than as a null later.
        target.mFindItemCardView = Utils.findRequiredViewAsType(source, R.id.find_item_card_view, "field 'mFindItemCardView'", CardView.class);
        target.mFindItemIv = Utils.findRequiredViewAsType(source, R.id.find_item_iv, "field 'mFindItemIv'", ImageView.class);
        target.mFindItemTv = Utils.findRequiredViewAsType(source, R.id.find_item_tv, "field 'mFindItemTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFindItemCardView = null;
        target.mFindItemIv = null;
        target.mFindItemTv = null;

        // Clearing target is what makes a repeated unbind fail the check above.
        this.target = null;
    }
}
