/*
 * Binds the empty-result placeholder's text and container views from the row's root view into the
 * holder, and releases them on unbind. The holder's fields hold views only between construction
 * and the one unbind call.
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

public class SearchTopicAdapter$NoContentViewHolder_ViewBinding<T extends SearchTopicAdapter.NoContentViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchTopicAdapter$NoContentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mNoContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'mNoContentTv'", TextView.class);
        target.mNoContentLl = Utils.findRequiredViewAsType(source, R.id.no_content_ll, "field 'mNoContentLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNoContentTv = null;
        target.mNoContentLl = null;

        // Clearing the reference last makes any later unbind throw, and the binding no longer
        // keeps the holder reachable.
        this.target = null;
    }
}
