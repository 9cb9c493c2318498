/*
 * Feeds a RecyclerView a header row, one row per ResultDataBean and at most one footer row whose
 * layout depends on how many beans there are. The constructor fixes the footer choice once from
 * the list size, and getItemCount and getItemViewType both read those flags, so later changes to
 * the list's length are not reflected in the footer choice. Adapter position 0 is the header,
 * positions 1 to size are items, and the position after those is the footer. Item rows load the
 * bean's video picture and report taps to the IBackClickListener as the zero-based list index.
 */
package com.zalralio.aa.media.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;

import java.util.List;

public class SecondFindsmallItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private IBackClickListener mIBackClickListener;
    private List<ResultDataBean> mResultDataBeans;
    private boolean mIsNeed2FootView = false;
    private boolean mIsNeed3FootView = false;
    private boolean mIsNeed4FootView = false;

    public SecondFindsmallItemAdapter(Context context, List<ResultDataBean> resultDataBeans, IBackClickListener
            mIBackClickListener) {
        this.mContext = context;
        this.mIBackClickListener = mIBackClickListener;
        this.mResultDataBeans = resultDataBeans;
        if (mResultDataBeans != null) {
            // Example: size 2 picks foot2, size 3 picks foot3, and 4 or more picks foot1. Size 1
            // sets no flag, so there is no footer. Size 0 falls to default and gets a foot1 footer
            // with no items.
            switch (mResultDataBeans.size()) {
                case 1:
                    break;
                case 2:
                    mIsNeed2FootView = true;
                    break;
                case 3:
                    mIsNeed3FootView = true;
                    break;
                default:
                    mIsNeed4FootView = true;
                    break;
            }
            if(mResultDataBeans.size()>4){
                mIsNeed4FootView = true;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int ret;
        // Position 0 is the header. Positions up to the list size are items, and anything past
        // them is the footer, typed by whichever flag the constructor set.
        if (position == 0) {
            ret = 0;
        } else {
            if (mResultDataBeans != null) {
                if (position <= mResultDataBeans.size()) {
                    ret = 3;
                } else {
                    if (mIsNeed4FootView) {
                        ret = 1;
                    } else if (mIsNeed2FootView) {
                        ret = 101;
                    } else if (mIsNeed3FootView) {
                        ret = 102;
                    } else {
                        ret = super.getItemViewType(position);
                    }
                }
            } else {
                ret = super.getItemViewType(position);
            }
        }
        return ret;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Header and footer rows get a plain holder with no bound views, so onBindViewHolder
        // leaves them as inflated. The default case covers types from super, which the item layout
        // handles.
        switch (viewType) {
            case 0:
                View headView = LayoutInflater.from(mContext).inflate(R.layout.find_small_head_item, parent, false);
                holder = new FindItemFootViewHolder(headView);
                break;
            case 1:
                View footView1 = LayoutInflater.from(mContext).inflate(R.layout.find_small_foot1_item, parent, false);
                holder = new FindItemFootViewHolder(footView1);
                break;
            case 101:
                View footView2 = LayoutInflater.from(mContext).inflate(R.layout.find_small_foot2_item, parent, false);
                holder = new FindItemFootViewHolder(footView2);
                break;
            case 102:
                View footView3 = LayoutInflater.from(mContext).inflate(R.layout.find_small_foot3_item, parent, false);
                holder = new FindItemFootViewHolder(footView3);
                break;
            case 3:
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.find_small_item, parent, false);
                holder = new FindItemViewHolder(itemView);
                break;
            default:
                View itemView0 = LayoutInflater.from(mContext).inflate(R.layout.find_small_item, parent, false);
                holder = new FindItemViewHolder(itemView0);
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FindItemViewHolder) {
            // Subtracts the header row, so adapter position 1 maps to list index 0. The bound
            // check below keeps footer positions from reading past the list.
            int finalPosition = position - 1;
            if (finalPosition < mResultDataBeans.size()) {
                ResultDataBean resultDataBean = mResultDataBeans.get(finalPosition);
                // DiskCacheStrategy.RESULT makes Glide cache the transformed image, not the
                // source.
                Glide.with(mContext).load(resultDataBean.getVideoPic()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(((FindItemViewHolder)
                                holder).mFindItemIv);
                ((FindItemViewHolder) holder).mFindItemCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Hands the click to the VdsAgent analytics agent before the listener
                        // runs.
                        VdsAgent.onClick(this, v);
                        if (mIBackClickListener != null) {
                            // The listener receives the list index, not the adapter position.
                            mIBackClickListener.click(finalPosition);
                        }
                    }
                });
                // Both branches set the scale because holders are recycled, and a holder shown at
                // 0.8 would otherwise keep that scale when reused for the first item.
                if (finalPosition == 0) {
                    ((FindItemViewHolder) holder).mFindItemCardView.setScaleX(1f);
                    ((FindItemViewHolder) holder).mFindItemCardView.setScaleY(1f);
                } else {
                    ((FindItemViewHolder) holder).mFindItemCardView.setScaleX(0.8f);
                    ((FindItemViewHolder) holder).mFindItemCardView.setScaleY(0.8f);

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Starts at 1 for the header and becomes 2 when a footer flag is set. Example: 3 beans
        // gives 2 + 3 = 5 rows, which are the header, three items and foot3. A null list gives
        // only the header.
        int nums = 1;
        if (mResultDataBeans != null) {
            if (mIsNeed2FootView || mIsNeed3FootView || mIsNeed4FootView) {
                nums = 2;
            }
            nums += mResultDataBeans.size();
        }
        return nums;
    }

    public class FindItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.find_item_card_view)
        CardView mFindItemCardView;
        @BindView(R.id.find_item_iv)
        ImageView mFindItemIv;
        @BindView(R.id.find_item_tv)
        TextView mFindItemTv;

        public FindItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FindItemHeadViewHolder extends RecyclerView.ViewHolder {

        public FindItemHeadViewHolder(View itemView) {
            super(itemView);

        }
    }

    public class FindItemFootViewHolder extends RecyclerView.ViewHolder {

        public FindItemFootViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Implemented by the screen that shows this list, to react to a tapped item by its list index.
     */
    public interface IBackClickListener {
        void click(int position);
    }

}
