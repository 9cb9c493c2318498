/*
 * Connects a RecommendViewHolder to the views inside one item layout and later disconnects it. The
 * constructor finds each required view in source and stores it in the matching field of target.
 * For twelve of those views it also keeps a private reference and attaches a click listener that
 * forwards to target.onViewClicked(View). unbind() reverses all of this: it nulls every target
 * field, detaches the twelve listeners and drops target, so a second call throws.
 */
package com.zalralio.aa.share.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalralio.R;
import com.zalralio.aa.common.ui.gif.GifImageView;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.matching.view.GifView;
import com.zalralio.widget.IconTextView;

/**
 * T is bounded by RecommendViewHolder so the constructor can write that class's view fields and
 * call its onViewClicked(View) without casts, and a subclass of the holder can bind through this
 * same class.
 */
public class RecommendViewHolder_ViewBinding<T extends RecommendViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind(); a null value is how unbind() detects
   * that it has already run.
   */
  protected T target;

  /**
   * Each field of this kind keeps one clickable view found in the constructor only so that
   * unbind() can remove its listener later; the twelve fields pair one-to-one with the twelve
   * setOnClickListener calls.
   */
  private View view2131296521;

  private View view2131296552;

  private View view2131297130;

  private View view2131297124;

  private View view2131297126;

  private View view2131297127;

  private View view2131297151;

  private View view2131297081;

  private View view2131297125;

  private View view2131296520;

  private View view2131296942;

  private View view2131298098;

  /**
   * Must run on the UI thread because it touches views. An id missing from source, or a view of
   * another type than the one asked for, throws with a message that includes the field description
   * string, and the fields after the failing one stay unset.
   */
  @UiThread
  public RecommendViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the uncast View long enough to cast it into the
    // target field and to store it in the matching private field.
    View view;
    // Views that get no listener are found and cast in one step; clickable ones use
    // findRequiredView followed by castView, so the uncast View can also be kept for unbind().
    target.mRecommendItemJzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.recommend_item_jz_video_player, "field 'mRecommendItemJzVideoPlayer'", MyJZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.recommend_user_head_iv, "field 'mRecommendUserHeadIv' and method 'onViewClicked'");
    target.mRecommendUserHeadIv = Utils.castView(view, R.id.recommend_user_head_iv, "field 'mRecommendUserHeadIv'", CircleImageView.class);
    view2131296521 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, with that state shared by every such listener, so a fast double tap normally
    // reaches onViewClicked once. The anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_user_sex, "field 'mRecommendUserSex' and method 'onViewClicked'");
    target.mRecommendUserSex = Utils.castView(view, R.id.recommend_user_sex, "field 'mRecommendUserSex'", TextView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_recommend_like_iv, "field 'mHotRecommendLikeIv' and method 'onViewClicked'");
    target.mHotRecommendLikeIv = Utils.castView(view, R.id.hot_recommend_like_iv, "field 'mHotRecommendLikeIv'", ImageView.class);
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHotRecommendLikeTv = Utils.findRequiredViewAsType(source, R.id.hot_recommend_like_tv, "field 'mHotRecommendLikeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hot_recommend_commend_tv, "field 'mHotRecommendCommendTv' and method 'onViewClicked'");
    target.mHotRecommendCommendTv = Utils.castView(view, R.id.hot_recommend_commend_tv, "field 'mHotRecommendCommendTv'", TextView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_recommend_send_gift_tv, "field 'mHotRecommendSendGiftTv' and method 'onViewClicked'");
    target.mHotRecommendSendGiftTv = Utils.castView(view, R.id.hot_recommend_send_gift_tv, "field 'mHotRecommendSendGiftTv'", TextView.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_recommend_share_tv, "field 'mHotRecommendShareTv' and method 'onViewClicked'");
    target.mHotRecommendShareTv = Utils.castView(view, R.id.hot_recommend_share_tv, "field 'mHotRecommendShareTv'", TextView.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_user_name_tv, "field 'mRecommendUserNameTv' and method 'onViewClicked'");
    target.mRecommendUserNameTv = Utils.castView(view, R.id.recommend_user_name_tv, "field 'mRecommendUserNameTv'", TextView.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecommendRl = Utils.findRequiredViewAsType(source, R.id.recommend_rl, "field 'mRecommendRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recommend_item_question_title_tv, "field 'mRecommendItemQuestionTitleTv' and method 'onViewClicked'");
    target.mRecommendItemQuestionTitleTv = Utils.castView(view, R.id.recommend_item_question_title_tv, "field 'mRecommendItemQuestionTitleTv'", IconTextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvHint and mTvBottom are display-only: they are bound but get no listener and no private
    // reference.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hot_recommend_answer_tv, "field 'mHotRecommendAnswerTv' and method 'onViewClicked'");
    target.mHotRecommendAnswerTv = Utils.castView(view, R.id.hot_recommend_answer_tv, "field 'mHotRecommendAnswerTv'", TextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_back_iv, "field 'mRecommendBackIv' and method 'onViewClicked'");
    target.mRecommendBackIv = Utils.castView(view, R.id.recommend_back_iv, "field 'mRecommendBackIv'", ImageView.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecommendGuideIv = Utils.findRequiredViewAsType(source, R.id.recommend_guide_iv, "field 'mRecommendGuideIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_i_comment_fl, "field 'mVideoICommentFl' and method 'onViewClicked'");
    target.mVideoICommentFl = Utils.castView(view, R.id.video_i_comment_fl, "field 'mVideoICommentFl'", FrameLayout.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPopVideoLoadingFl = Utils.findRequiredViewAsType(source, R.id.pop_video_loading_fl, "field 'mPopVideoLoadingFl'", FrameLayout.class);
    // The small and big GIF views are bound as two different classes, GifImageView and GifView, so
    // changing either element's class in the layout means changing the class named here as well.
    target.mHotRecommendGifIv = Utils.findRequiredViewAsType(source, R.id.hot_recommend_small_gif_iv, "field 'mHotRecommendGifIv'", GifImageView.class);
    target.mHotRecommendBigGifIv = Utils.findRequiredViewAsType(source, R.id.hot_recommend_big_gif_iv, "field 'mHotRecommendBigGifIv'", GifView.class);
    target.mEmptyBtn = Utils.findRequiredViewAsType(source, R.id.empty_btn, "field 'mEmptyBtn'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.recommend_simple_view, "field 'mRecommendSimpleView' and method 'onViewClicked'");
    target.mRecommendSimpleView = Utils.castView(view, R.id.recommend_simple_view, "field 'mRecommendSimpleView'", SimpleDraweeView.class);
    view2131298098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind() target is null, so a repeated call throws IllegalStateException
    // instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all twenty-three view fields the constructor filled, so the holder keeps no view
    // references after unbinding.
    target.mRecommendItemJzVideoPlayer = null;
    target.mRecommendUserHeadIv = null;
    target.mRecommendUserSex = null;
    target.mHotRecommendLikeIv = null;
    target.mHotRecommendLikeTv = null;
    target.mHotRecommendCommendTv = null;
    target.mHotRecommendSendGiftTv = null;
    target.mHotRecommendShareTv = null;
    target.mRecommendUserNameTv = null;
    target.mRecommendRl = null;
    target.mRecommendItemQuestionTitleTv = null;
    target.mTvHint = null;
    target.mTvBottom = null;
    target.mHotRecommendAnswerTv = null;
    target.mRecommendBackIv = null;
    target.mRecommendGuideIv = null;
    target.mVideoICommentFl = null;
    target.mPopVideoLoadingFl = null;
    target.mHotRecommendGifIv = null;
    target.mHotRecommendBigGifIv = null;
    target.mEmptyBtn = null;
    target.mRelativeLayout = null;
    target.mRecommendSimpleView = null;

    // Each kept view loses its listener before its reference is dropped; the listener's anonymous
    // class holds target, so leaving it attached would keep the holder reachable from the view.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131298098.setOnClickListener(null);
    view2131298098 = null;

    // Cleared last, so the null check above trips only on calls made after this unbind() has
    // released every field and listener.
    this.target = null;
  }
}
