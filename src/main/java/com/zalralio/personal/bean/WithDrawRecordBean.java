package com.zalralio.personal.bean;

import java.util.List;

/**
 * Reply of getMyBillByPage: one page of the user's bill (withdrawals).
 */
public class WithDrawRecordBean {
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
            private int firstPage;
            private int lastPage;
            private List<ListBean> list;

            public int getFirstPage() {
                return firstPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String billDec;
                private String rmb;
                private String creatTime;

                public String getBillDec() {
                    return billDec;
                }

                public String getRmb() {
                    return rmb;
                }

                public String getCreatTime() {
                    return creatTime;
                }
            }
        }
    }
}
