/*
 * Binds the five views of a comment row to the holder's fields by resource ID and clears them
 * again in unbind. findRequiredViewAsType fails when a view is missing or has the wrong type, and
 * its string argument names the field in that error.
 */
package com.zalralio.aa.share.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.amessage.weight.message.CircleImageView;

public class CommentAdapter$MyViewHolder_ViewBinding<T extends CommentAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommentItemCircle = Utils.findRequiredViewAsType(source, R.id.comment_item_circle, "field 'mCommentItemCircle'", CircleImageView.class);
    target.mCommentItemName = Utils.findRequiredViewAsType(source, R.id.comment_item_name, "field 'mCommentItemName'", TextView.class);
    target.mCommentItemContent = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'mCommentItemContent'", EditText.class);
    target.mCommentItemTime = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'mCommentItemTime'", TextView.class);
    target.mCommentItemRl = Utils.findRequiredViewAsType(source, R.id.comment_item_rl, "field 'mCommentItemRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because it nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentItemCircle = null;
    target.mCommentItemName = null;
    target.mCommentItemContent = null;
    target.mCommentItemTime = null;
    target.mCommentItemRl = null;

    // Dropping the holder reference lets a second unbind be detected.
    this.target = null;
  }
}
