/*
 * Shows topic search results in a RecyclerView, or a single placeholder row when the list is
 * empty. setListBean or addListBean change the list and refresh it. getItemCount then sizes the
 * list and also sets the noContent flag. getItemViewType reads that flag to pick the layout in
 * onCreateViewHolder and the branch in onBindViewHolder. Tapping a topic opens its detail screen,
 * while tapping the placeholder hides it and notifies the registered NoContentClickListener.
 */
package com.zalralio.aa.searchView.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ListBean;
import com.zalralio.find.activity.FindDetailActivity;

import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int NOCONTENT = 0;
    public static final int CONTENT = 1;
    /**
     * Written only by getItemCount. True means the list is empty and the only row is the
     * placeholder.
     */
    private boolean noContent = false;
    private Context mContext;
    private Activity mActivity;
    List<ListBean> mList;
    private NoContentClickListener mNoContentClickListener;

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type because one flag covers the whole list. With an empty
        // list, position 0 is NOCONTENT; with three items, positions 0 to 2 are all CONTENT.
        int type = -1;
        if (noContent) {
            type = NOCONTENT;
        } else {
            type = CONTENT;
        }
        return type;
    }

    public SearchTopicAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NOCONTENT:
                View noContentVie = LayoutInflater.from(mContext).inflate(R.layout.no_content, parent, false);
                holder = new NoContentViewHolder(noContentVie);
                break;
            case CONTENT:
                View view = LayoutInflater.from(mContext).inflate(R.layout.search_topic_item, parent, false);
                holder = new MyViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // The size check skips binding when the list holds fewer items than this position, so
            // a recycled row keeps its earlier text.
            if (mList != null && mList.size() > position) {
                final ListBean listBean = mList.get(position);
                ((MyViewHolder) holder).mSearchTopicItemJoinNumTv.setText(listBean.getJoinCount() + "人回答");
                ((MyViewHolder) holder).mSearchTopicItemTopicTv.setText(listBean.getTopicTitle());
                ((MyViewHolder) holder).mSearchTopicItemLlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // listBean is captured at bind time, so the row opens the topic it was
                        // last bound to.
                        FindDetailActivity.launch(listBean.getTopicId(), mActivity);
                    }
                });
            }
        } else if (holder instanceof NoContentViewHolder) {
            ((NoContentViewHolder) holder).mNoContentLl.setVisibility(View.VISIBLE);
            ((NoContentViewHolder) holder).mNoContentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // setNoContentClickListener must have been called before this click. The
                    // placeholder is hidden after the callback returns.
                    mNoContentClickListener.noContentClick();
                    ((NoContentViewHolder) holder).mNoContentLl.setVisibility(View.GONE);

                }
            });
            ((NoContentViewHolder) holder).mNoContentTv.setText("还没有这个提问");
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before any setListBean call, gives no rows and leaves noContent unchanged.
        if (mList == null) {
            return 0;
        }
        // An empty list still counts one row so the placeholder can show. For example, size 0
        // returns 1 with noContent true, and size 5 returns 5 with it false.
        if (mList.size() == 0) {
            noContent = true;
            return 1;
        } else {
            noContent = false;
            return mList.size();
        }
    }

    public void setListBean(List<ListBean> list) {
        // The caller's list object is kept itself, so addListBean appends into that same list.
        mList = list;
        notifyDataSetChanged();
    }

    public void addListBean(List<ListBean> list) {
        // Needs a non-null list from setListBean first. The full refresh also re-checks the empty
        // case.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_topic_item_topic_tv)
        TextView mSearchTopicItemTopicTv;
        @BindView(R.id.search_topic_item_join_num_tv)
        TextView mSearchTopicItemJoinNumTv;
        @BindView(R.id.search_topic_item_ll_container)
        LinearLayout mSearchTopicItemLlContainer;

        public MyViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public class NoContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.no_content_tv)
        TextView mNoContentTv;
        @BindView(R.id.no_content_ll)
        LinearLayout mNoContentLl;

        public NoContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setNoContentClickListener(NoContentClickListener noContentClickListener) {
        this.mNoContentClickListener = noContentClickListener;
    }

    /**
     * Lets the owning screen react when the user taps the empty-result placeholder.
     */
    public interface NoContentClickListener {
        void noContentClick();
    }
}
