package com.zalralio.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.bean.HisRelationShipResultBean;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Rows of users from getMyFriendListNew (follows, fans, friends): avatar, remark name or nickname,
 * sex. Tapping a row opens that user's page. Subclasses may put a count above the rows
 * (headerText) and a follow button on each row (bindAction).
 */
public class UserRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;

    protected Context context;
    protected List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeans;

    public UserRowAdapter(Context context, List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * The line shown above the rows, or null for none.
     */
    protected String headerText() {
        return null;
    }

    /**
     * Sets up the button at the end of a row; by default it is hidden.
     */
    protected void bindAction(TextView action, HisRelationShipResultBean.DATABean.PageInfoBean.ListBean bean, int index) {
        action.setVisibility(View.GONE);
    }

    protected int offset() {
        return headerText() == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < offset() ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_relation_total, parent, false));
        }
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_relation_ship, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).tvTotal.setText(headerText());
            return;
        }
        RowHolder row = (RowHolder) holder;
        final int index = position - offset();
        final HisRelationShipResultBean.DATABean.PageInfoBean.ListBean bean = listBeans.get(index);
        Glide.with(context).load(bean.getHeadImgUrlSmallFriend()).placeholder(R.mipmap.icon)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(row.friendIcon);
        String name = bean.getRemarkName();
        if (name == null || name.equals("")) {
            name = bean.getUserNameFriend();
        }
        row.tvName.setText(name == null ? "" : name);
        if (bean.getSexFriend() == 0) {
            row.ivSex.setImageResource(R.drawable.male);
            row.ivSex.setVisibility(View.VISIBLE);
        } else if (bean.getSexFriend() == 1) {
            row.ivSex.setImageResource(R.drawable.female);
            row.ivSex.setVisibility(View.VISIBLE);
        } else {
            row.ivSex.setVisibility(View.GONE);
        }
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoActivity.launch(context, bean.getFkUuidFriend());
            }
        });
        bindAction(row.tvAction, bean, index);
    }

    @Override
    public int getItemCount() {
        return (listBeans == null ? 0 : listBeans.size()) + offset();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvTotal;

        HeaderHolder(View itemView) {
            super(itemView);
            tvTotal = (TextView) itemView.findViewById(R.id.tv_total);
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        CircleImageView friendIcon;
        TextView tvName;
        ImageView ivSex;
        TextView tvAction;

        RowHolder(View itemView) {
            super(itemView);
            friendIcon = (CircleImageView) itemView.findViewById(R.id.friend_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivSex = (ImageView) itemView.findViewById(R.id.iv_sex);
            tvAction = (TextView) itemView.findViewById(R.id.tv_action);
        }
    }
}
