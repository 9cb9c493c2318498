package com.zalralio.personal.adapter;

import android.content.Context;

import com.zalralio.personal.bean.RecieveEnergyBean;

import java.util.List;

/**
 * The energy I earned: a total line, then one row per record (what for, when, +energy).
 */
public class RecieveEarningAdapter extends EarningAdapter<RecieveEnergyBean.DATABean.PageInfoBean.ListBean> {

    public RecieveEarningAdapter(Context context, List<RecieveEnergyBean.DATABean.PageInfoBean.ListBean> list) {
        super(context, list, "累计收入", "能量");
    }

    @Override
    void bindRecord(EarningHolder h, RecieveEnergyBean.DATABean.PageInfoBean.ListBean bean) {
        h.tvDec.setText(bean.getEnergyDec() == null ? "收益" : bean.getEnergyDec());
        h.tvTime.setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
        h.tvNum.setText("+" + bean.getEnergy());
    }
}
