/*
 * Feeds a list of ResultDataBean items. Pages arrive through setQueryShares, which either replaces
 * the list on refresh or appends to it. getItemViewType returns CONTENT for every position, so
 * each row is built as a RecommendViewHolder and filled by its setDataSource. Rows report a tapped
 * view and position through the clickPosition callback. setOnResult later uses that pair, or a
 * whole list read from an Intent, to update the list. Helper getters read paging values from the
 * last item, and onDestroy drops the list.
 */
package com.zalralio.aa.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.media.fragments.IVideoInfoFragmentListener;
import com.zalralio.aa.media.MyVideoActivity;
import com.zalralio.aa.page1.adapter.HotBannerAdapter;
import com.zalralio.aa.share.viewholder.FreeViewViewHolder;
import com.zalralio.aa.share.viewholder.RecommendViewHolder;
import com.zalralio.personal.activity.OtherUserInfoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a click listener, but its own onClick only reports the click to VdsAgent.
 */
public class Share2BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View type codes switched on by onCreateViewHolder; getItemViewType only ever returns
     * CONTENT.
     */
    public static final int BANNER = 0;
    public static final int CONTENT = 1;

    private Context mContext;
    private ItemClickListener mItemClickListener;
    private List<ResultDataBean> mResultDataBean = new ArrayList<>();
    /**
     * Set by a row's clickPosition callback and shown or hidden by setOnResult; null until a row
     * reports a tap.
     */
    private View mLastClickView;
    /**
     * When true, tapping the avatar in a FreeViewViewHolder row opens nothing beyond the VdsAgent
     * report.
     */
    private boolean isOtherView = false;
    /**
     * Sent with the list to MyVideoActivity; the boolean constructor keeps "hot".
     */
    private String mQueryType = "hot";
    /**
     * Page number from the last paged setQueryShares call, also sent to MyVideoActivity.
     */
    private int mPager = 1;

    public Share2BaseAdapter(Context context, Activity activity, FragmentManager fragmentManager, String queryType) {
        mContext = context;
        this.mActivity = activity;
        this.mFragmentManager = fragmentManager;
        this.mQueryType = queryType;
    }

    /**
     * Afterwards the list is null. getItemCount gives 0 and getResultDataBean gives null.
     * getResultDataId, both setQueryShares methods and setOnResult need the list and must not be
     * called after this.
     */
    public void onDestroy() {
        mResultDataBean.clear();
        mResultDataBean = null;
        mFragmentManager = null;
    }

    /**
     * mQueryType keeps its "hot" default here.
     */
    public Share2BaseAdapter(Context context, Activity activity, FragmentManager fragmentManager, boolean isOtherView) {
        mContext = context;
        this.mActivity = activity;
        this.mFragmentManager = fragmentManager;
        this.isOtherView = isOtherView;
    }

    /**
     * A null page leaves the list and mPager untouched.
     */
    public void setQueryShares(List<ResultDataBean> resultDataBean, boolean isRefresh, int pager) {
        if (resultDataBean != null) {
            if (isRefresh) {
                mResultDataBean.clear();
                // On refresh the adapter takes the caller's list object itself, so later appends
                // go into that same list.
                mResultDataBean = resultDataBean;
            } else {
                mResultDataBean.addAll(resultDataBean);
            }
            this.mPager = pager;
            notifyDataSetChanged();
        }
    }

    /**
     * position must lie inside the list; there is no range check here.
     */
    public String getResultDataId(int position) {
        ResultDataBean resultDataBean = mResultDataBean.get(position);
        return resultDataBean.getTopicId();
    }

    /**
     * Appends without changing mPager.
     */
    public void setQueryShares(List<ResultDataBean> resultDataBean, boolean isHeadRefresh) {
        if (resultDataBean != null) {
            mResultDataBean.addAll(resultDataBean);
            notifyDataSetChanged();
        }
    }

    public String getUpdateTimeLike() {
        String lastData = "0";
        // At least two items are needed; with zero or one, the result stays "0". Example: with 3
        // items, the value of item 2 is returned. A null value from the bean comes back as the
        // text "null" from String.valueOf.
        if (mResultDataBean != null && mResultDataBean.size() > 1) {
            int last = mResultDataBean.size() - 1;
            ResultDataBean resultDataBean = mResultDataBean.get(last);
            lastData = resultDataBean.getUpdateTimeLike();
        }
        return String.valueOf(lastData);
    }

    public Bundle getInfo() {
        Bundle mBundle = null;
        // Returns null for fewer than two items. Otherwise it returns a Bundle with likeCount,
        // orderBy and isOrderByRankData taken from the last item.
        if (mResultDataBean != null && mResultDataBean.size() > 1) {
            mBundle = new Bundle();
            int likeCount = mResultDataBean.get(mResultDataBean.size() - 1).getLikeCount();
            String orderBy = mResultDataBean.get(mResultDataBean.size() - 1).getOrderBy();
            int isOrderByRankData = mResultDataBean.get(mResultDataBean.size() - 1).getIsOrderByRankData();
            mBundle.putInt("likeCount", likeCount);
            mBundle.putString("orderBy", orderBy);
            mBundle.putInt("isOrderByRankData", isOrderByRankData);
        }

        return mBundle;
    }

    public String getZansCount() {
        String zansCount = "0";
        // Uses the same two-item rule as getUpdateTimeLike: the last item's count as text, else
        // "0".
        if (mResultDataBean != null && mResultDataBean.size() > 1) {
            zansCount = String.valueOf(mResultDataBean.get(mResultDataBean.size() - 1).getZansCount());
        }
        return zansCount;
    }

    @Override
    public int getItemViewType(int position) {
        return CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // Any other view type leaves holder null.
        switch (viewType) {
            case BANNER:
                view = LayoutInflater.from(mContext).inflate(R.layout.hot_recycler_banner, parent, false);
                holder = new BannerViewHolder(view);
                break;
            case CONTENT:
                view = LayoutInflater.from(mContext).inflate(R.layout.hot_recommend_item, parent, false);
                holder = new RecommendViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each bind of a banner row builds a new inner adapter, layout manager and snap helper.
        if (holder instanceof BannerViewHolder) {

            try {
                HotBannerAdapter mHotBannerAdapter = new HotBannerAdapter(mContext, mActivity);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                ((BannerViewHolder) holder).mBannerRecyclerView.setLayoutManager(linearLayoutManager1);
                ((BannerViewHolder) holder).mBannerRecyclerView.setAdapter(mHotBannerAdapter);
                PagerSnapHelper linearSnapHelper = new PagerSnapHelper();
                // PagerSnapHelper throws IllegalStateException when the inner list already has a
                // fling listener, as a rebound banner row does. The catch prints it, and the
                // layout manager and adapter set above still apply.
                linearSnapHelper.attachToRecyclerView(((BannerViewHolder) holder).mBannerRecyclerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof RecommendViewHolder) {
            if (mResultDataBean != null || mResultDataBean.size() >= position) {
                ResultDataBean bean = mResultDataBean.get(position);
                // As in ShareBaseAdapter: the item shows its share, and the view and position it
                // reports are kept for setOnResult.
                ((RecommendViewHolder) holder).setDataSource(mActivity, mContext, position, bean, mFragmentManager, new IVideoInfoFragmentListener() {
                    @Override
                    public void onBackPress() {
                    }

                    @Override
                    public void clickPosition(View view, int position) {
                        mLastClickView = view;
                        mLastClickPosition = position;
                    }

                    @Override
                    public void deleteShare() {
                    }
                }, false, false);
            }
        } else if (holder instanceof FreeViewViewHolder) {
            if (mResultDataBean != null || mResultDataBean.size() >= position) {
                final ResultDataBean mDataBean = mResultDataBean.get(position);
                if (mDataBean != null && position < mResultDataBean.size()) {
                    mDataBean.getVideoUrl();
                    // Avatars are kept in Glide's disk cache in their source form.
                    Glide.with(mContext).load(mDataBean.getHeadImgUrlSmall()).placeholder(R.drawable.icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((FreeViewViewHolder) holder).mHotFUserHeadIv);
                    ((FreeViewViewHolder) holder).mHotFTimeTv.setText(mDataBean.getUserName());
                    ((FreeViewViewHolder) holder).mHotFLabelTv.setText(mDataBean.getTopicTitle());
                    ((FreeViewViewHolder) holder).mHotContentCollectedTv.setText(String.valueOf(UiUtils.translateNum(mDataBean.getLikeCount())));
                    // UiUtils gets both the GIF and the still picture URL for the cover.
                    UiUtils.loadGif(mDataBean.getVideoPicGif(), mDataBean.getVideoPic(), ((FreeViewViewHolder) holder).mHotFIv);
                    // 0 and 1 pick fixed icons; every other value falls back to a third drawable.
                    if (mDataBean.getSex() == 0) {
                        ((FreeViewViewHolder) holder).mHotFUserSexIv.setImageResource(R.drawable.male);
                    } else if (mDataBean.getSex() == 1) {
                        ((FreeViewViewHolder) holder).mHotFUserSexIv.setImageResource(R.drawable.female);
                    } else {
                        ((FreeViewViewHolder) holder).mHotFUserSexIv.setImageResource(R.drawable.sx);
                    }
                    ((FreeViewViewHolder) holder).mHotFIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Bundle bundle = new Bundle();
                            // The whole list goes out with the tapped position, page and query
                            // type. setOnResult's case 0 reads a list back under the same key. The
                            // cast throws ClassCastException unless the held list is Serializable.
                            bundle.putSerializable("data_bean_list", (Serializable) mResultDataBean);
                            bundle.putInt("position", position);
                            bundle.putString("query_type", mQueryType);
                            bundle.putInt("mPager", mPager);
                            bundle.putInt("come_from", 1);
                            MyVideoActivity.launch(mActivity, bundle);

                        }
                    });
                    ((FreeViewViewHolder) holder).mHotFUserHeadIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (!isOtherView) {
                                OtherUserInfoActivity.launch(mActivity, mDataBean.getFkUuid());
                            }
                        }
                    });

                }
            }
        }
    }


    @Override
    public int getItemCount() {
        int count = 0;
        // A null list, as after onDestroy, counts as empty.
        if (mResultDataBean != null && mResultDataBean.size() > 0) {
            count = mResultDataBean.size();
        }
        Log.e("Atest", "getItemCount: " + count);
        return count;

    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mBannerRecyclerView;
        private final LinearLayout mBannerLinearLayout;

        /**
         * Views are looked up by id once, when the row is created.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
            mBannerRecyclerView = (RecyclerView) itemView.findViewById(R.id.hot_content_recycler_view);
            mBannerLinearLayout = (LinearLayout) itemView.findViewById(R.id.content_banner_linear);
        }
    }


    public interface ItemClickListener {
        void shareClick(String pLive_uuid, String mVideoShareUrl, String sua, String mVideoShareHeadImg);

        void costClick(int position, String mVideoUrl);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    public void setOnResult(Intent data, int fromVideo) {
        // fromVideo picks the update. 0 replaces the list, and 1 applies a watch result to the
        // last tapped row. Other values do nothing.
        switch (fromVideo) {

            case 0:
                // data must be non-null here. The list becomes whatever was stored under
                // "data_bean_list", and every row is redrawn.
                mResultDataBean.clear();
                mResultDataBean = (List<ResultDataBean>) data.getSerializableExtra("data_bean_list");
                notifyDataSetChanged();
                break;
            case 1:
                if (data != null) {     //数据结果
                    // A missing extra reads as 0, which matches neither case below, so nothing
                    // changes.
                    int watchResult = data.getIntExtra("isWatchSuccessed", 0);
                    if (mLastClickView != null) {    //点击过
                        switch (watchResult) {
                            case 1://观看成功
                                mLastClickView.setVisibility(View.GONE);
                                // The range check covers a list that shrank since the tap.
                                // Example: a tap at position 5 with a list now of 3 only changes
                                // the view's visibility.
                                if (mLastClickPosition < mResultDataBean.size()) {
                                    mResultDataBean.get(mLastClickPosition).setIsAmPayAttToFriend(1);
                                }
                                break;
                            case 2://未观看成功
                                // Case 2 is the reverse of case 1: the view shows again and the
                                // flag goes back to 0.
                                mLastClickView.setVisibility(View.VISIBLE);
                                if (mLastClickPosition < mResultDataBean.size()) {
                                    mResultDataBean.get(mLastClickPosition).setIsAmPayAttToFriend(0);
                                }
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Set only together with mLastClickView, and setOnResult checks that view first, so the
     * initial 0 is never used.
     */
    private int mLastClickPosition = 0;
    /**
     * Passed to each row's setDataSource and used to launch activities; onDestroy clears only the
     * fragment manager.
     */
    private Activity mActivity;
    private FragmentManager mFragmentManager;

    public ResultDataBean getResultDataBean(int position) {
        // Out-of-range positions and a null list give null instead of an exception.
        return mResultDataBean != null && mResultDataBean.size() > position ? mResultDataBean.get(position) : null;
    }
}
