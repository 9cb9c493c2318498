package com.zalralio.amessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.amessage.bean.FansListBean;
import com.zalralio.personal.activity.OtherUserInfoActivity;

import java.util.List;

/**
 * New fans: who followed me and when; a tap opens that user's page.
 */
public class FansListAdapter extends RecyclerView.Adapter<MessageRowHolder> {

    private Context context;
    private List<FansListBean.DATABean.PageInfoBean.ListBean> listBeans;

    public FansListAdapter(Context context, List<FansListBean.DATABean.PageInfoBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public MessageRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MessageRowHolder.create(context, parent);
    }

    @Override
    public void onBindViewHolder(MessageRowHolder holder, int position) {
        final FansListBean.DATABean.PageInfoBean.ListBean bean = listBeans.get(position);
        holder.bind(context, bean.getHeadImgUrlSmallOpposide(), bean.getUserNameOpposide(),
                TextUtils.isEmpty(bean.getContent()) ? "关注了你" : bean.getContent(), bean.getCreateTime(), 0, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoActivity.launch(context, bean.getFkUuidOpposide());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }
}
