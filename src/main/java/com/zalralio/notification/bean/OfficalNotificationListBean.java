package com.zalralio.notification.bean;

import java.util.List;

/**
 * Reply of app_notice/getNoticeGfByPage: official notices, one page.
 */
public class OfficalNotificationListBean {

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
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String headImgUrlSmallGf;
                private String title;
                private String createTime;
                private String content;
                private String videoPic;
                private String aimAtId;

                public String getHeadImgUrlSmallGf() {
                    return headImgUrlSmallGf;
                }

                public String getTitle() {
                    return title;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getContent() {
                    return content;
                }

                public String getVideoPic() {
                    return videoPic;
                }

                public String getAimAtId() {
                    return aimAtId;
                }
            }
        }
    }
}
