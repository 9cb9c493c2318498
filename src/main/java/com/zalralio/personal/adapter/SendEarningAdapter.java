package com.zalralio.personal.adapter;

import android.content.Context;

import com.zalralio.personal.bean.SendEnergyBean;

import java.util.List;

/**
 * The gold I spent: a total line, then one row per record (what for, when, -gold).
 */
public class SendEarningAdapter extends EarningAdapter<SendEnergyBean.DATABean.PageInfoBean.ListBean> {

    public SendEarningAdapter(Context context, List<SendEnergyBean.DATABean.PageInfoBean.ListBean> list) {
        super(context, list, "累计支出", "兜金");
    }

    @Override
    void bindRecord(EarningHolder h, SendEnergyBean.DATABean.PageInfoBean.ListBean bean) {
        h.tvDec.setText(bean.getGoldDec() == null ? "支出" : bean.getGoldDec());
        h.tvTime.setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
        h.tvNum.setText("-" + bean.getGold());
    }
}
