package com.zalralio.aa.common.beans;

import java.util.List;

/**
 * Gson reply of searchByCondition (type topic): a page of topics, the topic named exactly as the key word
 * (searchBean) and isHaveThisTopic (0 = no such topic yet).
 */
public class SearchByConditionTopic {
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {
        private PageInfoBean pageInfo;
        private ListBean searchBean;
        private int isHaveThisTopic;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public ListBean getSearchBean() {
            return searchBean;
        }

        public void setSearchBean(ListBean searchBean) {
            this.searchBean = searchBean;
        }

        public int getIsHaveThisTopic() {
            return isHaveThisTopic;
        }

        public void setIsHaveThisTopic(int isHaveThisTopic) {
            this.isHaveThisTopic = isHaveThisTopic;
        }

        public static class PageInfoBean {
            private int total;
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }
        }
    }
}
