package com.zalralio.aa.page1.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.aa.common.ui.recyclerview.CardAdapterHelper;

/**
 * The banner row at the top of the old share lists: a horizontal gallery of a fixed number of
 * cards (the lists give it no data), laid out by CardAdapterHelper so that the neighbours peek in.
 */
public class HotBannerAdapter extends RecyclerView.Adapter<HotBannerAdapter.BannerCardViewHolder> {

    private static final int CARD_COUNT = 3;

    private Context mContext;
    private Activity mActivity;
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();

    public HotBannerAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    @Override
    public BannerCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_banner_item, parent, false);
        return new BannerCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerCardViewHolder holder, int position) {
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        holder.mTitle.setText("热门推荐 " + (position + 1));
    }

    @Override
    public int getItemCount() {
        return CARD_COUNT;
    }

    static class BannerCardViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;

        BannerCardViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.hot_banner_item_title_tv);
        }
    }
}
