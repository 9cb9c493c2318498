/*
 * Binds three views of an original-video card to HisOriginalAdapter.ViewHolder and forwards card
 * clicks to its onViewClicked through a debouncing listener. unbind undoes this: it nulls the
 * fields, removes the card's listener and clears the target, and it throws if called a second
 * time.
 */
package com.zalralio.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class HisOriginalAdapter$ViewHolder_ViewBinding<T extends HisOriginalAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener set in the constructor.
   */
  private View cardView;

  @UiThread
  public HisOriginalAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvEarnCoin = Utils.findRequiredViewAsType(source, R.id.tv_earn_coin, "field 'tvEarnCoin'", TextView.class);
    cardView = Utils.findRequiredView(source, R.id.cardview, "method 'onViewClicked'");
    // Because the listener debounces, a double tap on the card calls onViewClicked only once.
    cardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoImg = null;
    target.tvLikeCount = null;
    target.tvEarnCoin = null;

    cardView.setOnClickListener(null);
    cardView = null;

    this.target = null;
  }
}
