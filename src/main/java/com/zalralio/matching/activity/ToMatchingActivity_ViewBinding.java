/*
 * Connects a ToMatchingActivity to its inflated layout. The constructor looks up each view by id
 * in source, stores it in the matching field of target, and attaches debounced click listeners to
 * three views, all of which call target.onClick. unbind reverses this: it nulls every bound field,
 * detaches the three listeners and drops target, so it can succeed only once after construction.
 * The constructor must run on the UI thread with a layout that contains every id, because each
 * lookup is required.
 */
package com.zalralio.matching.activity;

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
import com.zalralio.matching.view.GifView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ToMatchingActivity_ViewBinding<T extends ToMatchingActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
     * bindings were already released.
     */
    protected T target;
    /**
     * The three clickable views are kept here, apart from target's fields, so unbind can remove
     * their listeners; matching_back has no field on target, so this is its only reference.
     */
    private View llMatchTypeView;
    private View closeBlueView;
    private View matchingBackView;

    @UiThread
    public ToMatchingActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException when the id is absent from source; the
        // quoted description names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.ll_match_type, "field 'mLlMatchType' and method 'onClick'");
        // castView checks that the found view is a LinearLayout and throws with the same
        // description if it is not.
        target.mLlMatchType = Utils.castView(view, R.id.ll_match_type, "field 'mLlMatchType'", LinearLayout.class);
        llMatchTypeView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread has
        // handled the current one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are fetched and type-checked in one step; a view of another
        // class throws IllegalStateException.
        target.mPopMatchTv = Utils.findRequiredViewAsType(source, R.id.pop_match_tv, "field 'mPopMatchTv'", TextView.class);
        target.matchGif = Utils.findRequiredViewAsType(source, R.id.match_gif, "field 'matchGif'", GifView.class);
        target.tvMatching = Utils.findRequiredViewAsType(source, R.id.tv_matching, "field 'tvMatching'", TextView.class);
        target.friendIcon = Utils.findRequiredViewAsType(source, R.id.friend_icon, "field 'friendIcon'", CircleImageView.class);
        target.rlFindroundProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_findroundProgressBar, "field 'rlFindroundProgressBar'", RelativeLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.llPersonalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'llPersonalInfo'", LinearLayout.class);
        target.tvHisTopic = Utils.findRequiredViewAsType(source, R.id.tv_his_topic, "field 'tvHisTopic'", TextView.class);
        target.tvHisTag = Utils.findRequiredViewAsType(source, R.id.tv_his_tag, "field 'tvHisTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_blue, "field 'closeBlue' and method 'onClick'");
        target.closeBlue = Utils.castView(view, R.id.close_blue, "field 'closeBlue'", ImageView.class);
        closeBlueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlSuccessResult = Utils.findRequiredViewAsType(source, R.id.rl_success_result, "field 'rlSuccessResult'", RelativeLayout.class);
        target.llMeetBg = Utils.findRequiredViewAsType(source, R.id.ll_meet_bg, "field 'llMeetBg'", RelativeLayout.class);
        target.tvHisHelpContent = Utils.findRequiredViewAsType(source, R.id.tv_his_help_content, "field 'tvHisHelpContent'", TextView.class);
        target.tvHisShareContent = Utils.findRequiredViewAsType(source, R.id.tv_his_share_content, "field 'tvHisShareContent'", TextView.class);
        target.tvMatchType = Utils.findRequiredViewAsType(source, R.id.tv_match_type, "field 'tvMatchType'", TextView.class);
        target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
        target.findFriendRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.findroundProgressBar, "field 'findFriendRoundProgressBar'", FindFriendRoundProgressBar.class);
        target.meetFlag = Utils.findRequiredViewAsType(source, R.id.meet_flag, "field 'meetFlag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.matching_back, "method 'onClick'");
        matchingBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of touching null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mLlMatchType = null;
        target.mPopMatchTv = null;
        target.matchGif = null;
        target.tvMatching = null;
        target.friendIcon = null;
        target.rlFindroundProgressBar = null;
        target.tvUserName = null;
        target.ivSex = null;
        target.llPersonalInfo = null;
        target.tvHisTopic = null;
        target.tvHisTag = null;
        target.closeBlue = null;
        target.rlSuccessResult = null;
        target.llMeetBg = null;
        target.tvHisHelpContent = null;
        target.tvHisShareContent = null;
        target.tvMatchType = null;
        target.tvConnect = null;
        target.findFriendRoundProgressBar = null;
        target.meetFlag = null;
        // Listeners are removed before the references are dropped so the views stop holding the
        // anonymous listeners, each of which captures target.
        llMatchTypeView.setOnClickListener(null);
        llMatchTypeView = null;
        closeBlueView.setOnClickListener(null);
        closeBlueView = null;
        matchingBackView.setOnClickListener(null);
        matchingBackView = null;
        // Cleared last, which makes any later unbind call hit the check at the top.
        this.target = null;
    }
}
