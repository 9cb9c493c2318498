/*
 * ButterKnife binding that assigns the activity's view pager and bottom-notice text view from the
 * source view by id, failing if either is missing or of the wrong type. unbind nulls both fields
 * and the target.
 */
package com.zalralio.aa.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;

public class VideoInfoActivity_ViewBinding<T extends VideoInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoInfoViewPager = Utils.findRequiredViewAsType(source, R.id.video_info_view_pager, "field 'mVideoInfoViewPager'", CustomViewPager.class);
    target.mVideoInfoAlreadyBottomTv = Utils.findRequiredViewAsType(source, R.id.video_info_already_bottom_tv, "field 'mVideoInfoAlreadyBottomTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoInfoViewPager = null;
    target.mVideoInfoAlreadyBottomTv = null;

    this.target = null;
  }
}
