/*
 * Lists school search results and drives the bind step. setResult replaces the list and the shared
 * isClicked flag together, then refreshes. Tapping a name hands the list and position to
 * ClickResult. While isClicked is set, each row shows a bind view that opens a PopupManager
 * confirmation. A status of 1 asks the presenter to completeSchool with the school code as a
 * string.
 */
package com.zalralio.aa.searchView.adapter;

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
import com.zalralio.aa.common.beans.SearchSchoolsByName;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.ui.pop.PopupManager;

import java.util.List;

public class SearchSchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * This list is null until setResult is called, and getItemCount treats that as 0 rows.
     */
    private List<SearchSchoolsByName.DATABean.SchoolListBean> mResult;
    private ClickResult mClickResult;
    private ActivityPresenter mActivityPresenter;
    /**
     * This one flag applies to every row, not to each row separately.
     */
    private boolean isClicked = false;

    public SearchSchoolAdapter(Context context, ActivityPresenter activityPresenter) {
        mContext = context;
        mActivityPresenter = activityPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_school_recycler_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).mSearchSchoolItemNameTv.setText(mResult.get(position).getSchoolName());
            ((MyViewHolder) holder).mSearchSchoolItemNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Always reports true, so the receiver can switch the list into bind mode.
                    mClickResult.clickResult(mResult, position, true);
                }
            });
            // Visibility is set in both branches because recycled holders keep the state of their
            // previous row.
            if (isClicked) {
                ((MyViewHolder) holder).mSearchSchoolItemBoundTv.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).mSearchSchoolItemBoundTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        new PopupManager(mContext).showBoundSchool(mResult.get(position).getSchoolName(), new PopupManager.PopCallBackListener() {
                            @Override
                            public void popResult(int requestStatues) {
                                // Only status 1 sends the bind request; any other status does
                                // nothing.
                                if (requestStatues == 1) {
                                    mActivityPresenter.completeSchool(String.valueOf(mResult.get(position).getSchoolCode()));
                                }
                            }
                        });
                    }
                });
            } else {
                ((MyViewHolder) holder).mSearchSchoolItemBoundTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        int ret = 0;
        if (mResult != null) {
            ret = mResult.size();
        }
        return ret;
    }

    /**
     * This must be set before any name is tapped, because onClick calls it without a null check.
     */
    public void setClickResult(ClickResult clickResult) {
        mClickResult = clickResult;
    }

    /**
     * The list and the flag change together and are followed by a full refresh, so rows never mix
     * an old flag with a new list.
     */
    public void setResult(List<SearchSchoolsByName.DATABean.SchoolListBean> result, boolean isClick) {
        mResult = result;
        isClicked = isClick;
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_school_item_name_tv)
        TextView mSearchSchoolItemNameTv;
        @BindView(R.id.search_school_item_bound_tv)
        TextView mSearchSchoolItemBoundTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Looks up the empty-content layout with findViewById instead of ButterKnife.
     */
    public static class NoViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mNoLinearLayout;

        public NoViewHolder(View itemView) {
            super(itemView);
            mNoLinearLayout = (LinearLayout) itemView.findViewById(R.id.no_content_ll);
        }
    }


    /**
     * Receives the current list, the tapped row's position and true for a name tap.
     */
    public interface ClickResult {
        void clickResult(List<SearchSchoolsByName.DATABean.SchoolListBean> result, int position, boolean isClicked);
    }
}
