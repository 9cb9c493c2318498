/*
 * Feeds a RecyclerView with ResultDataBean entries, framed by one placeholder row at the top and
 * one at the bottom. getItemCount adds two to the entry count, and getItemViewType marks the first
 * and last positions. Both placeholders use the head layout and bind no data. Each middle row maps
 * to list index position minus one and shows the entry's picture. Only the first entry also shows
 * its reward coin count. Tapping a picture calls the WhickClick callback, then opens
 * MyVideoActivity with the whole list and the tapped index.
 */
package com.zalralio.aa.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.media.MyVideoActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

public class FindItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private Activity mActivity;
    private List<ResultDataBean> mSharesList;
    /**
     * Callback run on every picture tap, before the video screen opens.
     */
    public interface WhickClick{
        void whickClick();
    }
    private WhickClick mWhickClick;
    /**
     * Holds the list index of the most recently bound row; it is shared by all binds, so click
     * handlers do not read it.
     */
    private int position = 0;
    public FindItemAdapter(Context context, Activity activity, List<ResultDataBean> sharesList,
                           WhickClick whickClick){
        mContext = context;
        mActivity = new WeakReference<>(activity).get();
        mSharesList = sharesList;
        mWhickClick = whickClick;
    }

    /**
     * The stored list is the caller's own list, so clear empties it for the caller too; afterwards
     * getItemCount returns 0.
     */
    public void onDestroy(){
        mSharesList.clear();
        mSharesList = null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 entries: the count is 5, position 0 gives type 0, position 4 gives type
        // 1, and positions 1 to 3 give type 2.
        return position == 0 ? 0 : position == getItemCount()-1 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 0 and 1 share the head layout and a holder with no bound views; only type 2 rows
        // carry data.
        switch (viewType){
            case 0:
            case 1:
                View headView = LayoutInflater.from(mContext).inflate(R.layout.find_head_item_item, parent, false);
                holder = new HeadViewHolder(headView);
                break;
            case 2:
                View view = LayoutInflater.from(mContext).inflate(R.layout.find_item_item, parent, false);
                holder = new MyViewHolder(view);
        }
        return holder;
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so the two placeholders never appear on their own.
        return mSharesList != null && mSharesList.size() > 0 ? mSharesList.size()+2 : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.find_item_item_card_view)
        CardView mFindItemItemCardView;
        @BindView(R.id.find_item_item_iv)
        ImageView mFindItemItemIv;
        @BindView(R.id.find_item_item_tv)
        TextView mFindItemItemTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int itemPosition) {
        if (holder instanceof MyViewHolder) {
            // Removes the top placeholder offset: adapter position 1 becomes list index 0.
            position = itemPosition-1;
            if(position < mSharesList.size()){
                final ResultDataBean sharesListBean = mSharesList.get(position);
                ((MyViewHolder)holder).mFindItemItemTv.setVisibility(View.GONE);
                switch (position){
                    case 0:
                        if(sharesListBean.getRewardCoin()>0){
                            ((MyViewHolder)holder).mFindItemItemTv.setText(String.valueOf(sharesListBean.getRewardCoin()));
                            ((MyViewHolder)holder).mFindItemItemTv.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                UiUtils.loadGif(sharesListBean.getVideoPicGif(), sharesListBean.getVideoPic(), ((MyViewHolder) holder).mFindItemItemIv);
                ((MyViewHolder)holder).mFindItemItemIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mWhickClick.whickClick();
                        Bundle bundle = new Bundle();
                        // The cast requires the list to be a Serializable implementation,
                        // otherwise a ClassCastException is thrown on tap.
                        bundle.putSerializable("data_bean_list", (Serializable) mSharesList);
                        // Uses the captured itemPosition, not the shared position field, which
                        // later binds will have changed.
                        bundle.putInt("position", itemPosition - 1);
                        bundle.putInt("come_from", 3);
                        MyVideoActivity.launch(mActivity, bundle);
                    }
                });
            }
        }
    }
}
