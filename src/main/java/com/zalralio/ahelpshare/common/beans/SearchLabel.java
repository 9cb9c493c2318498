package com.zalralio.ahelpshare.common.beans;

import java.util.List;

/**
 * Gson reply of searchLabel: one page of labels whose name matches the search.
 */
public class SearchLabel {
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
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String labelName;

                public String getId() {
                    return id;
                }

                public String getLabelName() {
                    return labelName;
                }
            }
        }
    }
}
