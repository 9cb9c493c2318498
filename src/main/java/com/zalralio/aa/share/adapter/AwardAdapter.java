package com.zalralio.aa.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.aa.common.beans.QuerySharesZansById;
import com.zalralio.amessage.weight.message.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The award (打赏) list of a share: one row per gift, with the giver's avatar and name, the time
 * and the gold spent. An empty list shows the one no-more row.
 */
public class AwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int NO_MORE = 1;
    private static final int CONTENT = 2;

    private Context mContext;
    private Activity mActivity;
    private List<QuerySharesZansById.DATABean.ResultDataBean> mResultDataBeans = new ArrayList<>();

    public AwardAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    /** Keeps the given list itself and redraws. */
    public void setResultDataBean(List<QuerySharesZansById.DATABean.ResultDataBean> resultDataBeans) {
        mResultDataBeans = resultDataBeans == null ? new ArrayList<QuerySharesZansById.DATABean.ResultDataBean>() : resultDataBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mResultDataBeans.isEmpty() ? NO_MORE : CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NO_MORE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.no_more_item, parent, false);
            return new NoMoreViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.award_item, parent, false);
        return new AwardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof AwardViewHolder) || position >= mResultDataBeans.size()) {
            return;
        }
        AwardViewHolder awardViewHolder = (AwardViewHolder) holder;
        QuerySharesZansById.DATABean.ResultDataBean dataBean = mResultDataBeans.get(position);
        Glide.with(mContext).load(dataBean.getHeadImgUrlSmallZsr()).placeholder(R.drawable.icon)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(awardViewHolder.mHead);
        awardViewHolder.mName.setText(dataBean.getUserNameZsr());
        awardViewHolder.mTime.setText(dataBean.getCreatTime());
        awardViewHolder.mGold.setText("打赏 " + dataBean.getSpendGold() + " 兜金");
    }

    @Override
    public int getItemCount() {
        return mResultDataBeans.isEmpty() ? 1 : mResultDataBeans.size();
    }

    static class AwardViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView mHead;
        final TextView mName;
        final TextView mTime;
        final TextView mGold;

        AwardViewHolder(View itemView) {
            super(itemView);
            mHead = (CircleImageView) itemView.findViewById(R.id.award_item_head_iv);
            mName = (TextView) itemView.findViewById(R.id.award_item_name_tv);
            mTime = (TextView) itemView.findViewById(R.id.award_item_time_tv);
            mGold = (TextView) itemView.findViewById(R.id.award_item_gold_tv);
        }
    }

    static class NoMoreViewHolder extends RecyclerView.ViewHolder {
        NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
