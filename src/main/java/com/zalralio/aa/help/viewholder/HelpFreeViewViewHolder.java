/*
 * Holds the views of one help list row so an adapter can fill them without repeated lookups. The
 * constructor looks up each child view once by id, covering the avatar, sex icon, text fields and
 * video player, and stores it in a public field. It then calls initListener.
 */
package com.zalralio.aa.help.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.amessage.weight.message.CircleImageView;

public class HelpFreeViewViewHolder extends RecyclerView.ViewHolder {


    public RelativeLayout mHelpBaseRelativityLayout;
    public CircleImageView mHelpBaseUserHeadIv;
    public ImageView mHelpBaseUserSexIv;
    public TextView mHelpBaseUserNameTv;
    public TextView mHelpBaseTimeTv;
    public TextView mHelpBaseContentTv;
    public TextView mHelpBaseLevelTv;
    public TextView mHelpBaseLabelTv;
    public TextView mHelpBaseCollectedTv;
    public TextView mHelpBaseReservationTv;
    public TextView mHelpBaseVideoTimeTv;
    public TextView mHelpBaseCostNumTv;
    public TextView mHelpBaseSolveTv;
    public MyJZVideoPlayerStandard mHelpBaseMyPlayer;


    /**
     * Lookups run in the constructor, so a holder that RecyclerView reuses for other rows keeps
     * the same view references.
     */
    public HelpFreeViewViewHolder(View itemView) {
        super(itemView);
        initView();
        initListener();
    }

    private void initListener() {

    }

    /**
     * Each cast depends on the row layout giving that id the matching view class. findViewById
     * returns null for an id not in the item layout, which leaves that field null. A view of
     * another class throws ClassCastException here.
     */
    private void initView() {
        mHelpBaseRelativityLayout = (RelativeLayout) itemView.findViewById(R.id.help_base_RL);
        mHelpBaseUserHeadIv = (CircleImageView) itemView.findViewById(R.id.help_base_user_head_iv);
        mHelpBaseUserSexIv = (ImageView) itemView.findViewById(R.id.help_base_user_sex);
        mHelpBaseUserNameTv = (TextView) itemView.findViewById(R.id.help_base_user_name_tv);
        mHelpBaseTimeTv = (TextView) itemView.findViewById(R.id.help_base_time_tv);
        mHelpBaseContentTv = (TextView) itemView.findViewById(R.id.help_base_content_tv);
        mHelpBaseLevelTv = (TextView) itemView.findViewById(R.id.help_base_level_tv);
        mHelpBaseLabelTv = (TextView) itemView.findViewById(R.id.help_base_label_tv);
        mHelpBaseCollectedTv = (TextView) itemView.findViewById(R.id.help_base_collected_tv);
        mHelpBaseReservationTv = (TextView) itemView.findViewById(R.id.help_base_reservation_tv);
        mHelpBaseVideoTimeTv = (TextView) itemView.findViewById(R.id.help_base_video_time_tv);
        mHelpBaseCostNumTv = (TextView) itemView.findViewById(R.id.help_base_cost_num_tv);
        mHelpBaseSolveTv = (TextView) itemView.findViewById(R.id.help_base_solve_tv);
        mHelpBaseMyPlayer = (MyJZVideoPlayerStandard) itemView.findViewById(R.id.help_base_my_player);
    }
}
