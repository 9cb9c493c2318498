/*
 * Binds MatchFragment's view fields to views found under a source view, and sends clicks on six
 * views to the fragment's onClick. The constructor does every lookup at once and throws if a
 * required id is missing. It keeps each clickable view in a private field so unbind can later
 * detach that view's listener. unbind clears the fragment's fields, then the listeners, then
 * target, so calling it a second time throws.
 */
package com.zalralio.matching.fragment;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.matching.view.GifView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchFragment_ViewBinding<T extends MatchFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind. That null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of the six view fields holds one clickable view, only so unbind can remove its listener.
   */
  private View view2131755456;

  private View view2131755458;

  private View view2131755453;

  private View view2131755457;

  private View view2131755461;

  private View view2131755469;

  @UiThread
  public MatchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts the result. The quoted text
    // appears only in the error thrown when the view is missing or has another type.
    target.glSf = Utils.findRequiredViewAsType(source, R.id.glsv, "field 'glSf'", GLSurfaceView.class);
    // A view that is both a field and a click target is fetched as a plain View first. The same
    // object is then kept for unbind and, once cast, stored in the fragment field.
    view = Utils.findRequiredView(source, R.id.meet_mask, "field 'meetMask' and method 'onClick'");
    target.meetMask = Utils.castView(view, R.id.meet_mask, "field 'meetMask'", ImageView.class);
    view2131755456 = view;
    // Every listener forwards to the single target.onClick, which must tell the views apart by id.
    // The debouncing base filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zcHead = Utils.findRequiredViewAsType(source, R.id.zc_head, "field 'zcHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llHisTag = Utils.findRequiredViewAsType(source, R.id.ll_histag, "field 'llHisTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.meet_camera, "field 'meetCamera' and method 'onClick'");
    target.meetCamera = Utils.castView(view, R.id.meet_camera, "field 'meetCamera'", ImageView.class);
    view2131755458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.giftImageView = Utils.findRequiredViewAsType(source, R.id.gift_image_view, "field 'giftImageView'", GifView.class);
    target.hvHisTag = Utils.findRequiredViewAsType(source, R.id.hv_his_tag, "field 'hvHisTag'", HorizontalScrollView.class);
    target.rlPreviewMatching = Utils.findRequiredViewAsType(source, R.id.rl_preview_matching, "field 'rlPreviewMatching'", RelativeLayout.class);
    target.rlMatchingLayout = Utils.findRequiredViewAsType(source, R.id.rl_matching_layout, "field 'rlMatchingLayout'", RelativeLayout.class);
    target.rlSuccessLayout = Utils.findRequiredViewAsType(source, R.id.rl_success_layout, "field 'rlSuccessLayout'", RelativeLayout.class);
    target.rlSuccessMatching = Utils.findRequiredViewAsType(source, R.id.rl_success_matching, "field 'rlSuccessMatching'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_match_type, "field 'llMatchType' and method 'onClick'");
    target.llMatchType = Utils.castView(view, R.id.ll_match_type, "field 'llMatchType'", LinearLayout.class);
    view2131755453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_begin_match, tv_wait_match and tv_skip get click handling only. No fragment field points
    // at them.
    view = Utils.findRequiredView(source, R.id.btn_begin_match, "method 'onClick'");
    view2131755457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_match, "method 'onClick'");
    view2131755461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    view2131755469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the old view tree be collected while the fragment itself
    // lives on.
    target.glSf = null;
    target.meetMask = null;
    target.zcHead = null;
    target.tvUserName = null;
    target.tvArea = null;
    target.llHisTag = null;
    target.meetCamera = null;
    target.giftImageView = null;
    target.hvHisTag = null;
    target.rlPreviewMatching = null;
    target.rlMatchingLayout = null;
    target.rlSuccessLayout = null;
    target.rlSuccessMatching = null;
    target.llMatchType = null;

    // Removing the listeners drops each view's link back to target, which the anonymous listeners
    // capture.
    view2131755456.setOnClickListener(null);
    view2131755456 = null;
    view2131755458.setOnClickListener(null);
    view2131755458 = null;
    view2131755453.setOnClickListener(null);
    view2131755453 = null;
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755461.setOnClickListener(null);
    view2131755461 = null;
    view2131755469.setOnClickListener(null);
    view2131755469 = null;

    this.target = null;
  }
}
