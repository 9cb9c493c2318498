/*
 * Looks up the topic title, join count and container views of one topic row inside the row's root
 * view and stores them in the holder's fields. unbind clears them again. The fields are usable
 * from construction until the single unbind call.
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

public class SearchTopicAdapter$MyViewHolder_ViewBinding<T extends SearchTopicAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchTopicAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent from source or the
        // view has another type, so a layout that drops one of these ids fails when the row is
        // built.
        target.mSearchTopicItemTopicTv = Utils.findRequiredViewAsType(source, R.id.search_topic_item_topic_tv, "field 'mSearchTopicItemTopicTv'", TextView.class);
        target.mSearchTopicItemJoinNumTv = Utils.findRequiredViewAsType(source, R.id.search_topic_item_join_num_tv, "field 'mSearchTopicItemJoinNumTv'", TextView.class);
        target.mSearchTopicItemLlContainer = Utils.findRequiredViewAsType(source, R.id.search_topic_item_ll_container, "field 'mSearchTopicItemLlContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchTopicItemTopicTv = null;
        target.mSearchTopicItemJoinNumTv = null;
        target.mSearchTopicItemLlContainer = null;

        this.target = null;
    }
}
