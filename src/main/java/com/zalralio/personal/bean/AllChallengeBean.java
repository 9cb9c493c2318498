package com.zalralio.personal.bean;

import java.util.List;

/**
 * Reply of getAllChallengesByMobile: one page of a user's challenges.
 */
public class AllChallengeBean {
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
            private int pageNum;
            private List<ListBean> list;

            public int getPageNum() {
                return pageNum;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int commission;
                private String title;

                public int getCommission() {
                    return commission;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
