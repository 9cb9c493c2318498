/*
 * Drives a RecyclerView over a list of shared items and shows a single placeholder row when that
 * list is empty. getItemCount and getItemViewType decide the rows together: an empty list gives
 * one NO_CONTENT row, and otherwise every position is CONTENT and gets a RecommendViewHolder.
 * setQueryShares and setOnResult replace or extend the backing list and refresh the view. Binding
 * a content row installs a listener that records the last clicked view and position. When another
 * screen returns, setOnResult reads that pair to hide or show the view and update the item's
 * follow flag.
 */
package com.zalralio.aa.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.ui.recyclerview.CardScaleHelper;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.media.MyVideoActivity;
import com.zalralio.aa.media.fragments.IVideoInfoFragmentListener;
import com.zalralio.aa.page1.adapter.HotBannerAdapter;
import com.zalralio.aa.share.viewholder.FreeViewViewHolder;
import com.zalralio.aa.share.viewholder.RecommendViewHolder;
import com.zalralio.personal.activity.OtherUserInfoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public static final int BANNER = 0;
    public static final int CONTENT = 1;
    public static final int NO_CONTENT = 2;
    private ItemClickListener mItemClickListener;
    /**
     * This is replaced rather than copied when setQueryShares clears or takes a list, or
     * setOnResult receives a list. The caller's list then becomes the backing list, and later
     * appends modify it.
     */
    private List<ResultDataBean> mResultDataBean = new ArrayList<>();
    /**
     * Set only by the boolean constructor and false for the other two.
     */
    private boolean isOtherView = false;
    private Context mContext;
    private Activity mActivity;
    private FragmentManager mFragmentManager;
    /**
     * Passed as query_type to the video screen. It defaults to attention unless the String
     * constructor sets it.
     */
    private String mQueryType = "attention";
    /**
     * Set together with mLastClickView by the clickPosition callback and read by setOnResult. It
     * is 0 and the view is null until the first click.
     */
    private int mLastClickPosition = 0;
    private View mLastClickView;

    public ShareBaseAdapter(Context context, Activity activity, FragmentManager fragmentManager) {
        mContext = context;
        mActivity = activity;
        mFragmentManager = fragmentManager;
    }

    public ShareBaseAdapter(Context context, Activity activity, FragmentManager fragmentManager, String queryType) {
        mContext = context;
        mActivity = activity;
        mFragmentManager = fragmentManager;
        mQueryType = queryType;
    }

    public ShareBaseAdapter(Context context, Activity activity, FragmentManager fragmentManager, boolean isOtherView) {
        mContext = context;
        mActivity = activity;
        mFragmentManager = fragmentManager;
        this.isOtherView = isOtherView;
    }

    /**
     * Unlike getResultDataBean, this does no bounds or null check, so an index outside the list
     * throws.
     */
    public String getResultDataId(int position) {
        ResultDataBean resultDataBean = mResultDataBean.get(position);
        return resultDataBean.getTopicId();
    }

    public ResultDataBean getResultDataBean(int position) {
        // Returns null for a null list or for a position at or past the end, e.g. position 5 on a
        // 5-item list.
        return (mResultDataBean == null || mResultDataBean.size() <= position) ? null : mResultDataBean.get(position);
    }

    public void setQueryShares(List<ResultDataBean> resultDataBean, boolean isClear) {
        if (resultDataBean != null) {
            if (isClear) {
                // The old list object is emptied before it is dropped, so anything else holding it
                // sees it empty. The caller's list is then adopted without copying.
                mResultDataBean.clear();
                mResultDataBean = resultDataBean;
            } else {
                // Appends to whichever list currently backs the adapter, including a list adopted
                // from a caller.
                mResultDataBean.addAll(resultDataBean);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The caller's list becomes the backing list. A null list leaves the adapter and the view untouched.
     */
    public void setQueryShares(List<ResultDataBean> resultDataBean) {
        if (resultDataBean != null) {
            mResultDataBean = resultDataBean;
            notifyDataSetChanged();
        }
    }

    public int getMaxId() {
        int i = 0;
        // Reads the last item only when the list has at least two items. With one item the result
        // stays 0, and with three it is the third item's max id.
        if (mResultDataBean != null && mResultDataBean.size() > 1) {
            i = mResultDataBean.get(mResultDataBean.size() - 1).getMaxId();
        }
        return i;
    }

    public String getZansCount() {
        String ret = "0";
        // Same size rule as getMaxId, so a one-item list still yields the string 0.
        if (mResultDataBean != null && mResultDataBean.size() > 1) {
            ret = String.valueOf(mResultDataBean.get(mResultDataBean.size() - 1).getZansCount());
        }
        return ret;
    }


    @Override
    public int getItemViewType(int position) {
        // An empty list has a count of one (see getItemCount), so its only row, position 0, is the
        // placeholder. A null list falls through to CONTENT.
        if (mResultDataBean != null && mResultDataBean.size() == 0 && position == 0) {
            return NO_CONTENT;
        }
        return CONTENT;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type outside the three cases. getItemViewType here only returns
        // CONTENT or NO_CONTENT.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case BANNER:
                View hotView = LayoutInflater.from(mContext).inflate(R.layout.hot_recycler_banner, parent, false);
                holder = new BannerViewHolder(hotView);
                break;
            case CONTENT:
                View fFreeView = LayoutInflater.from(mContext).inflate(R.layout.hot_recommend_item, parent, false);
                holder = new RecommendViewHolder(fFreeView);
                break;
            case NO_CONTENT:

                View noContentView = LayoutInflater.from(mContext).inflate(R.layout.no_content, parent, false);
                holder = new NoContentViewHolder(noContentView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than on the view type, so each branch sets up
        // only what that holder exposes.
        if (holder instanceof NoContentViewHolder) {
            ((NoContentViewHolder) holder).mNoContentTv.setText("暂时没有关注的人");
        } else if (holder instanceof BannerViewHolder) {
            try {
                // Each bind builds a new horizontal banner adapter and scale helper for the nested
                // list. Any exception is printed and the row is left as it is.
                HotBannerAdapter mHotBannerAdapter = new HotBannerAdapter(mContext, mActivity);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                ((BannerViewHolder) holder).mBannerRecyclerView.setLayoutManager(linearLayoutManager);
                ((BannerViewHolder) holder).mBannerRecyclerView.setAdapter(mHotBannerAdapter);

                CardScaleHelper mMCardScaleHelper = new CardScaleHelper();
                mMCardScaleHelper.setCurrentItemPos(1);//设置默认显示位置
                mMCardScaleHelper.attachToRecyclerView(((BannerViewHolder) holder).mBannerRecyclerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof RecommendViewHolder) {
            if (mResultDataBean == null || mResultDataBean.size() < position) {

            } else {
                ResultDataBean mDataBean = mResultDataBean.get(position);

                // The listener's clickPosition stores the reporting view and position for
                // setOnResult. onBackPress and deleteShare do nothing here, and the two trailing
                // false flags go to setDataSource unchanged.
                if (position < mResultDataBean.size()) {
                    ((RecommendViewHolder) holder).setDataSource(mActivity, mContext, position, mDataBean, mFragmentManager, new IVideoInfoFragmentListener() {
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
            }

        } else if (holder instanceof FreeViewViewHolder) {
            if (mResultDataBean == null || mResultDataBean.size() < position) {

            } else {
                final ResultDataBean mDataBean = mResultDataBean.get(position);
                if (position < mResultDataBean.size()) {
                    mDataBean.getVideoUrl();
                    // Loads the small avatar with a placeholder icon and caches the transformed
                    // result on disk.
                    Glide.with(mContext).load(mDataBean.getHeadImgUrlSmall()).placeholder(R.drawable.icon).diskCacheStrategy(DiskCacheStrategy.RESULT).into(((FreeViewViewHolder) holder).mHotFUserHeadIv);
                    ((FreeViewViewHolder) holder).mHotFTimeTv.setText(mDataBean.getUserName());
                    ((FreeViewViewHolder) holder).mHotFLabelTv.setText(mDataBean.getTopicTitle());
                    ((FreeViewViewHolder) holder).mHotContentCollectedTv.setText(String.valueOf(UiUtils.translateNum(mDataBean.getLikeCount())));
                    UiUtils.loadGif(mDataBean.getVideoPicGif(), mDataBean.getVideoPic(), ((FreeViewViewHolder) holder).mHotFIv);

                    // Sex code 0 shows the male icon, 1 the female icon, and any other value a
                    // third icon.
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
                            // Hands over the whole backing list, not just the tapped item, plus
                            // the position within it. The cast throws ClassCastException if the
                            // current list type is not Serializable.
                            bundle.putSerializable("data_bean_list", (Serializable) mResultDataBean);
                            bundle.putInt("position", position);
                            bundle.putString("query_type", mQueryType);
                            bundle.putInt("come_from", 2);
                            MyVideoActivity.launch(mActivity, bundle);

                        }
                    });

                    ((FreeViewViewHolder) holder).mHotFUserHeadIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Opening the profile is suppressed when the adapter was built with
                            // isOtherView true.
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
        // Never below 1, so an empty or null list still yields one row for the placeholder.
        int ret = 1;
        if (mResultDataBean != null && mResultDataBean.size() > 0) {
            ret = mResultDataBean.size();
        }
        return ret;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Only forwards the click to the GrowingIO agent; the adapter does nothing else with it.
        VdsAgent.onClick(this, view);
    }

    public interface ItemClickListener {
        void shareClick(String title, String content, String imgUrl, String url);

        void costClick(int costPosition, String name);
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mBannerRecyclerView;
        private final LinearLayout mBannerLinearLayout;

        public BannerViewHolder(View view) {
            super(view);
            // These are plain findViewById lookups, so a missing id leaves the field null instead
            // of failing at creation.
            mBannerRecyclerView = (RecyclerView) view.findViewById(R.id.hot_content_recycler_view);
            mBannerLinearLayout = (LinearLayout) view.findViewById(R.id.content_banner_linear);
        }
    }

    public class NoContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.no_content_tv)
        TextView mNoContentTv;
        @BindView(R.id.no_content_ll)
        LinearLayout mNoContentLl;

        public NoContentViewHolder(View view) {
            super(view);
            // Fills the two @BindView fields through
            // ShareBaseAdapter$NoContentViewHolder_ViewBinding, which throws if either view is
            // absent.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Applies a result returned from another screen. Code 1 updates the follow state of the last
     * clicked row, code 0 replaces the whole list, and other codes are ignored.
     */
    public void setOnResult(Intent data, int resultCode) {
        switch (resultCode) {
            case 1:
                if (data != null) {
                    // Value 1 hides the recorded view and sets the item's flag to 1, and value 2
                    // shows it and sets the flag to 0. The default 0, or any other value, changes
                    // nothing.
                    int watchResult = data.getIntExtra("isWatchSuccessed", 0);
                    // This is null until a clickPosition callback has fired, and in that case the
                    // result is dropped.
                    if (mLastClickView != null) {
                        if (watchResult == 1) {
                            mLastClickView.setVisibility(View.GONE);
                            // The size check covers a list that shrank since the click. The view
                            // is changed either way.
                            if (mLastClickPosition < mResultDataBean.size())
                                mResultDataBean.get(mLastClickPosition).setIsAmPayAttToFriend(1);
                        } else if (watchResult == 2) {
                            mLastClickView.setVisibility(View.VISIBLE);
                            if (mLastClickPosition < mResultDataBean.size())
                                mResultDataBean.get(mLastClickPosition).setIsAmPayAttToFriend(0);
                        }
                    }
                }
                break;
            case 0:
                // Unlike case 1, data must be non-null here because getSerializableExtra is called
                // on it directly. A missing extra leaves the backing list null.
                mResultDataBean.clear();
                List<ResultDataBean> resultDataBeans = (List<ResultDataBean>) data.getSerializableExtra("data_bean_list");
                // The deserialized list is adopted as it is, replacing the list just emptied.
                mResultDataBean = resultDataBeans;
                notifyDataSetChanged();
                break;
        }
    }


}
