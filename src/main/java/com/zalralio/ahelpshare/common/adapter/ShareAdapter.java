package com.zalralio.ahelpshare.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.zalralio.R;
import com.zalralio.ahelpshare.common.beans.SearchLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search results of the label search as a grid of radio buttons. Each button carries the label id
 * under R.id.rbId and its checked state (0 or 1) under R.id.isChecked; a tap goes to IonItemClick,
 * which toggles it. The state each id was left in is kept, so a rebound row (scrolling, a new
 * search) shows it again.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    private Context mContext;
    private boolean mIsHelp;
    private List<SearchLabel.DATABean.PageInfoBean.ListBean> mList = new ArrayList<>();
    private IonItemClick mIonItemClick;
    private Map<String, Integer> mCheckedState = new HashMap<>();

    public ShareAdapter(List<SearchLabel.DATABean.PageInfoBean.ListBean> list, Context context, boolean isHelp) {
        mContext = context;
        mIsHelp = isHelp;
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * Replaces the shown labels; null empties the grid.
     */
    public void addList(List<SearchLabel.DATABean.PageInfoBean.ListBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemClick(IonItemClick itemClick) {
        mIonItemClick = itemClick;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_label_item, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        SearchLabel.DATABean.PageInfoBean.ListBean bean = mList.get(position);
        final String id = String.valueOf(bean.getId());
        Integer state = mCheckedState.get(id);
        int isChecked = state == null ? 0 : state;
        RadioButton button = holder.mLabelRb;
        button.setText(bean.getLabelName());
        button.setTag(R.id.rbId, id);
        button.setTag(R.id.isChecked, isChecked);
        button.setChecked(isChecked == 1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIonItemClick != null) {
                    mIonItemClick.itemClick(v);
                }
                mCheckedState.put(id, (Integer) v.getTag(R.id.isChecked));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface IonItemClick {
        void itemClick(View view);
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        RadioButton mLabelRb;

        ShareViewHolder(View itemView) {
            super(itemView);
            mLabelRb = (RadioButton) itemView.findViewById(R.id.share_label_rb);
            mLabelRb.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    mContext.getResources().getDrawable(mIsHelp ? R.drawable.help_dian : R.drawable.shared_dian));
        }
    }
}
