/*
 * Connects a GridViewHolderWithPicture to the views of its inflated row. The constructor looks up
 * each view id in source, casts the view to the field's type and stores it in the holder. For the
 * nine clickable views it also installs a listener that forwards to the holder's onViewClicked.
 * unbind undoes all of this once: it clears the holder's fields, removes the listeners and
 * releases the holder. The constructor must finish before any holder field is read.
 */
package com.zalralio.aa.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalralio.R;
import com.zalralio.widget.IconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindNewAdapter$GridViewHolderWithPicture_ViewBinding<T extends FindNewAdapter.GridViewHolderWithPicture> implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these nine fields keeps one clickable view, so unbind can still detach that view's
   * listener after the holder's own fields have been nulled.
   */
  private View iconTextViewView;

  private View topicPicView;

  private View ivAnswerOneView;

  private View ivAnswerTwoView;

  private View ivAnswerThreeView;

  private View ivAnswerFourView;

  private View tvQiuView;

  private View tvHuiView;

  private View tvDaView;

  @UiThread
  public FindNewAdapter$GridViewHolderWithPicture_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iconTextView, "field 'iconTextView' and method 'onViewClicked'");
    target.iconTextView = Utils.castView(view, R.id.iconTextView, "field 'iconTextView'", IconTextView.class);
    iconTextViewView = view;
    // DebouncingOnClickListener drops any debounced click that arrives before the previous click's
    // re-enable step has run on the main thread, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same holder method with itself as the argument; the
        // holder tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'userIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.topicPic, "field 'topicPic' and method 'onViewClicked'");
    target.topicPic = Utils.castView(view, R.id.topicPic, "field 'topicPic'", ImageView.class);
    topicPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_answer_one, "field 'ivAnswerOne' and method 'onViewClicked'");
    target.ivAnswerOne = Utils.castView(view, R.id.iv_answer_one, "field 'ivAnswerOne'", ImageView.class);
    ivAnswerOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_answer_two, "field 'ivAnswerTwo' and method 'onViewClicked'");
    target.ivAnswerTwo = Utils.castView(view, R.id.iv_answer_two, "field 'ivAnswerTwo'", ImageView.class);
    ivAnswerTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_answer_three, "field 'ivAnswerThree' and method 'onViewClicked'");
    target.ivAnswerThree = Utils.castView(view, R.id.iv_answer_three, "field 'ivAnswerThree'", ImageView.class);
    ivAnswerThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_answer_four, "field 'ivAnswerFour' and method 'onViewClicked'");
    target.ivAnswerFour = Utils.castView(view, R.id.iv_answer_four, "field 'ivAnswerFour'", ImageView.class);
    ivAnswerFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qiu, "field 'tvQiu' and method 'onViewClicked'");
    target.tvQiu = Utils.castView(view, R.id.tv_qiu, "field 'tvQiu'", TextView.class);
    tvQiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hui, "field 'tvHui' and method 'onViewClicked'");
    target.tvHui = Utils.castView(view, R.id.tv_hui, "field 'tvHui'", TextView.class);
    tvHuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_da, "field 'tvDa' and method 'onViewClicked'");
    target.tvDa = Utils.castView(view, R.id.tv_da, "field 'tvDa'", TextView.class);
    tvDaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cards, the answer counter and the drawee view are only stored and get no click handling,
    // so no View field is kept for them.
    target.cardAnswerOne = Utils.findRequiredViewAsType(source, R.id.card_answer_one, "field 'cardAnswerOne'", CardView.class);
    target.cardAnswerTwo = Utils.findRequiredViewAsType(source, R.id.card_answer_two, "field 'cardAnswerTwo'", CardView.class);
    target.cardAnswerThree = Utils.findRequiredViewAsType(source, R.id.card_answer_three, "field 'cardAnswerThree'", CardView.class);
    target.cardAnswerFour = Utils.findRequiredViewAsType(source, R.id.card_answer_four, "field 'cardAnswerFour'", CardView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.mFindSimpleView = Utils.findRequiredViewAsType(source, R.id.find_simple_view, "field 'mFindSimpleView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the holder's fields lets the row's views be collected even while the holder object
    // is still referenced.
    target.iconTextView = null;
    target.userIcon = null;
    target.topicPic = null;
    target.ivAnswerOne = null;
    target.ivAnswerTwo = null;
    target.ivAnswerThree = null;
    target.ivAnswerFour = null;
    target.tvQiu = null;
    target.tvHui = null;
    target.tvDa = null;
    target.cardAnswerOne = null;
    target.cardAnswerTwo = null;
    target.cardAnswerThree = null;
    target.cardAnswerFour = null;
    target.tvAnswerNum = null;
    target.mFindSimpleView = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the holder as its target.
    iconTextViewView.setOnClickListener(null);
    iconTextViewView = null;
    topicPicView.setOnClickListener(null);
    topicPicView = null;
    ivAnswerOneView.setOnClickListener(null);
    ivAnswerOneView = null;
    ivAnswerTwoView.setOnClickListener(null);
    ivAnswerTwoView = null;
    ivAnswerThreeView.setOnClickListener(null);
    ivAnswerThreeView = null;
    ivAnswerFourView.setOnClickListener(null);
    ivAnswerFourView = null;
    tvQiuView.setOnClickListener(null);
    tvQiuView = null;
    tvHuiView.setOnClickListener(null);
    tvHuiView = null;
    tvDaView.setOnClickListener(null);
    tvDaView = null;

    this.target = null;
  }
}
