package com.zalralio.ahelpshare.common.litepal.beans;

import com.zalralio.alitepal.crud.DataSupport;

/**
 * One value (a pickable label) under a top label of the label dictionary.
 */
public class ValueListBean extends DataSupport {
    private String name;

    public String getName() {
        return name;
    }
}
