/*
 * Connects the sixteen view fields of RecyclerViewHisConnectHelpAdapter.ViewHolder to views in a
 * row, and routes clicks on nine of them to the holder's onViewClicked. The constructor first
 * looks up the nine clickable views, keeping each in a private field so unbind can detach its
 * listener. It then looks up the seven views that only need a field. unbind nulls every holder
 * field, removes the nine listeners and drops the target; a second call throws
 * IllegalStateException.
 */
package com.zalralio.personal.adapter;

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
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.amessage.weight.message.CircleImageView;

public class RecyclerViewHisConnectHelpAdapter$ViewHolder_ViewBinding<T extends RecyclerViewHisConnectHelpAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these nine fields keeps one clickable view so unbind can remove the listener set on
   * it; all are assigned in the constructor.
   */
  private View view2131756181;

  private View view2131756182;

  private View view2131756183;

  private View view2131756184;

  private View view2131756185;

  private View view2131756186;

  private View view2131756187;

  private View view2131756189;

  private View view2131756190;

  @UiThread
  public RecyclerViewHisConnectHelpAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and castView then checks the type; the
    // description string names the field and method in either error.
    view = Utils.findRequiredView(source, R.id.help_base_user_head_iv, "field 'helpBaseUserHeadIv' and method 'onViewClicked'");
    target.helpBaseUserHeadIv = Utils.castView(view, R.id.help_base_user_head_iv, "field 'helpBaseUserHeadIv'", CircleImageView.class);
    // Kept so unbind can call setOnClickListener(null) on this exact view.
    view2131756181 = view;
    // DebouncingOnClickListener passes the tap to doClick, which forwards the clicked view to
    // onViewClicked; the same pattern repeats for the next eight views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_base_user_sex, "field 'helpBaseUserSex' and method 'onViewClicked'");
    target.helpBaseUserSex = Utils.castView(view, R.id.help_base_user_sex, "field 'helpBaseUserSex'", ImageView.class);
    view2131756182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_base_user_name_tv, "field 'helpBaseUserNameTv' and method 'onViewClicked'");
    target.helpBaseUserNameTv = Utils.castView(view, R.id.help_base_user_name_tv, "field 'helpBaseUserNameTv'", TextView.class);
    view2131756183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_base_level_tv, "field 'helpBaseLevelTv' and method 'onViewClicked'");
    target.helpBaseLevelTv = Utils.castView(view, R.id.help_base_level_tv, "field 'helpBaseLevelTv'", TextView.class);
    view2131756184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_base_time_tv, "field 'helpBaseTimeTv' and method 'onViewClicked'");
    target.helpBaseTimeTv = Utils.castView(view, R.id.help_base_time_tv, "field 'helpBaseTimeTv'", TextView.class);
    view2131756185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_base_solve_tv, "field 'helpBaseSolveTv' and method 'onViewClicked'");
    target.helpBaseSolveTv = Utils.castView(view, R.id.help_base_solve_tv, "field 'helpBaseSolveTv'", TextView.class);
    view2131756186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_base_content_tv, "field 'helpBaseContentTv' and method 'onViewClicked'");
    target.helpBaseContentTv = Utils.castView(view, R.id.help_base_content_tv, "field 'helpBaseContentTv'", TextView.class);
    view2131756187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_base_my_player, "field 'helpBaseMyPlayer' and method 'onViewClicked'");
    target.helpBaseMyPlayer = Utils.castView(view, R.id.help_base_my_player, "field 'helpBaseMyPlayer'", MyJZVideoPlayerStandard.class);
    view2131756189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_base_cost_num_tv, "field 'helpBaseCostNumTv' and method 'onViewClicked'");
    target.helpBaseCostNumTv = Utils.castView(view, R.id.help_base_cost_num_tv, "field 'helpBaseCostNumTv'", TextView.class);
    view2131756190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These seven views get no listener, so findRequiredViewAsType does the lookup and cast in one
    // step, and nothing is kept for unbind.
    target.helpBaseVideoTimeTv = Utils.findRequiredViewAsType(source, R.id.help_base_video_time_tv, "field 'helpBaseVideoTimeTv'", TextView.class);
    target.helpBaseLabelTv = Utils.findRequiredViewAsType(source, R.id.help_base_label_tv, "field 'helpBaseLabelTv'", TextView.class);
    target.helpBaseVideoLl = Utils.findRequiredViewAsType(source, R.id.help_base_video_ll, "field 'helpBaseVideoLl'", LinearLayout.class);
    target.helpBaseCollectedTv = Utils.findRequiredViewAsType(source, R.id.help_base_collected_tv, "field 'helpBaseCollectedTv'", DrawableTextView.class);
    target.helpBaseReservationTv = Utils.findRequiredViewAsType(source, R.id.help_base_reservation_tv, "field 'helpBaseReservationTv'", DrawableTextView.class);
    target.helpBaseDownBarLl = Utils.findRequiredViewAsType(source, R.id.help_base_down_bar_ll, "field 'helpBaseDownBarLl'", LinearLayout.class);
    target.helpBaseRL = Utils.findRequiredViewAsType(source, R.id.help_base_RL, "field 'helpBaseRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The holder fields are cleared first; the listeners are then removed through the views kept
    // in this class, since the holder no longer references them.
    target.helpBaseUserHeadIv = null;
    target.helpBaseUserSex = null;
    target.helpBaseUserNameTv = null;
    target.helpBaseLevelTv = null;
    target.helpBaseTimeTv = null;
    target.helpBaseSolveTv = null;
    target.helpBaseContentTv = null;
    target.helpBaseMyPlayer = null;
    target.helpBaseCostNumTv = null;
    target.helpBaseVideoTimeTv = null;
    target.helpBaseLabelTv = null;
    target.helpBaseVideoLl = null;
    target.helpBaseCollectedTv = null;
    target.helpBaseReservationTv = null;
    target.helpBaseDownBarLl = null;
    target.helpBaseRL = null;

    // Removing each listener keeps a detached row's views from calling back into the holder after
    // unbind.
    view2131756181.setOnClickListener(null);
    view2131756181 = null;
    view2131756182.setOnClickListener(null);
    view2131756182 = null;
    view2131756183.setOnClickListener(null);
    view2131756183 = null;
    view2131756184.setOnClickListener(null);
    view2131756184 = null;
    view2131756185.setOnClickListener(null);
    view2131756185 = null;
    view2131756186.setOnClickListener(null);
    view2131756186 = null;
    view2131756187.setOnClickListener(null);
    view2131756187 = null;
    view2131756189.setOnClickListener(null);
    view2131756189 = null;
    view2131756190.setOnClickListener(null);
    view2131756190 = null;

    this.target = null;
  }
}
