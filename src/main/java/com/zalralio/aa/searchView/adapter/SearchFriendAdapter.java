/*
 * Shows friend search results in a RecyclerView. setBeanList swaps in a new list and refreshes
 * every row. Each row loads the friend's small avatar with Glide and shows the remark name, or the
 * user name when the remark is empty.
 */
package com.zalralio.aa.searchView.adapter;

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
import com.zalralio.aa.common.beans.SearchByConditionFriend;
import com.zalralio.amessage.weight.message.CircleImageView;

import java.util.List;

public class SearchFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * This list is null until setBeanList is called; getItemCount then reports 0, so no row is
     * bound.
     */
    private List<SearchByConditionFriend.DATABean.PageInfoBean.ListBean> mBeanList;

    public SearchFriendAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_friend_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MyViewHolder, so this check passes for every row.
        if (holder instanceof MyViewHolder) {
            SearchByConditionFriend.DATABean.PageInfoBean.ListBean listBean = mBeanList.get(position);
            // Caches the decoded result on disk and shows the app icon until the image arrives.
            Glide.with(mContext).load(listBean.getHeadImgUrlSmallFriend())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.icon)
                    .into(((MyViewHolder) holder).mSearchFriendItemHedadCiv);
            // An empty remark falls back to the user name. For example, a remark of "" with user
            // name "li" shows "li".
            if (listBean.getRemarkName().isEmpty()) {
                String userNameFriend = listBean.getUserNameFriend();
                ((MyViewHolder) holder).mSearchFriendItemTv.setText(userNameFriend);
            } else {
                ((MyViewHolder) holder).mSearchFriendItemTv.setText(listBean.getRemarkName());
            }
        }
    }

    @Override
    public int getItemCount() {
        int ret = 0;
        if (mBeanList != null) ret = mBeanList.size();
        return ret;
    }

    public void setBeanList(List<SearchByConditionFriend.DATABean.PageInfoBean.ListBean> beanList) {
        // The list is stored by reference, not copied, so later changes by the caller appear on
        // the next bind.
        mBeanList = beanList;
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_friend_item_hedad_civ)
        CircleImageView mSearchFriendItemHedadCiv;
        @BindView(R.id.search_friend_item_tv)
        TextView mSearchFriendItemTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
