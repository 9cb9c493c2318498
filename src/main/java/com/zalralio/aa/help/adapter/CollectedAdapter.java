/*
 * Shows collected entries, each row an avatar image and a user name, in a RecyclerView. Pages
 * arrive through setResultDataBean, which appends them to an internal list and redraws every row.
 * The adapter never clears that list. When the list is empty it still reports one item, so the
 * view shows a single no-more row instead of nothing. Each of the three view types maps to its own
 * layout and holder, and CONTENT rows are bound from the list by position.
 */
package com.zalralio.aa.help.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.aa.common.beans.QueryCollectHelpByCondition;
import com.zalralio.amessage.weight.message.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectedAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and only grown by appending; onBindViewHolder reads it by adapter
     * position.
     */
    private List<QueryCollectHelpByCondition.DATABean.ResultDataBean> mResultDataBeanList = new ArrayList<>();
    private Context mContext;
    private static final int LOAD_MORE = 0;
    private static final int NO_MORE = 1;
    private static final int CONTENT = 2;
    private Activity mActivity;

    public CollectedAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;

    }

    /**
     * Appends rather than replaces, so each call adds a page after the earlier ones.
     * notifyDataSetChanged rebinds all rows, not just the new ones.
     */
    public void setResultDataBean(List<QueryCollectHelpByCondition.DATABean.ResultDataBean> resultDataBean) {
        mResultDataBeanList.addAll(resultDataBean);
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // An empty list gives NO_MORE for its one placeholder row. Otherwise position is always
        // below getItemCount, so with 3 entries positions 0 to 2 all come out CONTENT.
        return (mResultDataBeanList.size() == 0) ? NO_MORE : position > getItemCount() - 1 ? LOAD_MORE : CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder;
        View mView;
        switch (viewType){
            case LOAD_MORE:
                mView = LayoutInflater.from(mContext).inflate(R.layout.load_more_item,parent,false);
                mViewHolder = new LoadmoreViewHolder(mView);
                break;
            case NO_MORE:
                mView = LayoutInflater.from(mContext).inflate(R.layout.no_more_item,parent,false);
                mViewHolder = new NoMoreViewHolder(mView);
                break;
            // The default case takes CONTENT and any other value, giving the data row layout.
            default:
                mView = LayoutInflater.from(mContext).inflate(R.layout.collected_item,parent,false);
                mViewHolder = new MyViewHolder(mView);
                break;

        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder){
            // Positions past the end of the list leave the row as it was.
            if (mResultDataBeanList==null||mResultDataBeanList.size()<=position)
                return;
            holder.itemView.setTag(position);
            QueryCollectHelpByCondition.DATABean.ResultDataBean dataBean = mResultDataBeanList.get(position);
            String headImgUrlSmall = dataBean.getHeadImgUrlSmall();
            // RESULT keeps only the final, transformed image in the disk cache. The image is loaded
            // into the view itself, so a recycled row replaces its earlier request.
            Glide.with(mContext)
                    .load(headImgUrlSmall)
                    .placeholder(R.drawable.icon)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(((MyViewHolder) holder).mCollectedItemCircle);
            ((MyViewHolder) holder).mCollectedContentTv.setText(dataBean.getUserName());
        }
    }

    @Override
    public int getItemCount() {
        // With 5 entries this returns 5. With an empty list it returns 1, the placeholder row that
        // getItemViewType marks NO_MORE.
        return (mResultDataBeanList!=null&&mResultDataBeanList.size()>0)?mResultDataBeanList.size():1;
    }
    /**
     * ButterKnife.bind in the constructor fills both fields through the generated binding, so they
     * are set before onBindViewHolder uses them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.collected_item_circle)
        CircleImageView mCollectedItemCircle;
        @BindView(R.id.collected_content_tv)
        TextView mCollectedContentTv;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holders with no fields; onBindViewHolder leaves these rows showing only their inflated
     * layout.
     */
    public static class LoadmoreViewHolder extends RecyclerView.ViewHolder {
        public LoadmoreViewHolder(View itemView) {
            super(itemView);
        }
    }
    public static class NoMoreViewHolder extends RecyclerView.ViewHolder {
        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
