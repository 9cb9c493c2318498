package com.zalralio.aa.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.R;
import com.zalralio.aa.common.beans.MapDataWenDaBean;
import com.zalralio.aa.common.beans.QueryShares;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot Q&A feed of FirstPagerFragment: one full-screen page per row, and each page is an inner
 * horizontal list (first_pager_item_rv, one item at a time) of the row's question video and answer
 * video, shown by FirstVideoAdapter.
 */
public class FirstPagerAdapter extends RecyclerView.Adapter<FirstPagerAdapter.PagerViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private FragmentManager mFragmentManager;
    private List<QueryShares.DATABean.ResultDataBean> mResultDataBeans = new ArrayList<>();

    public FirstPagerAdapter(Context context, Activity activity, FragmentManager fragmentManager) {
        mContext = context;
        mActivity = activity;
        mFragmentManager = fragmentManager;
    }

    /**
     * A refresh replaces the rows, a load-more appends them. A null list changes nothing. The feed
     * has one layout for every tab, so tabPosition changes nothing here.
     */
    public void addList(List<QueryShares.DATABean.ResultDataBean> resultDataBeans, boolean isRefresh, int tabPosition) {
        if (resultDataBeans == null) {
            return;
        }
        if (isRefresh) {
            mResultDataBeans.clear();
        }
        mResultDataBeans.addAll(resultDataBeans);
        notifyDataSetChanged();
    }

    /**
     * The cursor of the next page, from the last row ("updateTimeLike", "likeCount",
     * "isOrderByRankData"); null while the list is empty. The row's answer carries the ranking,
     * its question stands in when the row has no answer.
     */
    public Bundle getInfo() {
        if (mResultDataBeans.isEmpty()) {
            return null;
        }
        ResultDataBean last = rankedBean(mResultDataBeans.get(mResultDataBeans.size() - 1));
        if (last == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("updateTimeLike", last.getUpdateTimeLike() == null ? "" : last.getUpdateTimeLike());
        bundle.putInt("likeCount", last.getLikeCount());
        bundle.putInt("isOrderByRankData", last.getIsOrderByRankData());
        return bundle;
    }

    /** The question of the row on the given page, or null. */
    public ResultDataBean getAskResultDataBean(int page) {
        if (page < 0 || page >= mResultDataBeans.size()) {
            return null;
        }
        MapDataWenDaBean mapDataWenDa = mResultDataBeans.get(page).getMapDataWenDa();
        return mapDataWenDa == null ? null : mapDataWenDa.getAskData();
    }

    private static ResultDataBean rankedBean(QueryShares.DATABean.ResultDataBean row) {
        return row == null ? null : row.getRankedShare();
    }

    @Override
    public PagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.first_pager_item, parent, false);
        return new PagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PagerViewHolder holder, int position) {
        MapDataWenDaBean mapDataWenDa = mResultDataBeans.get(position).getMapDataWenDa();
        holder.mRecyclerView.setAdapter(new FirstVideoAdapter(mContext, mActivity, mFragmentManager, mapDataWenDa));
        holder.mRecyclerView.scrollToPosition(0);
        holder.mShownPosition = 0;
    }

    @Override
    public int getItemCount() {
        return mResultDataBeans.size();
    }

    class PagerViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView mRecyclerView;
        final LinearLayoutManager mLayoutManager;
        /** The inner item (0 question, 1 answer) that was last settled on. */
        int mShownPosition = 0;

        PagerViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.first_pager_item_rv);
            mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onInnerSettled();
                    }
                }
            });
        }

        /**
         * After a swipe between question and answer: tell the Q/A labels and play the item now
         * shown, unless it already plays (an automatic advance starts it itself).
         */
        private void onInnerSettled() {
            int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (position < 0 || position == mShownPosition) {
                return;
            }
            mShownPosition = position;
            MyApplication.getInstance().mAContentUtils.mCommonObject.update(position == 1, position);
            View itemView = mLayoutManager.findViewByPosition(position);
            if (itemView == null) {
                return;
            }
            MyJZVideoPlayerStandard player = (MyJZVideoPlayerStandard) itemView.findViewById(R.id.recommend_item_jz_video_player);
            if (player == null || player.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING
                    || player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                return;
            }
            player.startVideo();
        }
    }
}
