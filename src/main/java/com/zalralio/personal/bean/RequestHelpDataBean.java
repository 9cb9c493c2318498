package com.zalralio.personal.bean;

import java.util.List;

/**
 * Reply of queryHelpByMobile: one page of a user's help requests.
 */
public class RequestHelpDataBean {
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
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public int getPages() {
                return pages;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int id;
                private String fkMobile;
                private String question;
                private int qState;
                private String createTime;
                private int rewardCoin;
                private String videoUrl;
                private String videoPic;
                private int vsize;
                private String labelArrayChinese;
                private String headImgUrlSmall;
                private String userName;
                private int sex;
                private int level;
                private String vTotalTime;
                private int collectCount;
                private Object rows;

                public int getId() {
                    return id;
                }

                public String getFkMobile() {
                    return fkMobile;
                }

                public String getQuestion() {
                    return question;
                }

                public int getQState() {
                    return qState;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getRewardCoin() {
                    return rewardCoin;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public String getVideoPic() {
                    return videoPic;
                }

                public int getVsize() {
                    return vsize;
                }

                public String getLabelArrayChinese() {
                    return labelArrayChinese;
                }

                public String getHeadImgUrlSmall() {
                    return headImgUrlSmall;
                }

                public String getUserName() {
                    return userName;
                }

                public int getSex() {
                    return sex;
                }

                public int getLevel() {
                    return level;
                }

                public String getVTotalTime() {
                    return vTotalTime;
                }

                public int getCollectCount() {
                    return collectCount;
                }

                public Object getRows() {
                    return rows;
                }
            }
        }
    }
}
