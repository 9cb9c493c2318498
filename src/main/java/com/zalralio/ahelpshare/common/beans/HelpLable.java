package com.zalralio.ahelpshare.common.beans;

import com.zalralio.ahelpshare.common.litepal.beans.HelpListBean;

import java.util.List;

/**
 * Gson reply of queryHelpLable and queryShareLable: one page of labels (name and id).
 */
public class HelpLable {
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
        private PageInfoBean pageInfo;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public static class PageInfoBean {
            private List<HelpListBean> list;

            public List<HelpListBean> getList() {
                return list;
            }
        }
    }
}
