package com.zalralio.personal.bean;

import java.util.List;

/**
 * Reply of queryMyGoldRecordByPage: the gold a user spent, one page, with the sum.
 */
public class SendEnergyBean {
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
        private String sumEnergy;
        private PageInfoBean pageInfo;

        public String getSumEnergy() {
            return sumEnergy;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public static class PageInfoBean {
            private int total;
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int gold;
                private String goldDec;
                private String createTime;

                public int getGold() {
                    return gold;
                }

                public String getGoldDec() {
                    return goldDec;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
