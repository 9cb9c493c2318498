/*
 * Shows a user's withdrawal records in a ListView-style widget, one row per WithDrawRecordItemBean
 * with its description, amount and time. getView inflates a row only when no recycled view is
 * offered. It keeps a ViewHolder in the view's tag so later calls reuse the text views it already
 * found. It then writes the three strings from the bean at that position.
 */
package com.zalralio.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.R;
import com.zalralio.personal.bean.WithDrawRecordItemBean;

import java.util.List;

/**
 * 我的提现记录adapter
 */
public class WithdrawRecordAdapter extends BaseAdapter {
    private String TAG = WithdrawRecordAdapter.class.getSimpleName();
    private Context context;
    private List<WithDrawRecordItemBean> withDrawRecordItemBeans;

    public WithdrawRecordAdapter(Context context, List<WithDrawRecordItemBean> withDrawRecordItemBeans) {
        this.context = context;
        this.withDrawRecordItemBeans = withDrawRecordItemBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return withDrawRecordItemBeans == null ? 0 : withDrawRecordItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return withDrawRecordItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row gets its holder once; the tag lets each later reuse of this view skip the
            // view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view always carries a ViewHolder in its tag, because rows are created and
            // tagged only in the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String strWithDrawDec = withDrawRecordItemBeans.get(position).getWithdrawRecordDes();
        // Null or empty values clear the text, so a recycled row does not keep the previous
        // record's value.
        if (strWithDrawDec != null && !strWithDrawDec.equals("")) {
            viewHolder.tvWithDrawDec.setText(strWithDrawDec);
        } else {
            viewHolder.tvWithDrawDec.setText("");
        }
        String strWithDrawMoney = withDrawRecordItemBeans.get(position).getWithdrawRecordMoney();
        if (strWithDrawMoney != null && !strWithDrawMoney.equals("")) {
            viewHolder.tvWithDrawMoney.setText(strWithDrawMoney);
        } else {
            viewHolder.tvWithDrawMoney.setText("");
        }
        String strWithDrawTime = withDrawRecordItemBeans.get(position).getWithdrawRecordTime();
        if (strWithDrawTime != null && !strWithDrawTime.equals("")) {
            viewHolder.tvWithDrawTime.setText(strWithDrawTime);
        } else {
            viewHolder.tvWithDrawTime.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_withdraw_dec)
        TextView tvWithDrawDec;
        @BindView(R.id.tv_withdraw_time)
        TextView tvWithDrawTime;
        @BindView(R.id.tv_withdraw_money)
        TextView tvWithDrawMoney;

        public ViewHolder(View view) {
            // Fills the three fields through the matching ViewHolder_ViewBinding, which throws if
            // the row layout lacks any of the ids.
            ButterKnife.bind(this, view);
        }
    }
}
