/*
 * Shows exactly two recommendation rows from one MapDataWenDaBean, both using the
 * hot_recommend_item layout and a RecommendViewHolder. Position 0 shows the ask data and position
 * 1 the answer data. Each row is filled through setDataSource with a listener whose callbacks do
 * nothing.
 */
package com.zalralio.aa.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.R;
import com.zalralio.aa.common.beans.MapDataWenDaBean;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.media.fragments.IVideoInfoFragmentListener;
import com.zalralio.aa.share.viewholder.RecommendViewHolder;

public class FirstVideoAdapter extends RecyclerView.Adapter<RecommendViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private FragmentManager mFragmentManager;
    private MapDataWenDaBean mResultDataBeans;

    /**
     * The bean is kept as given and read at every bind; it may be null.
     */
    public FirstVideoAdapter(Context context, Activity activity, FragmentManager fragmentManager, MapDataWenDaBean resultDataBeans) {
        mContext = context;
        mActivity = activity;
        mFragmentManager = fragmentManager;
        mResultDataBeans = resultDataBeans;

    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_recommend_item, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        // With a null bean the rows are not bound, and a reused holder keeps whatever it showed
        // before.
        if (mResultDataBeans != null) {
            ResultDataBean dataBean;
            boolean isAsk;
            // Position 0 is the question and gets isAsk true; position 1 is the answer and gets
            // isAsk false.
            if (position == 0) {
                dataBean = mResultDataBeans.getAskData();
                isAsk = true;
            } else {
                dataBean = mResultDataBeans.getAnswerData();
                isAsk = false;
            }
            // The supplied listener ignores back presses, clicks and delete requests, so these
            // rows react to none of them.
            holder.setDataSource(mActivity, mContext, position, dataBean, mFragmentManager, new IVideoInfoFragmentListener() {
                @Override
                public void onBackPress() {

                }

                @Override
                public void clickPosition(View view, int position) {

                }

                @Override
                public void deleteShare() {

                }
            }, isAsk,false);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two, one row for the ask data and one for the answer data, whether
        // or not the bean is null.
        return 2;
    }
}
