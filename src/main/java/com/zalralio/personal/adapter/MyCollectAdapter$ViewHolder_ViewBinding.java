/*
 * Binds the image and two text fields of a MyCollectAdapter.ViewHolder from a row view and routes
 * clicks on the cardview to the holder's onViewClicked. unbind reverses both steps and can run
 * only once.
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

public class MyCollectAdapter$ViewHolder_ViewBinding<T extends MyCollectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View cardview;

  @UiThread
  public MyCollectAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvEarnCoin = Utils.findRequiredViewAsType(source, R.id.tv_earn_coin, "field 'tvEarnCoin'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cardview, "method 'onViewClicked'");
    cardview = view;
    // Clicks that arrive before the debouncing listener re-enables itself on the main thread are
    // ignored, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoImg = null;
    target.tvLikeCount = null;
    target.tvEarnCoin = null;

    // The listener is detached before the reference is dropped, so the view no longer holds the
    // target through the anonymous listener.
    cardview.setOnClickListener(null);
    cardview = null;

    this.target = null;
  }
}
