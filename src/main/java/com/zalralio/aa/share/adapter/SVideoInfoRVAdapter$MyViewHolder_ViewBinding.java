/*
 * Binds the six views of one video row to the holder's fields: the constructor looks each one up
 * by id in the row view and casts it to the field's type, and unbind() sets them back to null.
 * unbind() can run once per binding; a second call finds target null and throws.
 */
package com.zalralio.aa.share.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;

public class SVideoInfoRVAdapter$MyViewHolder_ViewBinding<T extends SVideoInfoRVAdapter.MyViewHolder> implements Unbinder {
  /**
   * Held until unbind() and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public SVideoInfoRVAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the row view or the view has a different type, so a layout mismatch shows up when the row is
    // created.
    target.mVideoIItemMyPlayer = Utils.findRequiredViewAsType(source, R.id.video_i_item_my_player, "field 'mVideoIItemMyPlayer'", MyJZVideoPlayerStandard.class);
    target.mVideoIItemCollectedNumTv = Utils.findRequiredViewAsType(source, R.id.video_i_item_collected_num_tv, "field 'mVideoIItemCollectedNumTv'", TextView.class);
    target.mVideoIItemCollectionIv = Utils.findRequiredViewAsType(source, R.id.video_i_item_collection_iv, "field 'mVideoIItemCollectionIv'", ImageView.class);
    target.mCommentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'mCommentLl'", DrawableTextView.class);
    target.mRewardLl = Utils.findRequiredViewAsType(source, R.id.reward_ll, "field 'mRewardLl'", DrawableTextView.class);
    target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoIItemMyPlayer = null;
    target.mVideoIItemCollectedNumTv = null;
    target.mVideoIItemCollectionIv = null;
    target.mCommentLl = null;
    target.mRewardLl = null;
    target.mShareLl = null;

    // Dropping the reference lets the holder be collected and marks this binding as spent.
    this.target = null;
  }
}
