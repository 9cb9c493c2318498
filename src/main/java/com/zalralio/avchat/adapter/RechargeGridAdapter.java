package com.zalralio.avchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.avchat.bean.RechargeBean;

import java.util.List;

/**
 * Recharge packages in a grid: coins over price, the picked one highlighted.
 */
public class RechargeGridAdapter extends BaseAdapter {

    private Context context;
    private List<RechargeBean> rechargeBeans;

    public RechargeGridAdapter(Context context, List<RechargeBean> rechargeBeans) {
        this.context = context;
        this.rechargeBeans = rechargeBeans;
    }

    @Override
    public int getCount() {
        return rechargeBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return rechargeBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_grid, parent, false);
        }
        RechargeBean rechargeBean = rechargeBeans.get(position);
        TextView blackMoney = (TextView) convertView.findViewById(R.id.tv_recharge_black_money);
        TextView money = (TextView) convertView.findViewById(R.id.tv_recharge_money);
        blackMoney.setText(rechargeBean.getBlackMoney());
        money.setText(rechargeBean.getMoney());
        convertView.setSelected(rechargeBean.isSelect());
        return convertView;
    }
}
