/*
 * Connects an OfficialNotificationAdapter.ViewHolder to the views of one inflated row. The
 * constructor looks up each view by id in source, casts it and stores it in the holder's field.
 * For the icon, the title and the row container, it also attaches a click listener that forwards
 * to the holder's onViewClicked. Those three clickable views are kept here so that unbind can
 * remove their listeners again. unbind may run once, and after it the holder's view fields are
 * null.
 */
package com.zalralio.notification.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OfficialNotificationAdapter$ViewHolder_ViewBinding<T extends OfficialNotificationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131756362;

  private View view2131756363;

  private View view2131756360;

  @UiThread
  public OfficialNotificationAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method in the given text when the
    // layout lacks the id, so a layout missing any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    view2131756362 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMessageTitle, "field 'tvMessageTitle' and method 'onViewClicked'");
    target.tvMessageTitle = Utils.castView(view, R.id.tvMessageTitle, "field 'tvMessageTitle'", TextView.class);
    view2131756363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tvMessageContent, "field 'tvMessageContent'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tvMessageTime, "field 'tvMessageTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_view, "field 'rlItemView' and method 'onViewClicked'");
    target.rlItemView = Utils.castView(view, R.id.rl_item_view, "field 'rlItemView'", RelativeLayout.class);
    view2131756360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.tvMessageTime = null;
    target.rlItemView = null;
    target.ivVideoPic = null;

    view2131756362.setOnClickListener(null);
    view2131756362 = null;
    view2131756363.setOnClickListener(null);
    view2131756363 = null;
    view2131756360.setOnClickListener(null);
    view2131756360 = null;

    this.target = null;
  }
}
