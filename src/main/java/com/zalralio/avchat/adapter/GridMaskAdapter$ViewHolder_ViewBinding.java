/*
 * Binds the four child views of a mask grid row onto a GridMaskAdapter.ViewHolder and later clears
 * them. The constructor looks up each view by id in the row view and stores it in the holder's
 * public field. unbind nulls those fields and drops the holder, and may run only once.
 */
package com.zalralio.avchat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.login.widget.RoundProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class GridMaskAdapter$ViewHolder_ViewBinding<T extends GridMaskAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GridMaskAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.mask_icon, "field 'circleImageView'", CircleImageView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.video_dw = Utils.findRequiredViewAsType(source, R.id.video_dw, "field 'video_dw'", ImageView.class);
    target.maskSelect = Utils.findRequiredViewAsType(source, R.id.mask_select, "field 'maskSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleImageView = null;
    target.roundProgressBar = null;
    target.video_dw = null;
    target.maskSelect = null;

    this.target = null;
  }
}
