package com.zalralio.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.personal.bean.RecieveEnergyBean;

import java.util.List;

/**
 * The energy I earned: a total line, then one row per record (what for, when, +energy).
 */
public class RecieveEarningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RecieveEnergyBean.DATABean.PageInfoBean.ListBean> list;
    private String totalTitle = "";
    private String totalNum;

    public RecieveEarningAdapter(Context context, List<RecieveEnergyBean.DATABean.PageInfoBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * title goes before the sum; an empty title shows "累计收入".
     */
    public void setTotalNum(String title, String totalNum) {
        this.totalTitle = title;
        this.totalNum = totalNum;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_earning_total : R.layout.item_earning_record;
        return new EarningHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EarningHolder h = (EarningHolder) holder;
        if (position == 0) {
            String title = totalTitle == null || totalTitle.equals("") ? "累计收入" : totalTitle;
            h.tvTotal.setText(title + "：" + (totalNum == null ? "0" : totalNum) + " 能量");
            return;
        }
        RecieveEnergyBean.DATABean.PageInfoBean.ListBean bean = list.get(position - 1);
        h.tvDec.setText(bean.getEnergyDec() == null ? "收益" : bean.getEnergyDec());
        h.tvTime.setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
        h.tvNum.setText("+" + bean.getEnergy());
    }

    @Override
    public int getItemCount() {
        return (list == null ? 0 : list.size()) + 1;
    }

    static class EarningHolder extends RecyclerView.ViewHolder {
        TextView tvTotal;
        TextView tvDec;
        TextView tvTime;
        TextView tvNum;

        EarningHolder(View itemView) {
            super(itemView);
            tvTotal = (TextView) itemView.findViewById(R.id.tv_total);
            tvDec = (TextView) itemView.findViewById(R.id.tv_record_dec);
            tvTime = (TextView) itemView.findViewById(R.id.tv_record_time);
            tvNum = (TextView) itemView.findViewById(R.id.tv_record_num);
        }
    }
}
