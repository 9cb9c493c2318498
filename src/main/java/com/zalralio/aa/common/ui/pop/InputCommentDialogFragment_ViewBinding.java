/*
 * Fills the dialog fragment's view fields from a source view and wires the emoticon icon's clicks
 * to onViewClicked; unbind later clears them all. Each lookup is required, so a layout missing an
 * id fails in the constructor with a message naming the quoted field.
 */
package com.zalralio.aa.common.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.zalralio.R;
import com.zalralio.aa.common.ui.edittext.MutilSendEditText;

public class InputCommentDialogFragment_ViewBinding<T extends InputCommentDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View commentInputIvView;

  @UiThread
  public InputCommentDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCommentInputEt = Utils.findRequiredViewAsType(source, R.id.comment_input_et, "field 'mCommentInputEt'", MutilSendEditText.class);
    view = Utils.findRequiredView(source, R.id.comment_input_iv, "field 'mCommentInputIv' and method 'onViewClicked'");
    target.mCommentInputIv = Utils.castView(view, R.id.comment_input_iv, "field 'mCommentInputIv'", ImageView.class);
    commentInputIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mInputEmoticonView = Utils.findRequiredViewAsType(source, R.id.input_emoticon_view, "field 'mInputEmoticonView'", EmoticonPickerView.class);
    target.mCommentInputSendTv = Utils.findRequiredViewAsType(source, R.id.comment_input_send_tv, "field 'mCommentInputSendTv'", TextView.class);
    target.mRtEmptyTV = Utils.findRequiredViewAsType(source, R.id.rt_empty, "field 'mRtEmptyTV'", TextView.class);
    target.mInputLinearLayout = Utils.findRequiredViewAsType(source, R.id.input_linear_layout, "field 'mInputLinearLayout'", LinearLayout.class);
    target.mCommentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.comment_relative_layout, "field 'mCommentRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentInputEt = null;
    target.mCommentInputIv = null;
    target.mInputEmoticonView = null;
    target.mCommentInputSendTv = null;
    target.mRtEmptyTV = null;
    target.mInputLinearLayout = null;
    target.mCommentRelativeLayout = null;

    // Removing the listener drops its reference to the target as well.
    commentInputIvView.setOnClickListener(null);
    commentInputIvView = null;

    this.target = null;
  }
}
