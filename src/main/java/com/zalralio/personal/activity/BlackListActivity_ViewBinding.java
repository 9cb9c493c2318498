/*
 * Binds the black-list screen's views into a BlackListActivity for ButterKnife. The constructor
 * looks up each view in source, assigns it to the target's fields, and sets debounced click
 * listeners that forward to target.onClick. It keeps its own references to the clickable views so
 * that unbind can remove those listeners. unbind must be called exactly once, after construction.
 */
package com.zalralio.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class BlackListActivity_ViewBinding<T extends BlackListActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, so a null value marks a binding that has already been
   * released.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View titleView;

  private View rightOptView;

  private View publicTitleBgView;

  private View ivBackView;

  @UiThread
  public BlackListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvNoContentTip = Utils.findRequiredViewAsType(source, R.id.tv_no_content_tip, "field 'tvNoContentTip'", TextView.class);
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'noContentTv'", TextView.class);
    target.noContentLl = Utils.findRequiredViewAsType(source, R.id.no_content_ll, "field 'noContentLl'", LinearLayout.class);
    View view;
    // A single lookup serves both the title field and its click listener.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_opt, "field 'rightOpt' and method 'onClick'");
    target.rightOpt = Utils.castView(view, R.id.right_opt, "field 'rightOpt'", TextView.class);
    rightOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_title_bg, "field 'publicTitleBg' and method 'onClick'");
    target.publicTitleBg = Utils.castView(view, R.id.public_title_bg, "field 'publicTitleBg'", RelativeLayout.class);
    publicTitleBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blackList = Utils.findRequiredViewAsType(source, R.id.blacklist, "field 'blackList'", ListView.class);
    // iv_back has no field on the target, so only ivBackView holds it, for removing the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNoContentTip = null;
    target.noContentTv = null;
    target.noContentLl = null;
    target.title = null;
    target.rightOpt = null;
    target.publicTitleBg = null;
    target.blackList = null;

    // Removing each listener drops the reference that the anonymous listener holds to target.
    titleView.setOnClickListener(null);
    titleView = null;
    rightOptView.setOnClickListener(null);
    rightOptView = null;
    publicTitleBgView.setOnClickListener(null);
    publicTitleBgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
