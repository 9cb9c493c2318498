/*
 * Connects the five views of one user search row to the fields of a
 * SearchUserAdapter.MyViewHolder, and later releases them. The constructor looks up each field in
 * the row view by id and keeps a reference to the holder. unbind clears those fields again. It
 * must follow the constructor and may run only once.
 */
package com.zalralio.aa.searchView.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.amessage.weight.message.CircleImageView;

public class SearchUserAdapter$MyViewHolder_ViewBinding<T extends SearchUserAdapter.MyViewHolder>
        implements Unbinder {

    protected T target;

    @UiThread
    public SearchUserAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target ;
        // Each lookup finds the view with this id under source and casts it to the given class. If
        // the view is missing, the quoted text names the field in the error that ButterKnife
        // raises.
        target.mSearchUserItemHedadCiv = Utils.findRequiredViewAsType(source, R.id.search_user_item_head_civ, "field 'mSearchUserItemHedadCiv'", CircleImageView.class);
        target.mSearchUserItemTv = Utils.findRequiredViewAsType(source, R.id.search_user_item_tv, "field 'mSearchUserItemTv'", TextView.class);
        target.mSearchUserItemFansNumTv = Utils.findRequiredViewAsType(source, R.id.search_user_item_fans_num_tv, "field 'mSearchUserItemFansNumTv'", TextView.class);
        target.mUserItemWatchTv = Utils.findRequiredViewAsType(source, R.id.search_user_item_watch_tv, "field 'mUserItemWatchTv'", TextView.class);
        target.mSearchUserAddIv = Utils.findRequiredViewAsType(source, R.id.search_user_add_iv, "field 'mSearchUserAddIv'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails loudly instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mSearchUserItemHedadCiv = null;
        target.mSearchUserItemTv = null;
        target.mSearchUserItemFansNumTv = null;
        target.mUserItemWatchTv = null;
        target.mSearchUserAddIv = null;

        // Dropping the holder reference is what lets the null check above catch a repeated unbind.
        this.target = null;
    }
}
