/*
 * Connects a HelpPopViewHolder to its row's radio button and image view by resource id, and later
 * clears them. The constructor runs on the UI thread and fails through Butterknife when either
 * view is absent or has another type.
 */
package com.zalralio.ahelpshare.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class HelpPopAdapter$HelpPopViewHolder_ViewBinding<T extends HelpPopAdapter.HelpPopViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HelpPopAdapter$HelpPopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mHelpPopRb = Utils.findRequiredViewAsType(source, R.id.help_pop_rb, "field 'mHelpPopRb'", RadioButton.class);
    target.mHelpPopIv = Utils.findRequiredViewAsType(source, R.id.help_pop_iv, "field 'mHelpPopIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHelpPopRb = null;
    target.mHelpPopIv = null;

    this.target = null;
  }
}
