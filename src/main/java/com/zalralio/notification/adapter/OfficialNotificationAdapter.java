/*
 * Lists official notices in rows inflated from item_official_notification_view, with one row per
 * ListBean item. Each bind copies the item's avatar and video picture, both loaded through Glide,
 * and its title, content and time into the row's ViewHolder. ButterKnife fills in that holder's
 * views. A tap on the whole row opens FindDetailActivity for the item's aimAtId. The list and
 * context given to the constructor are read both when binding and when handling that tap.
 */
package com.zalralio.notification.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalralio.R;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.notification.bean.OfficalNotificationListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OfficialNotificationAdapter extends RecyclerView.Adapter {
    private String TAG = OfficialNotificationAdapter.class.getSimpleName();
    private Context context;
    /**
     * Kept by reference and read at bind and click time; null is accepted and counts as an empty
     * list.
     */
    private List<OfficalNotificationListBean.DATABean.PageInfoBean.ListBean> list;

    public OfficialNotificationAdapter(Context context, List<OfficalNotificationListBean.DATABean.PageInfoBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_official_notification_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each field is applied when it is non-null; otherwise the view is cleared, so a reused row
        // does not keep another notice's data.
        String headImgUrlSmallGf = list.get(position).getHeadImgUrlSmallGf();
        if (headImgUrlSmallGf != null) {
            Glide.with(context).load(headImgUrlSmallGf).error(R.mipmap.zc_head).into(viewHolder.ivIcon);
        } else {
            // Clearing cancels any load still pending for this recycled view before the default
            // head image is set.
            Glide.clear(viewHolder.ivIcon);
            viewHolder.ivIcon.setImageResource(R.mipmap.zc_head);
        }
        String title = list.get(position).getTitle();
        if (title != null) {
            viewHolder.tvMessageTitle.setText(title);
        } else {
            viewHolder.tvMessageTitle.setText("");
        }
        String createTime = list.get(position).getCreateTime();
        if (createTime != null) {
            viewHolder.tvMessageTime.setText(createTime);
        } else {
            viewHolder.tvMessageTime.setText("");
        }
        String content = list.get(position).getContent();
        if (content != null) {
            viewHolder.tvMessageContent.setText(content);
        } else {
            viewHolder.tvMessageContent.setText("");
        }

        String videoPic = list.get(position).getVideoPic();
        if (videoPic != null) {
            Glide.with(context).load(videoPic).error(R.mipmap.zc_head).into(viewHolder.ivVideoPic);
        } else {
            Glide.clear(viewHolder.ivVideoPic);
            // Unlike the avatar, there is no fallback picture here: a missing video picture leaves
            // the image view empty.
            viewHolder.ivVideoPic.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Declared as an inner, non-static class so that the click handler can read the adapter's list
     * and context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.tvMessageTitle)
        TextView tvMessageTitle;
        @BindView(R.id.tvMessageContent)
        TextView tvMessageContent;
        @BindView(R.id.tvMessageTime)
        TextView tvMessageTime;
        @BindView(R.id.rl_item_view)
        RelativeLayout rlItemView;

        @BindView(R.id.iv_video_pic)
        ImageView ivVideoPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Taps on the icon and the title also reach this method, but they fall to default and do
         * nothing; only the row container opens the detail screen.
         */
        @OnClick({R.id.ivIcon, R.id.tvMessageTitle, R.id.rl_item_view})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rl_item_view:
                    // getLayoutPosition gives the row's position at tap time. The cast requires
                    // the adapter's context to be an Activity; otherwise it throws
                    // ClassCastException.
                    FindDetailActivity.launch(list.get(getLayoutPosition()).getAimAtId(), (Activity) context);
                    break;
                default:
                    break;
            }
        }
    }
}
