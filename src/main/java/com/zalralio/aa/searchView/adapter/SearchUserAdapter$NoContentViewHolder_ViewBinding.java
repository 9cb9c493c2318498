/*
 * Connects the empty-result message and its container to a SearchUserAdapter.NoContentViewHolder
 * and releases them again. It uses the same order as the user-row binding: look the views up in
 * the constructor, then clear them once in unbind.
 */
package com.zalralio.aa.searchView.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class SearchUserAdapter$NoContentViewHolder_ViewBinding<T extends SearchUserAdapter.NoContentViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public SearchUserAdapter$NoContentViewHolder_ViewBinding(T target, View source) {
        this.target = target ;

        // Both ids must exist in the inflated no_content layout, otherwise construction fails
        // here.
        target.mNoContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'mNoContentTv'", TextView.class);
        target.mNoContentLl = Utils.findRequiredViewAsType(source, R.id.no_content_ll, "field 'mNoContentLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mNoContentTv = null;
        target.mNoContentLl = null;

        this.target = null;
    }
}
