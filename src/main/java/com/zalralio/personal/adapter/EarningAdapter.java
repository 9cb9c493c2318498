package com.zalralio.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralio.R;

import java.util.List;

/**
 * An earnings list: a total line, then one row per record (what for, when, the amount).
 */
public abstract class EarningAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<T> list;
    private final String defaultTitle;
    private final String unit;
    private String totalTitle = "";
    private String totalNum;

    EarningAdapter(Context context, List<T> list, String defaultTitle, String unit) {
        this.context = context;
        this.list = list;
        this.defaultTitle = defaultTitle;
        this.unit = unit;
    }

    /**
     * title goes before the sum; an empty title shows the list's own ("累计收入" / "累计支出").
     */
    public void setTotalNum(String title, String totalNum) {
        this.totalTitle = title;
        this.totalNum = totalNum;
        notifyDataSetChanged();
    }

    /** Fills a record row. */
    abstract void bindRecord(EarningHolder h, T bean);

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
            String title = totalTitle == null || totalTitle.equals("") ? defaultTitle : totalTitle;
            h.tvTotal.setText(title + "：" + (totalNum == null ? "0" : totalNum) + " " + unit);
            return;
        }
        bindRecord(h, list.get(position - 1));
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
