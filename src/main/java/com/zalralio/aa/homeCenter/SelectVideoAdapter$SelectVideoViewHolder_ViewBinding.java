/*
 * Binds the four views of a select-video row to its holder's fields and clears them again in
 * unbind. The binding keeps the holder in target between the two calls.
 */
package com.zalralio.aa.homeCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.SelVideoPlayerStandard;
import com.zalralio.widget.IconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectVideoAdapter$SelectVideoViewHolder_ViewBinding<T extends SelectVideoAdapter.SelectVideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectVideoAdapter$SelectVideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view is of
    // another type. The quoted text names the field in that error.
    target.mSelVideoItemQuestionTitleTv = Utils.findRequiredViewAsType(source, R.id.sel_video_item_question_title_tv, "field 'mSelVideoItemQuestionTitleTv'", IconTextView.class);
    target.mSelVideoItemJzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.sel_video_item_jz_video_player, "field 'mSelVideoItemJzVideoPlayer'", SelVideoPlayerStandard.class);
    target.mSelVideoItemHeadIv = Utils.findRequiredViewAsType(source, R.id.sel_video_item_head_iv, "field 'mSelVideoItemHeadIv'", CircleImageView.class);
    target.mSelVideoItemNameTv = Utils.findRequiredViewAsType(source, R.id.sel_video_name_tv, "field 'mSelVideoItemNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelVideoItemQuestionTitleTv = null;
    target.mSelVideoItemJzVideoPlayer = null;
    target.mSelVideoItemHeadIv = null;
    target.mSelVideoItemNameTv = null;

    // Dropping the reference also marks the binding as cleared for the check above.
    this.target = null;
  }
}
