/*
 * Feeds one row's big horizontal list: each entry is inflated as a hot_recommend_item and handed
 * to RecommendViewHolder.setDataSource together with its index, a question flag and a listener.
 * The holder's back and delete events are forwarded to the IBackListener given by the owner, which
 * in SecondFindAdapter edits the shared row list.
 */
package com.zalralio.aa.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.media.fragments.IVideoInfoFragmentListener;
import com.zalralio.aa.share.viewholder.RecommendViewHolder;

import java.util.List;

public class SecondFindbigItemAdapter extends RecyclerView.Adapter<RecommendViewHolder> {
    private Context mContext;
    private FragmentManager mFragmentManager;
    private Activity mActivity;
    /**
     * Held by reference, not copied; the owner edits this same list, so changes appear after the
     * owner's notify calls.
     */
    private List<ResultDataBean> mResultDataBeans;
    private IBackListener mIBackListener;

    /**
     * Lets the owner react to a deleted entry and to a back request coming from a page.
     */
    public interface IBackListener {
        void deleteShare(ResultDataBean resultDataBean, int position);
        void back();
    }

    public SecondFindbigItemAdapter(Context context, Activity activity, FragmentManager fragmentManager, List<ResultDataBean> resultDataBeans, IBackListener iBackListener) {
        mContext = context;
        mActivity = activity;
        mFragmentManager = fragmentManager;
        mResultDataBeans = resultDataBeans;
        mIBackListener = iBackListener;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_recommend_item, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, final int position) {
        if (position < mResultDataBeans.size()){
            final ResultDataBean resultDataBean = mResultDataBeans.get(position);
            //第一项为提问
            boolean isAsk=false;
            // Index 0 is flagged as the question because rows keep the question first and the
            // answers after it.
            if(position==0){
                isAsk=true;
            }
            holder.setDataSource(mActivity,mContext,position,resultDataBean, mFragmentManager, new IVideoInfoFragmentListener() {
                @Override
                public void clickPosition(View view, int position) {
                }
                @Override
                public void onBackPress() {
                    if (mIBackListener != null){
                        mIBackListener.back();
                    }
                }

                @Override
                public void deleteShare() {
                    if (mIBackListener != null){
                        // Reports the entry together with the index captured when this page was
                        // bound.
                        mIBackListener.deleteShare(resultDataBean,position);
                    }
                }
            },isAsk,true);
        }
    }
    @Override
    public int getItemCount() {
        return mResultDataBeans != null ? mResultDataBeans.size() : 0;
    }
}
