/*
 * Binds the views under a source view onto a HomePager's fields and wires seven of them to its
 * onViewClicked handler, then undoes all of it in unbind. The constructor looks up each id under
 * source and casts it to the field's declared type. For each clickable view it also stores the
 * view in a private field so unbind can detach the listener later. unbind may run only once after
 * construction: it nulls every bound field on the target, clears the seven listeners and drops the
 * target, and a second call throws. Both methods expect the UI thread.
 */
package com.zalralio.homepage.activity;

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

import com.zalralio.R;
import com.zalralio.homepage.home.BackgroundScollView;
import com.zalralio.homepage.home.CustomRelativalayout;
import com.zalralio.homepage.home.XingxingGroundScollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets one binding serve HomePager or any subclass of it. The target reference
 * is kept only between construction and unbind.
 */
public class HomePager_ViewBinding<T extends HomePager> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind. That null is what unbind checks to
   * detect a second call.
   */
  protected T target;

  /**
   * Each of the seven View fields from here on holds one clickable view found in the constructor.
   * It is kept only so unbind can remove that view's click listener without another lookup, and it
   * is nulled there.
   */
  private View view2131755376;

  private View view2131755377;

  private View view2131755378;

  private View view2131755391;

  private View view2131755385;

  private View view2131755387;

  private View view2131755383;

  /**
   * Precondition: source must contain every id used below, each with the matching view type.
   * findRequiredViewAsType and findRequiredView throw if an id is absent, and castView throws if
   * the type does not match, so binding stops at the first bad id.
   */
  @UiThread
  public HomePager_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view. It is then copied into that view's own
    // field before the next lookup overwrites it.
    View view;
    // The quoted string only describes the field for the exception message when the lookup fails;
    // it plays no part in finding the view.
    target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
    target.mUnreadNumTV = Utils.findRequiredViewAsType(source, R.id.unread_num, "field 'mUnreadNumTV'", TextView.class);
    target.mFourStarFrame = Utils.findRequiredViewAsType(source, R.id.four_star_frame, "field 'mFourStarFrame'", FrameLayout.class);
    target.mMysterious = Utils.findRequiredViewAsType(source, R.id.mysterious, "field 'mMysterious'", TextView.class);
    // Clickable views are looked up untyped and then cast, rather than in one typed call, so the
    // same View object can be typed into the target field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.no_name_star, "field 'mNoName' and method 'onViewClicked'");
    target.mNoName = Utils.castView(view, R.id.no_name_star, "field 'mNoName'", ImageView.class);
    view2131755376 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target. Every clickable view calls the same
        // onViewClicked and passes itself as p0, so the handler receives which view was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_black_hole, "field 'mHomeBlackHole' and method 'onViewClicked'");
    target.mHomeBlackHole = Utils.castView(view, R.id.home_black_hole, "field 'mHomeBlackHole'", ImageView.class);
    view2131755377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_sky, "field 'mStarSky' and method 'onViewClicked'");
    target.mStarSky = Utils.castView(view, R.id.star_sky, "field 'mStarSky'", ImageView.class);
    view2131755378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups from here to the earth view: these views are only assigned to fields and get
    // no listener.
    target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tvNoticeNum'", TextView.class);
    // The lookup checks the found view against the custom scroll view class, so a layout that
    // declares this id with another view class fails here.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.backgroud_scroll_view, "field 'mBackground'", BackgroundScollView.class);
    target.mXingxing = Utils.findRequiredViewAsType(source, R.id.xingxing_scroll_view, "field 'mXingxing'", XingxingGroundScollView.class);
    target.mOneStarBackground = Utils.findRequiredViewAsType(source, R.id.one_star_background, "field 'mOneStarBackground'", ImageView.class);
    target.mOneStar = Utils.findRequiredViewAsType(source, R.id.one_star, "field 'mOneStar'", ImageView.class);
    target.mOneFragment = Utils.findRequiredViewAsType(source, R.id.one_star_frame_layout, "field 'mOneFragment'", FrameLayout.class);
    target.mTwoStarLine = Utils.findRequiredViewAsType(source, R.id.two_star_line, "field 'mTwoStarLine'", ImageView.class);
    target.mTwoStarText = Utils.findRequiredViewAsType(source, R.id.two_star_text, "field 'mTwoStarText'", ImageView.class);
    target.mTwoLinearLayout = Utils.findRequiredViewAsType(source, R.id.two_star_linear_layout, "field 'mTwoLinearLayout'", LinearLayout.class);
    target.mTwoStar = Utils.findRequiredViewAsType(source, R.id.two_star, "field 'mTwoStar'", ImageView.class);
    target.mTwoFrameLayout = Utils.findRequiredViewAsType(source, R.id.two_star_frame_layout, "field 'mTwoFrameLayout'", FrameLayout.class);
    target.mThreeStarLine = Utils.findRequiredViewAsType(source, R.id.three_star_line, "field 'mThreeStarLine'", ImageView.class);
    target.mThreeStarText = Utils.findRequiredViewAsType(source, R.id.three_star_text, "field 'mThreeStarText'", ImageView.class);
    target.mThreeLinearLayout = Utils.findRequiredViewAsType(source, R.id.three_star_linear_layout, "field 'mThreeLinearLayout'", LinearLayout.class);
    target.mThreeStarLight = Utils.findRequiredViewAsType(source, R.id.three_star_light, "field 'mThreeStarLight'", ImageView.class);
    target.mThreeStarLightSpot = Utils.findRequiredViewAsType(source, R.id.three_star_light_spot, "field 'mThreeStarLightSpot'", ImageView.class);
    target.mThreeStar = Utils.findRequiredViewAsType(source, R.id.three_star, "field 'mThreeStar'", ImageView.class);
    target.mThreeStarAperture = Utils.findRequiredViewAsType(source, R.id.three_star_aperture, "field 'mThreeStarAperture'", ImageView.class);
    target.mThreeFrameLayout = Utils.findRequiredViewAsType(source, R.id.three_star_frame_layout, "field 'mThreeFrameLayout'", FrameLayout.class);
    target.mFourStarLine = Utils.findRequiredViewAsType(source, R.id.four_star_line, "field 'mFourStarLine'", ImageView.class);
    target.mFourStarText = Utils.findRequiredViewAsType(source, R.id.four_star_text, "field 'mFourStarText'", ImageView.class);
    target.mFourLinearLayout = Utils.findRequiredViewAsType(source, R.id.four_star_linear_layout, "field 'mFourLinearLayout'", LinearLayout.class);
    target.mFourStar = Utils.findRequiredViewAsType(source, R.id.four_star, "field 'mFourStar'", ImageView.class);
    target.mFourFragment = Utils.findRequiredViewAsType(source, R.id.four_star_frame_layout, "field 'mFourFragment'", FrameLayout.class);
    // The type check uses the custom relative layout class, so the layout must declare this id
    // with that exact class or a subclass.
    target.mCustomRelativaLayout = Utils.findRequiredViewAsType(source, R.id.custom_relativa_layout, "field 'mCustomRelativaLayout'", CustomRelativalayout.class);
    // The earth view is the fourth clickable view and is wired the same way as the three above.
    view = Utils.findRequiredView(source, R.id.earth, "field 'mEarth' and method 'onViewClicked'");
    target.mEarth = Utils.castView(view, R.id.earth, "field 'mEarth'", ImageView.class);
    view2131755391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the search image is bound here, with no listener; the two search views further down are
    // bound the same way.
    target.mHomeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'mHomeSearch'", ImageView.class);
    target.mRelativeLayoutSearch = Utils.findRequiredViewAsType(source, R.id.relative_layout_search, "field 'mRelativeLayoutSearch'", FrameLayout.class);
    // Notice, share and head icon follow, each bound, stored and given the shared click listener
    // in the same three steps.
    view = Utils.findRequiredView(source, R.id.home_notice, "field 'mHomeNotice' and method 'onViewClicked'");
    target.mHomeNotice = Utils.castView(view, R.id.home_notice, "field 'mHomeNotice'", ImageView.class);
    view2131755385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_share, "field 'mHomeShare' and method 'onViewClicked'");
    target.mHomeShare = Utils.castView(view, R.id.home_share, "field 'mHomeShare'", ImageView.class);
    view2131755387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'mHeadIcon' and method 'onViewClicked'");
    // The head icon is cast to CircleImageView, so its layout entry must be that view class.
    target.mHeadIcon = Utils.castView(view, R.id.head_icon, "field 'mHeadIcon'", CircleImageView.class);
    view2131755383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners and are nulled in unbind like the rest.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mFirstBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mFirstBackground'", ImageView.class);
    target.mImageViewSearch = Utils.findRequiredViewAsType(source, R.id.image_view_search, "field 'mImageViewSearch'", ImageView.class);
    target.mIamgeViewHomeSearch = Utils.findRequiredViewAsType(source, R.id.iamge_view_home_search, "field 'mIamgeViewHomeSearch'", ImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mFirstShowFrameLayout = Utils.findRequiredViewAsType(source, R.id.first_show_fragment, "field 'mFirstShowFrameLayout'", FrameLayout.class);
  }

  /**
   * Precondition: called at most once, after the constructor has finished. The view fields are
   * dereferenced without null checks, so all seven must have been set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the target no longer holds the view tree after unbind.
    target.mRlCover = null;
    target.mUnreadNumTV = null;
    target.mFourStarFrame = null;
    target.mMysterious = null;
    target.mNoName = null;
    target.mHomeBlackHole = null;
    target.mStarSky = null;
    target.tvNoticeNum = null;
    target.mBackground = null;
    target.mXingxing = null;
    target.mOneStarBackground = null;
    target.mOneStar = null;
    target.mOneFragment = null;
    target.mTwoStarLine = null;
    target.mTwoStarText = null;
    target.mTwoLinearLayout = null;
    target.mTwoStar = null;
    target.mTwoFrameLayout = null;
    target.mThreeStarLine = null;
    target.mThreeStarText = null;
    target.mThreeLinearLayout = null;
    target.mThreeStarLight = null;
    target.mThreeStarLightSpot = null;
    target.mThreeStar = null;
    target.mThreeStarAperture = null;
    target.mThreeFrameLayout = null;
    target.mFourStarLine = null;
    target.mFourStarText = null;
    target.mFourLinearLayout = null;
    target.mFourStar = null;
    target.mFourFragment = null;
    target.mCustomRelativaLayout = null;
    target.mEarth = null;
    target.mHomeSearch = null;
    target.mRelativeLayoutSearch = null;
    target.mHomeNotice = null;
    target.mHomeShare = null;
    target.mHeadIcon = null;
    target.mNickName = null;
    target.mIvLevel = null;
    target.mTvLevel = null;
    target.mFirstBackground = null;
    target.mImageViewSearch = null;
    target.mIamgeViewHomeSearch = null;
    target.mFrameLayout = null;
    target.mFirstShowFrameLayout = null;

    // Each listener captures the target, so clearing it stops the views from keeping the target
    // reachable. The stored field is nulled right after.
    view2131755376.setOnClickListener(null);
    view2131755376 = null;
    view2131755377.setOnClickListener(null);
    view2131755377 = null;
    view2131755378.setOnClickListener(null);
    view2131755378 = null;
    view2131755391.setOnClickListener(null);
    view2131755391 = null;
    view2131755385.setOnClickListener(null);
    view2131755385 = null;
    view2131755387.setOnClickListener(null);
    view2131755387 = null;
    view2131755383.setOnClickListener(null);
    view2131755383 = null;

    // Cleared last, so the null check above only reports "already cleared" after every field and
    // listener has been released.
    this.target = null;
  }
}
