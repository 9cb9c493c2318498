package com.zalralio.ahelpshare.common.beans;

import com.zalralio.ahelpshare.common.litepal.beans.LableListBean;

import java.util.List;

/**
 * Gson reply of queryLabelDictionary: top labels, each with its list of values.
 */
public class LabelDictionary {
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public int getCODE() {
        return CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private List<LableListBean> lableList;

        public List<LableListBean> getLableList() {
            return lableList;
        }
    }
}
