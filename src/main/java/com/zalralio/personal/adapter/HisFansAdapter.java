package com.zalralio.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralio.R;
import com.zalralio.api.ApiManager;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.bean.PayAttentionToResultBean;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * My fans: a count line, then one row per fan. A fan I don't follow has a "关注" button that
 * follows back (payAttentionTo); after that, and for fans I already follow, the row says "互相关注".
 */
public class HisFansAdapter extends UserRowAdapter {
    private int totalFansNum;

    public HisFansAdapter(Context context, List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeans) {
        super(context, listBeans);
    }

    public HisFansAdapter(Context context, List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeans, int fansNum) {
        super(context, listBeans);
        this.totalFansNum = fansNum;
    }

    public void setTotalFansNum(int totalFansNum) {
        this.totalFansNum = totalFansNum;
        notifyDataSetChanged();
    }

    @Override
    protected String headerText() {
        return totalFansNum > 0 ? "共 " + totalFansNum + " 位粉丝" : null;
    }

    @Override
    protected void bindAction(final TextView action, final HisRelationShipResultBean.DATABean.PageInfoBean.ListBean bean, int index) {
        action.setVisibility(View.VISIBLE);
        if (bean.getIsAmPayAttToFriend() == 1) {
            action.setText("互相关注");
            action.setTextColor(Color.parseColor("#A0A0A0"));
            action.setBackgroundResource(R.drawable.watch_tv_bg_gray);
            action.setOnClickListener(null);
            action.setClickable(false);
            return;
        }
        action.setText("关注");
        action.setTextColor(Color.parseColor("#000000"));
        action.setBackgroundResource(R.drawable.watch_tv_black_bg);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.setEnabled(false);
                followBack(action, bean);
            }
        });
    }

    private void followBack(final TextView action, final HisRelationShipResultBean.DATABean.PageInfoBean.ListBean bean) {
        String fkUuid = MyApplication.getInstance().getUserUUID();
        String clientToken = MyApplication.getInstance().getClientToken();
        String nakupenda = MyApplication.getInstance().getNakupenda();
        String fkUuidFriend = bean.getFkUuidFriend();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkUuid", fkUuid);
        map.put("clientToken", clientToken);
        map.put("fkUuidFriend", fkUuidFriend);
        String sign = SignUtils.getSign(nakupenda, map);
        ApiManager.getApiInstance().getGankApiService().payAttentionTo(fkUuid, clientToken, fkUuidFriend, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayAttentionToResultBean>() {
                    @Override
                    public void call(PayAttentionToResultBean result) {
                        action.setEnabled(true);
                        if (result.getCODE() == 0) {
                            bean.setIsAmPayAttToFriend(1);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        action.setEnabled(true);
                        Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
