package com.zalralio.personal.bean;

import com.zalralio.aa.common.beans.ResultDataBean;
import java.util.List;

/**
 * Reply of queryShareByMobile: one page of shares (questions or answers) of a user.
 */
public class HisShareResultBean {
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public String getSTATUE() {
        return STATUE;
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
            private int total;
            private int pages;
            private List<ResultDataBean> list;

            public int getTotal() {
                return total;
            }

            public int getPages() {
                return pages;
            }

            public List<ResultDataBean> getList() {
                return list;
            }
        }
    }
}
