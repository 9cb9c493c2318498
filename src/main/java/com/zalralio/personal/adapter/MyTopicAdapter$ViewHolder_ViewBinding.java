/*
 * Binds the image and like-count fields of a MyTopicAdapter.ViewHolder from a row view and sends
 * clicks on rl_rootview to the holder's onViewClicked. unbind clears the fields and the listener,
 * and it can run only once.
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

public class MyTopicAdapter$ViewHolder_ViewBinding<T extends MyTopicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View rlRootview;

  @UiThread
  public MyTopicAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Both lookups throw if the row lacks the id or holds a view of a different type there.
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_rootview, "method 'onViewClicked'");
    rlRootview = view;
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

    // Removing the listener first stops the row from keeping the target alive through the
    // anonymous listener.
    rlRootview.setOnClickListener(null);
    rlRootview = null;

    this.target = null;
  }
}
