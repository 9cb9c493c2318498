package com.zalralio.notification.bean;

import java.util.List;

/**
 * Reply of app_notice/getNoticeByPageNew: my personal notices of a page and the latest official
 * notice (noticeGf).
 */
public class NotificationNewResultBean {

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
        private NoticeGfBean noticeGf;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public NoticeGfBean getNoticeGf() {
            return noticeGf;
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

                private int id;
                private String content;
                private String headImgUrlSmallOpposide;
                private String createTime;
                private String fkUuidOpposide;
                private String userNameOpposide;
                private int nType;

                public int getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public String getHeadImgUrlSmallOpposide() {
                    return headImgUrlSmallOpposide;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getFkUuidOpposide() {
                    return fkUuidOpposide;
                }

                public String getUserNameOpposide() {
                    return userNameOpposide;
                }

                public int getNType() {
                    return nType;
                }
            }
        }

        public static class NoticeGfBean {

            private String title;
            private String content;
            private String createTime;
            private String headImgUrlSmallGf;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getHeadImgUrlSmallGf() {
                return headImgUrlSmallGf;
            }
        }
    }
}
