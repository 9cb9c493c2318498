/*
 * Fills MessageExpressionFragment's five view fields from a source view and clears them on unbind.
 * Each lookup fails if the id is absent or the view has another type. unbind nulls all five fields
 * and target, so a second call throws IllegalStateException.
 */
package com.zalralio.amessage.dialogFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class MessageExpressionFragment_ViewBinding<T extends MessageExpressionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageExpressionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolboxPagersFace = Utils.findRequiredViewAsType(source, R.id.toolbox_pagers_face, "field 'mToolboxPagersFace'", ViewPager.class);
    target.mFaceDotsContainer = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'mFaceDotsContainer'", LinearLayout.class);
    target.mLlPortrait = Utils.findRequiredViewAsType(source, R.id.ll_portrait, "field 'mLlPortrait'", LinearLayout.class);
    target.mRvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRvGift'", RecyclerView.class);
    // Both the landscape and portrait containers are required, so the layout must contain both at
    // once.
    target.mLlLandscape = Utils.findRequiredViewAsType(source, R.id.ll_landscape, "field 'mLlLandscape'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolboxPagersFace = null;
    target.mFaceDotsContainer = null;
    target.mLlPortrait = null;
    target.mRvGift = null;
    target.mLlLandscape = null;

    this.target = null;
  }
}
