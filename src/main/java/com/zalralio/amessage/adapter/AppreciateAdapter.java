package com.zalralio.amessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalralio.aa.common.beans.ResultDataBean;

import java.util.List;

/**
 * Appreciations (gold given) on my shares: who gave (the "Zsr" fields), how much, when, and the
 * share's picture.
 */
public class AppreciateAdapter extends RecyclerView.Adapter<MessageRowHolder> {

    private Context context;
    private List<ResultDataBean> resultDataBeans;

    public AppreciateAdapter(Context context, List<ResultDataBean> resultDataBeans) {
        this.context = context;
        this.resultDataBeans = resultDataBeans;
    }

    @Override
    public MessageRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MessageRowHolder.create(context, parent);
    }

    @Override
    public void onBindViewHolder(MessageRowHolder holder, int position) {
        ResultDataBean bean = resultDataBeans.get(position);
        holder.bind(context, bean.getHeadImgUrlSmallZsr(), bean.getUserNameZsr(),
                "赞赏了你的作品 " + bean.getSpendGold() + " 金币", bean.getCreateTime(), 0, bean.getVideoPic());
    }

    @Override
    public int getItemCount() {
        return resultDataBeans == null ? 0 : resultDataBeans.size();
    }
}
