/*
 * Binds PopMatchingView's view fields to views found under a source view, and sends clicks on
 * closeBlue and matchingBack to its onClick. The two clickable views are kept in private fields so
 * unbind can detach their listeners. unbind clears every bound field and then target, and throws
 * if it is called again.
 */
package com.zalralio.matching.view;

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

import com.zalralio.R;
import com.zalralio.login.widget.FindFriendRoundProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PopMatchingView_ViewBinding<T extends PopMatchingView> implements Unbinder {
  /**
   * Nulled as the last step of unbind. That null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These two views are held only so unbind can clear their click listeners.
   */
  private View view2131757076;

  private View view2131755886;

  @UiThread
  public PopMatchingView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first, so the same object serves as the click target kept for unbind
    // and, once cast, as closeBlue. A missing id or a wrong type makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.close_blue, "field 'closeBlue' and method 'onClick'");
    target.closeBlue = Utils.castView(view, R.id.close_blue, "field 'closeBlue'", ImageView.class);
    view2131757076 = view;
    // Both listeners call the same target.onClick, which must tell close_blue and matching_back
    // apart by id. The debouncing base filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound for display only and get no listener.
    target.mRlFindroundProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_findroundProgressBar, "field 'mRlFindroundProgressBar'", RelativeLayout.class);
    target.mLlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'mLlPersonalInfo'", LinearLayout.class);
    target.mTvHisTopic = Utils.findRequiredViewAsType(source, R.id.tv_his_topic, "field 'mTvHisTopic'", TextView.class);
    target.mTvHisTag = Utils.findRequiredViewAsType(source, R.id.tv_his_tag, "field 'mTvHisTag'", TextView.class);
    target.matchGif = Utils.findRequiredViewAsType(source, R.id.match_gif, "field 'matchGif'", GifView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.findFriendRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.findroundProgressBar, "field 'findFriendRoundProgressBar'", FindFriendRoundProgressBar.class);
    target.llHistagContent = Utils.findRequiredViewAsType(source, R.id.ll_histag_content, "field 'llHistagContent'", LinearLayout.class);
    target.friendIcon = Utils.findRequiredViewAsType(source, R.id.friend_icon, "field 'friendIcon'", CircleImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.matching_back, "field 'matchingBack' and method 'onClick'");
    target.matchingBack = Utils.castView(view, R.id.matching_back, "field 'matchingBack'", ImageView.class);
    view2131755886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMatching = Utils.findRequiredViewAsType(source, R.id.tv_matching, "field 'tvMatching'", TextView.class);
    target.rlSuccessResult = Utils.findRequiredViewAsType(source, R.id.rl_success_result, "field 'rlSuccessResult'", RelativeLayout.class);
    // The view with id ll_meet_bg must be a RelativeLayout, or the lookup throws.
    target.llMeetBg = Utils.findRequiredViewAsType(source, R.id.ll_meet_bg, "field 'llMeetBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind after the fields have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the view tree be released while the popup object remains.
    target.closeBlue = null;
    target.mRlFindroundProgressBar = null;
    target.mLlPersonalInfo = null;
    target.mTvHisTopic = null;
    target.mTvHisTag = null;
    target.matchGif = null;
    target.tvUserName = null;
    target.findFriendRoundProgressBar = null;
    target.llHistagContent = null;
    target.friendIcon = null;
    target.ivSex = null;
    target.matchingBack = null;
    target.tvMatching = null;
    target.rlSuccessResult = null;
    target.llMeetBg = null;

    // Removing the listeners drops the views' references to target, which the anonymous listeners
    // capture.
    view2131757076.setOnClickListener(null);
    view2131757076 = null;
    view2131755886.setOnClickListener(null);
    view2131755886 = null;

    this.target = null;
  }
}
