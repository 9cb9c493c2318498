/*
 * Binds the two views of a letter-group row onto a MessageClassifyAdapter.ViewHolder and clears
 * them again. The constructor looks up each id inside the row view and fails if one is absent or
 * has another type. unbind nulls both fields and target, so it can run only once per binding.
 */
package com.zalralio.amessage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class MessageClassifyAdapter$ViewHolder_ViewBinding<T extends MessageClassifyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageClassifyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.messageClassifyRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_classify_recyclerview, "field 'messageClassifyRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLetter = null;
    target.messageClassifyRecyclerview = null;

    this.target = null;
  }
}
