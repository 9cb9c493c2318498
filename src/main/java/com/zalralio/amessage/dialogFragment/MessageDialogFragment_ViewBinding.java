/*
 * Wires eight views of the message dialog layout into MessageDialogFragment fields and sends
 * clicks on four of them to the fragment's single onViewClicked handler. The constructor resolves
 * each id in the source view and fails if one is absent or has the wrong type. It keeps the four
 * clickable views so unbind can detach their listeners later. unbind clears the fields, removes
 * the listeners and drops target, and a second call throws.
 */
package com.zalralio.amessage.dialogFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.zalralio.R;

public class MessageDialogFragment_ViewBinding<T extends MessageDialogFragment> implements Unbinder {
  protected T target;

  /**
   * These four view references exist only so unbind can remove the click listeners it set.
   */
  private View upImageClickView;

  private View popSendGifView;

  private View popPhotoView;

  private View popExpressionView;

  @UiThread
  public MessageDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The found view is both cast into the field and given a
    // listener.
    View view;
    // The description names both the field and the method so that a missing id reports both in the
    // error. The cast in the next step fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.up_image_view, "field 'mUpImageView' and method 'onViewClicked'");
    target.mUpImageView = Utils.castView(view, R.id.up_image_view, "field 'mUpImageView'", ImageView.class);
    upImageClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is the only argument, and it is what the one shared handler gets to
        // tell the four sources apart.
        target.onViewClicked(p0);
      }
    });
    // The edit text is bound as a field only; no listener is attached to it.
    target.mPopEditText = Utils.findRequiredViewAsType(source, R.id.pop_edit_text, "field 'mPopEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pop_send_gif, "field 'mPopSendGif' and method 'onViewClicked'");
    target.mPopSendGif = Utils.castView(view, R.id.pop_send_gif, "field 'mPopSendGif'", ImageView.class);
    popSendGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_photo, "field 'mPopPhoto' and method 'onViewClicked'");
    target.mPopPhoto = Utils.castView(view, R.id.pop_photo, "field 'mPopPhoto'", ImageView.class);
    popPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_expression, "field 'mPopExpression' and method 'onViewClicked'");
    target.mPopExpression = Utils.castView(view, R.id.pop_expression, "field 'mPopExpression'", ImageView.class);
    popExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPopRecyclerView = Utils.findRequiredViewAsType(source, R.id.pop_recycler_view, "field 'mPopRecyclerView'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    // The picker type comes from the NIM uikit library, so the layout's pop_emoticon_picker_view
    // must be that view class.
    target.mPopEmoticonPickerView = Utils.findRequiredViewAsType(source, R.id.pop_emoticon_picker_view, "field 'mPopEmoticonPickerView'", EmoticonPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUpImageView = null;
    target.mPopEditText = null;
    target.mPopSendGif = null;
    target.mPopPhoto = null;
    target.mPopExpression = null;
    target.mPopRecyclerView = null;
    target.mImageView = null;
    target.mPopEmoticonPickerView = null;

    // The anonymous listeners capture target. Detaching them keeps the views from holding the
    // fragment after unbind.
    upImageClickView.setOnClickListener(null);
    upImageClickView = null;
    popSendGifView.setOnClickListener(null);
    popSendGifView = null;
    popPhotoView.setOnClickListener(null);
    popPhotoView = null;
    popExpressionView.setOnClickListener(null);
    popExpressionView = null;

    this.target = null;
  }
}
