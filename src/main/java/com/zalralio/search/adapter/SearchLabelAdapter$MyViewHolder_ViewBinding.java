/*
 * Looks up six required child views in a search result row and assigns them to a
 * SearchLabelAdapter.MyViewHolder, then clears them again on unbind. Each lookup throws if the id
 * is missing or the view has another type, and the message names the field that failed. No
 * listeners are set here, so unbind only nulls the fields and then its own target reference, after
 * which a further call throws.
 */
package com.zalralio.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchLabelAdapter$MyViewHolder_ViewBinding<T extends SearchLabelAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchLabelAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The row layout must contain all six ids, because a missing view fails at bind time and not
    // when the field is first used.
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'tv_nickname'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.searchVideo = Utils.findRequiredViewAsType(source, R.id.search_video, "field 'searchVideo'", ImageView.class);
    target.ll_taglist = Utils.findRequiredViewAsType(source, R.id.ll_taglist, "field 'll_taglist'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nickname = null;
    target.tv_category = null;
    target.tv_level = null;
    target.searchVideo = null;
    target.ll_taglist = null;
    target.icon = null;

    this.target = null;
  }
}
