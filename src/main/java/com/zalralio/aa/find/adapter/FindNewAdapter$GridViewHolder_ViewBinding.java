/*
 * Binds a GridViewHolder to its row in the same way as the picture variant, but with fewer views.
 * Four views are looked up and stored in the holder. Only topicPic and iconTextView get debounced
 * click listeners, which forward to onViewClicked. unbind clears the fields, detaches those two
 * listeners and marks the binding as released.
 */
package com.zalralio.aa.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalralio.R;
import com.zalralio.widget.IconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindNewAdapter$GridViewHolder_ViewBinding<T extends FindNewAdapter.GridViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from this view after the holder field is gone;
   * topicPicView serves the same purpose.
   */
  private View iconTextViewView;

  private View topicPicView;

  /**
   * A missing id or a mismatched view type throws while the row is being created, and the message
   * names the field.
   */
  @UiThread
  public FindNewAdapter$GridViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iconTextView, "field 'iconTextView' and method 'onViewClicked'");
    target.iconTextView = Utils.castView(view, R.id.iconTextView, "field 'iconTextView'", IconTextView.class);
    iconTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'userIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.topicPic, "field 'topicPic' and method 'onViewClicked'");
    target.topicPic = Utils.castView(view, R.id.topicPic, "field 'topicPic'", ImageView.class);
    topicPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFindSimpleView = Utils.findRequiredViewAsType(source, R.id.find_simple_view, "field 'mFindSimpleView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconTextView = null;
    target.userIcon = null;
    target.topicPic = null;
    target.mFindSimpleView = null;

    iconTextViewView.setOnClickListener(null);
    iconTextViewView = null;
    topicPicView.setOnClickListener(null);
    topicPicView = null;

    this.target = null;
  }
}
