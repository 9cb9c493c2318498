package com.zalralio.aa.media.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralio.R;

/**
 * The horizontal strip (video_i_item_recycler_view) under a share in the share detail pager: a
 * fixed row of pages, one shown at a time (the holder snaps it like a pager). The holder gives it
 * no data.
 */
public class ItemRecyclerViewAdapter extends RecyclerView.Adapter<ItemRecyclerViewAdapter.ItemViewHolder> {

    private static final int PAGE_COUNT = 3;

    private Context mContext;

    public ItemRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_i_strip_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.mText.setText((position + 1) + "/" + getItemCount());
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView mText;

        ItemViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.video_i_strip_item_tv);
        }
    }
}
