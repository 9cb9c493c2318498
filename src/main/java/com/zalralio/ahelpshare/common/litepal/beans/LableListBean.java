package com.zalralio.ahelpshare.common.litepal.beans;

import com.zalralio.alitepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * A top label of the label dictionary with its values. Filled by Gson from queryLabelDictionary
 * and cached in the database (the values as a one-to-many association).
 */
public class LableListBean extends DataSupport {
    private String topLableName;
    private List<ValueListBean> valueList = new ArrayList<>();

    public String getTopLableName() {
        return topLableName;
    }

    public List<ValueListBean> getValueList() {
        return valueList;
    }

    public void setValueList(List<ValueListBean> valueList) {
        this.valueList = valueList;
    }
}
