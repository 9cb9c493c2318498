package com.zalralio.personal.adapter;

import android.content.Context;

import com.zalralio.personal.bean.HisRelationShipResultBean;

import java.util.List;

/**
 * Rows of a user's friends (FragmentHisFriend); tapping a row opens that user's page.
 */
public class HisFriendAdapter extends UserRowAdapter {

    public HisFriendAdapter(Context context, List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeans) {
        super(context, listBeans);
    }
}
