/*
 * RecyclerView adapter that shows one help entry per item of resultDataBeans: the poster's head
 * image, name, time, question text, label text and a video player with a blurred preview.
 * onCreateViewHolder inflates the help_base_video layout into a ViewHolder, whose ButterKnife
 * binding fills its fields and routes clicks on nine of them to onViewClicked. onBindViewHolder
 * then copies the item's strings into those views. The list is stored as given, not copied, so
 * changes to it show only after the adapter is notified.
 */
package com.zalralio.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalralio.R;
import com.zalralio.aa.common.ui.edittext.DrawableTextView;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.personal.bean.ConnectionRequestResultBean;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class RecyclerViewHisConnectHelpAdapter extends RecyclerView.Adapter<RecyclerViewHisConnectHelpAdapter.ViewHolder> {
    private String TAG = RecyclerViewHisConnectHelpAdapter.class.getSimpleName();
    private Context context;
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is not asked for any row.
     */
    private List<ConnectionRequestResultBean.DATABean.ResultDataBean> resultDataBeans;

    public RecyclerViewHisConnectHelpAdapter(Context context, List<ConnectionRequestResultBean.DATABean.ResultDataBean> resultDataBeans) {
        this.context = context;
        this.resultDataBeans = resultDataBeans;
    }

    @Override
    public RecyclerViewHisConnectHelpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the row layout params from parent
        // without adding it; RecyclerView attaches the row itself.
        RecyclerViewHisConnectHelpAdapter.ViewHolder viewHolder = new RecyclerViewHisConnectHelpAdapter.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.help_base_video, parent, false));
        return viewHolder;
    }

    /**
     * Each view is written only when its value is present; a null or empty string leaves whatever
     * the recycled holder showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHisConnectHelpAdapter.ViewHolder holder, int position) {
        //头像
        String headImgUrlSmall = resultDataBeans.get(position).getHeadImgUrlSmall();
        //姓名
        String userName = resultDataBeans.get(position).getUserName();
        //时间
        String createTime = resultDataBeans.get(position).getCreateTime();
        //内容
        String question = resultDataBeans.get(position).getQuestion();
        //视频Url
        String videoUrl = resultDataBeans.get(position).getVideoUrl();
        //居中图片
        String videoPic = resultDataBeans.get(position).getVideoPic();
        //标签
        String LabelArrayChinese = resultDataBeans.get(position).getLabelArrayChinese();

        if (headImgUrlSmall != null && !headImgUrlSmall.equals("")) {
            Glide.with(context).load(headImgUrlSmall).into(holder.helpBaseUserHeadIv);
        }
        if (userName != null && !userName.equals("")) {
            holder.helpBaseUserNameTv.setText(userName);
        }
        if (createTime != null && !createTime.equals("")) {
            holder.helpBaseTimeTv.setText(createTime);
        }
        if (question != null && !question.equals("")) {
            holder.helpBaseContentTv.setText(question);
        }
        // Only null is checked here, so an empty videoUrl still reaches setUp. FIT_XY stretches
        // the preview to fill the thumbnail view.
        if (videoUrl != null) {
            holder.helpBaseMyPlayer.setUp(videoUrl, 1, "");
            holder.helpBaseMyPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if (videoPic != null) {
            // The preview is loaded through BlurTransformation, so the thumbnail shows a blurred
            // form of videoPic rather than the image as is.
            Glide.with(context).load(videoPic)
                    .bitmapTransform(new BlurTransformation(context, 125))
                    .into(holder.helpBaseMyPlayer.thumbImageView);
        }
        if (LabelArrayChinese != null && !LabelArrayChinese.equals("")) {
            holder.helpBaseLabelTv.setText(LabelArrayChinese);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return resultDataBeans == null ? 0 : resultDataBeans.size();
    }

    /**
     * A non-static inner class, so each holder also holds a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.help_base_user_head_iv)
        CircleImageView helpBaseUserHeadIv;
        @BindView(R.id.help_base_user_sex)
        ImageView helpBaseUserSex;
        @BindView(R.id.help_base_user_name_tv)
        TextView helpBaseUserNameTv;
        @BindView(R.id.help_base_level_tv)
        TextView helpBaseLevelTv;
        @BindView(R.id.help_base_time_tv)
        TextView helpBaseTimeTv;
        @BindView(R.id.help_base_solve_tv)
        TextView helpBaseSolveTv;
        @BindView(R.id.help_base_content_tv)
        TextView helpBaseContentTv;
        @BindView(R.id.help_base_my_player)
        MyJZVideoPlayerStandard helpBaseMyPlayer;
        @BindView(R.id.help_base_cost_num_tv)
        TextView helpBaseCostNumTv;
        @BindView(R.id.help_base_video_time_tv)
        TextView helpBaseVideoTimeTv;
        @BindView(R.id.help_base_label_tv)
        TextView helpBaseLabelTv;
        @BindView(R.id.help_base_video_ll)
        LinearLayout helpBaseVideoLl;
        @BindView(R.id.help_base_collected_tv)
        DrawableTextView helpBaseCollectedTv;
        @BindView(R.id.help_base_reservation_tv)
        DrawableTextView helpBaseReservationTv;
        @BindView(R.id.help_base_down_bar_ll)
        LinearLayout helpBaseDownBarLl;
        @BindView(R.id.help_base_RL)
        RelativeLayout helpBaseRL;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind creates the matching ViewBinding, which looks up all sixteen fields
            // and wires nine click listeners, so a missing id fails here when the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.help_base_user_head_iv, R.id.help_base_user_sex, R.id.help_base_user_name_tv, R.id.help_base_level_tv,
                R.id.help_base_time_tv, R.id.help_base_solve_tv, R.id.help_base_content_tv, R.id.help_base_my_player,
                R.id.help_base_cost_num_tv})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.help_base_user_head_iv:
                    break;
                case R.id.help_base_user_sex:
                    break;
                case R.id.help_base_user_name_tv:
                    break;
                case R.id.help_base_level_tv:
                    break;
                case R.id.help_base_time_tv:
                    break;
                case R.id.help_base_solve_tv:
                    break;
                case R.id.help_base_content_tv:
                    break;
                case R.id.help_base_my_player:
                    break;
                case R.id.help_base_cost_num_tv:
                    break;
            }
        }
    }
}
