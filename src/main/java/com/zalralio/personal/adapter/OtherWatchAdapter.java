package com.zalralio.personal.adapter;

import android.content.Context;

import com.zalralio.personal.bean.HisRelationShipResultBean;

import java.util.List;

/**
 * Rows of a user's follows (OtherWatchActivity); tapping a row opens that user's page.
 */
public class OtherWatchAdapter extends UserRowAdapter {

    public OtherWatchAdapter(Context context, List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeans) {
        super(context, listBeans);
    }
}
