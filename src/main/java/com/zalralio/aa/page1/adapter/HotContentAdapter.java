/*
 * Fills a RecyclerView with one banner row at position 0 followed by content card rows, for a
 * fixed count of 100 items. getItemViewType picks the type from the position. onCreateViewHolder
 * inflates the matching layout into a BannerViewHolder or a ContentViewHolder. onBindViewHolder
 * either wires a horizontal card carousel into the banner's inner RecyclerView or passes content
 * rows to the shared CardAdapterHelper. onViewAttachedToWindow makes the banner cover every column
 * when the list uses a staggered grid.
 */
package com.zalralio.aa.page1.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.R;
import com.zalralio.aa.common.ui.recyclerview.CardAdapterHelper;
import com.zalralio.aa.common.ui.recyclerview.CardScaleHelper;
import com.zalralio.amessage.weight.message.CircleImageView;

public class HotContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; only
     * position 0 is a BANNER.
     */
    public static final int BANNER = 0;
    public static final int CONTENT = 1;
    private Activity mActivity;
    private Context mContext;
    /**
     * One helper is shared by all content rows; it is given each row's item view, position and the
     * total count.
     */
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();

    public HotContentAdapter(Context context, Activity activity) {
        mActivity = activity;
        mContext = context;

    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives BANNER (0), and positions 1 to 99 give CONTENT (1).
        return position == 0 ? BANNER : CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder stays null only for an unknown viewType, and getItemViewType returns only 0
        // or 1.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {

            case BANNER:
                // Passing parent with attachToRoot false gives the row the parent's layout params,
                // while RecyclerView adds the view itself.
                view = LayoutInflater.from(mContext).inflate(R.layout.hot_recycler_banner, parent, false);
                holder = new BannerViewHolder(view);
                break;
            case CONTENT:
                view = LayoutInflater.from(mContext).inflate(R.layout.hot_content_item, parent, false);
                holder = new ContentViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The banner at position 0 spans the whole row in a staggered grid
        super.onViewAttachedToWindow(holder);
        if (holder.getLayoutPosition() == 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Only a StaggeredGridLayoutManager gives its children these params; under any other
            // layout manager the banner is left as it is.
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams)layoutParams;
                p.setFullSpan(holder.getLayoutPosition() == 0);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HotContentAdapter.BannerViewHolder) {
            try {
                // A new carousel adapter, layout manager and scale helper are built on every bind
                // of the banner holder, replacing the ones set on the inner list before.
                HotBannerAdapter mHotBannerAdapter = new HotBannerAdapter(mContext,mActivity);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
                ((HotContentAdapter.BannerViewHolder) holder).mBannerRecyclerView.setLayoutManager(linearLayoutManager);
                ((HotContentAdapter.BannerViewHolder) holder).mBannerRecyclerView.setAdapter(mHotBannerAdapter);

                CardScaleHelper mMCardScaleHelper = new CardScaleHelper();
                mMCardScaleHelper.setCurrentItemPos(1);
                mMCardScaleHelper.attachToRecyclerView(((HotContentAdapter.BannerViewHolder) holder).mBannerRecyclerView);
            }catch (Exception e){
                e.printStackTrace();
            }

        } else if(holder instanceof HotContentAdapter.ContentViewHolder) {

            // The helper gets the real position and getItemCount(), so the first content row is
            // bound as position 1 of 100.
            mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        return 100;
    }

    /**
     * The annotated fields are public and the class is non-private so that
     * HotContentAdapter$ContentViewHolder_ViewBinding in this package can assign them.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.hot_content_title)
        public TextView mHotContentTitle;
        @BindView(R.id.hot_content_civ)
        public CircleImageView mHotContentCiv;
        @BindView(R.id.hot_content_user_sex)
        public ImageView mHotContentUserSex;
        @BindView(R.id.hot_content_time_tv)
        public TextView mHotContentTimeTv;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // The four annotated fields are null until this call returns.
            ButterKnife.bind(this,itemView);
        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mBannerRecyclerView;
        private final LinearLayout mBannerLinearLayout;

        public BannerViewHolder(View view) {
            super(view);
            // If the layout lacks this id, the field is null and the NullPointerException it
            // causes in onBindViewHolder is caught there.
            mBannerRecyclerView = (RecyclerView) view.findViewById(R.id.hot_content_recycler_view);
            mBannerLinearLayout = (LinearLayout) view.findViewById(R.id.content_banner_linear);
        }
    }
}
