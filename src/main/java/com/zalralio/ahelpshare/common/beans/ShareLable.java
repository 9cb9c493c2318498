package com.zalralio.ahelpshare.common.beans;

import com.zalralio.ahelpshare.common.litepal.beans.ShareListBean;

import java.util.List;

/**
 * A page of share labels, the same shape as HelpLable. GankApi answers both label queries with
 * HelpLable, so HelpActivity's ShareLable branch only runs if a caller hands one over.
 */
public class ShareLable {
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
            private List<ShareListBean> list;

            public List<ShareListBean> getList() {
                return list;
            }
        }
    }
}
