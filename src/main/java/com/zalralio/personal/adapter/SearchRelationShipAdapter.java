package com.zalralio.personal.adapter;

import android.content.Context;

import com.zalralio.personal.bean.HisRelationShipResultBean;

import java.util.List;

/**
 * Rows of the users found by SearchRelationShipActivity; tapping a row opens that user's page.
 */
public class SearchRelationShipAdapter extends UserRowAdapter {

    public SearchRelationShipAdapter(Context context, List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeans) {
        super(context, listBeans);
    }
}
