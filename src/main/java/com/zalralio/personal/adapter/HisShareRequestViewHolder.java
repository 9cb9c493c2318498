/*
 * Holds direct references to the subviews of one RecyclerView row, so binding code can write to
 * them without searching the view tree again. The constructor hands the row to
 * RecyclerView.ViewHolder, which stores it as itemView. initView then looks up fifteen views by
 * id, once per holder. Code that binds data to the row then writes into these public fields.
 */
package com.zalralio.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.personal.listener.MyItemClickListener;

class HisShareRequestViewHolder extends RecyclerView.ViewHolder implements MyItemClickListener {

    // 内容模块图片
    public RelativeLayout mHotRelativityLayout;
    //用户头像
    public CircleImageView mHotFUserHeadIv;
    //用户性别
    public ImageView mHotFUserSexIv;
    //用户名字
    public TextView mHotFUserNameTv;
    //发表时间
    public TextView mHotFTimeTv;
    //内容文字
    public TextView mHotFContentTv;
    //用户等级
    public TextView mHotFLevelTv;
    //设置话题标签
    public TextView mHotFLabelTv;
    //评论数量
    public TextView mHotFMessageNumTv;
    //提问费用
    public TextView mHotFChargeTv;
    //打赏费用
    public TextView mHotFShareTv;
    //视频时长
    public TextView mHotFVideoTimeTv;
    //费用数字
    public TextView mHotFCostNumTv;
    //费用样式
    public LinearLayout mHotFCostLL;
    //视频播放器
    public MyJZVideoPlayerStandard mHotFMyPlayer;


    public HisShareRequestViewHolder(View itemView) {
        // super must run first, because it stores the row in itemView, which initView reads.
        super(itemView);
        initView();
    }

    @Override
    public void onItemClick(View view, int postion) {

    }

    private void initView() {
        // Each cast throws ClassCastException if the layout gives the id a different view type,
        // and an id missing from the row leaves its field null.
        mHotRelativityLayout = (RelativeLayout) itemView.findViewById(R.id.hot_f_RL);
        mHotFUserHeadIv = (CircleImageView) itemView.findViewById(R.id.hot_f_user_head_iv);
        mHotFUserSexIv = (ImageView) itemView.findViewById(R.id.hot_f_user_sex);
        mHotFUserNameTv = (TextView) itemView.findViewById(R.id.hot_f_user_name_tv);
        mHotFTimeTv = (TextView) itemView.findViewById(R.id.hot_f_time_tv);
        mHotFContentTv = (TextView) itemView.findViewById(R.id.hot_f_content_tv);
        mHotFLevelTv = (TextView) itemView.findViewById(R.id.hot_f_level_tv);
        mHotFLabelTv = (TextView) itemView.findViewById(R.id.hot_f_label_tv);
        mHotFMessageNumTv = (TextView) itemView.findViewById(R.id.hot_f_message_num);
        mHotFChargeTv = (TextView) itemView.findViewById(R.id.hot_f_charge_tv);
        mHotFShareTv = (TextView) itemView.findViewById(R.id.hot_f_share_tv);
        mHotFVideoTimeTv = (TextView) itemView.findViewById(R.id.hot_f_video_time_tv);
        mHotFCostNumTv = (TextView) itemView.findViewById(R.id.hot_f_cost_num_tv);
        mHotFCostLL = (LinearLayout) itemView.findViewById(R.id.hot_f_cost_ll);
        // The row must contain hot_f_cost_ll, since a null field would throw NullPointerException
        // here. The call asks that layout to take focus, which it gets only if it is focusable.
        mHotFCostLL.requestFocus();
        mHotFMyPlayer = (MyJZVideoPlayerStandard) itemView.findViewById(R.id.hot_f_my_player);
    }

}
