/*
 * Connects each view field of MyViewHolder to a view in the source layout by resource id, and
 * sends clicks on twelve of those views to the holder's single onViewClicked method. The
 * constructor looks up every view and fails if one is absent or has the wrong type. For each
 * clickable view it also keeps the view in a private field. unbind reverses this: it nulls every
 * holder field, removes each click listener through the saved views, and clears target, so it can
 * run only once per binding.
 */
package com.zalralio.aa.media.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.amessage.weight.message.CircleImageView;

public class MyViewHolder_ViewBinding<T extends MyViewHolder> implements Unbinder {
  /**
   * The holder being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the twelve view fields keeps one clickable view so unbind can remove its listener
   * after the holder's own fields have been nulled.
   */
  private View view2131756596;

  private View view2131756597;

  private View view2131755707;

  private View view2131755708;

  private View view2131755709;

  private View view2131756616;

  private View view2131756607;

  private View view2131756609;

  private View view2131756612;

  private View view2131756613;

  private View view2131755684;

  private View view2131756617;

  @UiThread
  public MyViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so that one lookup can be cast into the holder field and also
    // stored for unbind.
    View view;
    // Views without click handling are fetched and type-checked in one call and are not kept by
    // this class.
    target.mDownProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'mDownProgress'", ProgressBar.class);
    target.mVideoIItemMyPlayer = Utils.findRequiredViewAsType(source, R.id.video_i_item_my_player, "field 'mVideoIItemMyPlayer'", MyJZVideoPlayerStandard.class);
    // Clickable views are fetched untyped first and cast in a second step, and the description
    // names both the field and the method so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.video_i_item_collected_num_tv, "field 'mVideoIItemCollectedNumTv' and method 'onViewClicked'");
    target.mVideoIItemCollectedNumTv = Utils.castView(view, R.id.video_i_item_collected_num_tv, "field 'mVideoIItemCollectedNumTv'", TextView.class);
    view2131756596 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while it is still
    // disabled from a previous click, until it re-enables on a later main-thread message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked(View), so the holder must tell the sources
        // apart by the view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_i_item_collection_iv, "field 'mVideoIItemCollectionIv' and method 'onViewClicked'");
    target.mVideoIItemCollectionIv = Utils.castView(view, R.id.video_i_item_collection_iv, "field 'mVideoIItemCollectionIv'", ImageView.class);
    view2131756597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ll, "field 'mCommentLl' and method 'onViewClicked'");
    // The comment, reward and share entries are all bound as DrawableTextView and send clicks to
    // the same handler.
    target.mCommentLl = Utils.castView(view, R.id.comment_ll, "field 'mCommentLl'", DrawableTextView.class);
    view2131755707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_ll, "field 'mRewardLl' and method 'onViewClicked'");
    target.mRewardLl = Utils.castView(view, R.id.reward_ll, "field 'mRewardLl'", DrawableTextView.class);
    view2131755708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "field 'mShareLl' and method 'onViewClicked'");
    target.mShareLl = Utils.castView(view, R.id.share_ll, "field 'mShareLl'", DrawableTextView.class);
    view2131755709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIItemDownBarLl = Utils.findRequiredViewAsType(source, R.id.video_i_item_down_bar_ll, "field 'mVideoIItemDownBarLl'", LinearLayout.class);
    target.mVideoIItemContentTv = Utils.findRequiredViewAsType(source, R.id.video_i_item_content_tv, "field 'mVideoIItemContentTv'", TextView.class);
    // mView1 and mView2 are bound as plain View, so only the existence of the id is checked, not
    // its type.
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mVideoIItemMidTabLayout = Utils.findRequiredViewAsType(source, R.id.video_i_item_mid_tab_layout, "field 'mVideoIItemMidTabLayout'", SlidingTabLayout.class);
    target.mVideoMidTabLl = Utils.findRequiredViewAsType(source, R.id.video_mid_tab_ll, "field 'mVideoMidTabLl'", LinearLayout.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    target.mVideoIItemViewPager = Utils.findRequiredViewAsType(source, R.id.video_i_item_view_pager, "field 'mVideoIItemViewPager'", CustomViewPager.class);
    target.mVideoIItemFragment = Utils.findRequiredViewAsType(source, R.id.video_i_item_fragment, "field 'mVideoIItemFragment'", FrameLayout.class);
    target.mVideoIItemScrollView = Utils.findRequiredViewAsType(source, R.id.video_i_item_scroll_view, "field 'mVideoIItemScrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.video_i_item_user_head_iv, "field 'mVideoIItemUserHeadIv' and method 'onViewClicked'");
    target.mVideoIItemUserHeadIv = Utils.castView(view, R.id.video_i_item_user_head_iv, "field 'mVideoIItemUserHeadIv'", CircleImageView.class);
    view2131756607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIItemUserSex = Utils.findRequiredViewAsType(source, R.id.video_i_item_user_sex, "field 'mVideoIItemUserSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_i_item_user_name_tv, "field 'mVideoIItemUserNameTv' and method 'onViewClicked'");
    target.mVideoIItemUserNameTv = Utils.castView(view, R.id.video_i_item_user_name_tv, "field 'mVideoIItemUserNameTv'", TextView.class);
    view2131756609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVideoFWatchTv and mVideoIItemWatchNumTv are display-only TextViews; only the user head,
    // user name and time rows in this block take clicks.
    target.mVideoFWatchTv = Utils.findRequiredViewAsType(source, R.id.video_f_watch_tv, "field 'mVideoFWatchTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_i_item_time_tv, "field 'mVideoIItemTimeTv' and method 'onViewClicked'");
    target.mVideoIItemTimeTv = Utils.castView(view, R.id.video_i_item_time_tv, "field 'mVideoIItemTimeTv'", TextView.class);
    view2131756612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIItemWatchNumTv = Utils.findRequiredViewAsType(source, R.id.video_i_item_watch_num_tv, "field 'mVideoIItemWatchNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_i_item_close_iv, "field 'mVideoIItemCloseIv' and method 'onViewClicked'");
    target.mVideoIItemCloseIv = Utils.castView(view, R.id.video_i_item_close_iv, "field 'mVideoIItemCloseIv'", ImageView.class);
    view2131756613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_more_iv, "field 'mVideoMoreIv' and method 'onViewClicked'");
    target.mVideoMoreIv = Utils.castView(view, R.id.video_more_iv, "field 'mVideoMoreIv'", ImageView.class);
    view2131755684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIItemTopTabLayout = Utils.findRequiredViewAsType(source, R.id.video_i_item_top_tab_layout, "field 'mVideoIItemTopTabLayout'", SlidingTabLayout.class);
    target.mVideoTopTabLl = Utils.findRequiredViewAsType(source, R.id.video_top_tab_ll, "field 'mVideoTopTabLl'", LinearLayout.class);
    target.mVideoIItemRl = Utils.findRequiredViewAsType(source, R.id.video_i_item_rl, "field 'mVideoIItemRl'", RelativeLayout.class);
    target.mVideoIItemLabelTv = Utils.findRequiredViewAsType(source, R.id.video_i_item_label_tv, "field 'mVideoIItemLabelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_i_item_comment_input_et, "field 'mVideoIItemCommentInputEt' and method 'onViewClicked'");
    // The comment input is bound as a TextView, and a click on it goes through onViewClicked like
    // the other clickable views.
    target.mVideoIItemCommentInputEt = Utils.castView(view, R.id.video_i_item_comment_input_et, "field 'mVideoIItemCommentInputEt'", TextView.class);
    view2131756617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoIItemCommentInputIv = Utils.findRequiredViewAsType(source, R.id.video_i_item_comment_input_iv, "field 'mVideoIItemCommentInputIv'", ImageView.class);
    target.mVideoIItemInputEmoticonView = Utils.findRequiredViewAsType(source, R.id.video_i_item_input_emoticon_view, "field 'mVideoIItemInputEmoticonView'", EmoticonPickerView.class);
    // The emotion row is bound last among the clickable views even though its saved-view field is
    // declared earlier; the order of lookups does not affect the result.
    view = Utils.findRequiredView(source, R.id.video_i_item_emotion_ll, "field 'mVideoIItemEmotionLl' and method 'onViewClicked'");
    target.mVideoIItemEmotionLl = Utils.castView(view, R.id.video_i_item_emotion_ll, "field 'mVideoIItemEmotionLl'", LinearLayout.class);
    view2131756616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; if any earlier lookup throws, the constructor stops there and the remaining
    // fields stay unset.
    target.mVideoIItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_i_item_recycler_view, "field 'mVideoIItemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here rather than touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the holder's fields drops its references to the layout's views; the views themselves
    // are left in place.
    target.mDownProgress = null;
    target.mVideoIItemMyPlayer = null;
    target.mVideoIItemCollectedNumTv = null;
    target.mVideoIItemCollectionIv = null;
    target.mCommentLl = null;
    target.mRewardLl = null;
    target.mShareLl = null;
    target.mVideoIItemDownBarLl = null;
    target.mVideoIItemContentTv = null;
    target.mView1 = null;
    target.mVideoIItemMidTabLayout = null;
    target.mVideoMidTabLl = null;
    target.mView2 = null;
    target.mVideoIItemViewPager = null;
    target.mVideoIItemFragment = null;
    target.mVideoIItemScrollView = null;
    target.mVideoIItemUserHeadIv = null;
    target.mVideoIItemUserSex = null;
    target.mVideoIItemUserNameTv = null;
    target.mVideoFWatchTv = null;
    target.mVideoIItemTimeTv = null;
    target.mVideoIItemWatchNumTv = null;
    target.mVideoIItemCloseIv = null;
    target.mVideoMoreIv = null;
    target.mVideoIItemTopTabLayout = null;
    target.mVideoTopTabLl = null;
    target.mVideoIItemRl = null;
    target.mVideoIItemLabelTv = null;
    target.mVideoIItemCommentInputEt = null;
    target.mVideoIItemCommentInputIv = null;
    target.mVideoIItemInputEmoticonView = null;
    target.mVideoIItemEmotionLl = null;
    target.mVideoIItemRecyclerView = null;

    // Removing each listener breaks the link from the view back to target through the captured
    // anonymous class; the saved field is then cleared too.
    view2131756596.setOnClickListener(null);
    view2131756596 = null;
    view2131756597.setOnClickListener(null);
    view2131756597 = null;
    view2131755707.setOnClickListener(null);
    view2131755707 = null;
    view2131755708.setOnClickListener(null);
    view2131755708 = null;
    view2131755709.setOnClickListener(null);
    view2131755709 = null;
    view2131756607.setOnClickListener(null);
    view2131756607 = null;
    view2131756609.setOnClickListener(null);
    view2131756609 = null;
    view2131756612.setOnClickListener(null);
    view2131756612 = null;
    view2131756613.setOnClickListener(null);
    view2131756613 = null;
    view2131755684.setOnClickListener(null);
    view2131755684 = null;
    view2131756617.setOnClickListener(null);
    view2131756617 = null;
    view2131756616.setOnClickListener(null);
    view2131756616 = null;

    // Cleared last, after the fields and listeners, so any later unbind call throws the
    // IllegalStateException above.
    this.target = null;
  }
}
