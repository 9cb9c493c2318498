package com.zalralio.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.view.PopCancelWatchView;

import java.util.List;

/**
 * The users I follow: a count line, then one row per user with "已关注" / "互相关注". Tapping that
 * button asks to unfollow (PopCancelWatchView); when the server agrees, the row goes.
 */
public class HisWatchAdapter extends UserRowAdapter {
    private int totalFansNum;

    public HisWatchAdapter(Context context, List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeans) {
        super(context, listBeans);
    }

    public void setTotalFansNum(int totalFansNum) {
        this.totalFansNum = totalFansNum;
        notifyDataSetChanged();
    }

    @Override
    protected String headerText() {
        return totalFansNum > 0 ? "共关注 " + totalFansNum + " 人" : null;
    }

    @Override
    protected void bindAction(TextView action, final HisRelationShipResultBean.DATABean.PageInfoBean.ListBean bean, final int index) {
        action.setVisibility(View.VISIBLE);
        action.setText(bean.getIsFriendPayAttToMe() == 1 ? "互相关注" : "已关注");
        action.setTextColor(Color.parseColor("#A0A0A0"));
        action.setBackgroundResource(R.drawable.watch_tv_bg_gray);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopCancelWatchView popCancelWatchView = new PopCancelWatchView(context);
                popCancelWatchView.setOnItemRemoveListener(new PopCancelWatchView.OnItemRemoveListener() {
                    @Override
                    public void itemRemove(int position) {
                        if (position >= 0 && position < listBeans.size() && listBeans.get(position) == bean) {
                            listBeans.remove(position);
                        } else {
                            listBeans.remove(bean);
                        }
                        if (totalFansNum > 0) {
                            totalFansNum--;
                        }
                        notifyDataSetChanged();
                    }
                });
                popCancelWatchView.show(bean.getFkUuidFriend(), index);
            }
        });
    }
}
