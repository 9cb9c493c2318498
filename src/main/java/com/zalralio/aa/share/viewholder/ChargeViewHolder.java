/*
 * ChargeViewHolder holds the views of one charged share item in a RecyclerView list. The
 * constructor looks up the views once by id from the item layout, so an adapter can bind data
 * without repeated lookups. The user, time, content and player views are public for that binding.
 * The message-count, charge and share text views are private.
 */
package com.zalralio.aa.share.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.amessage.weight.message.CircleImageView;

public class ChargeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the adapter can set text, images and the player directly.
     */
    public TextView mShareCTimeTv;
    public TextView mShareCContentTv;
    public TextView mShareCUserNameTv;
    public CircleImageView mShareCUserHeadIv;
    public MyJZVideoPlayerStandard mShareCMyPlayer;
    private TextView mShareCMessageNum;
    private TextView mShareCChargeTv;
    private TextView mShareCShareTv;


    public ChargeViewHolder(View itemView) {
        super(itemView);
        // Must run after super, because super stores itemView, which initView searches.
        initView();

    }

    private void initView() {
        // Each cast assumes the layout uses the given view type; a different type throws
        // ClassCastException, and a missing id leaves the field null.
        mShareCUserHeadIv = (CircleImageView) itemView.findViewById(R.id.share_c_user_head_iv);
        mShareCUserNameTv = (TextView) itemView.findViewById(R.id.share_c_user_name_tv);
        mShareCTimeTv = (TextView) itemView.findViewById(R.id.share_c_time_tv);
        mShareCContentTv = (TextView) itemView.findViewById(R.id.share_c_content_tv);
        mShareCMessageNum = (TextView) itemView.findViewById(R.id.share_c_message_num);
        mShareCChargeTv = (TextView) itemView.findViewById(R.id.share_c_charge_tv);
        mShareCShareTv = (TextView) itemView.findViewById(R.id.share_c_share_tv);
        mShareCMyPlayer = (MyJZVideoPlayerStandard) itemView.findViewById(R.id.share_c_my_player);
    }

}
