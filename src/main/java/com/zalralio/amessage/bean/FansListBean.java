package com.zalralio.amessage.bean;

import java.util.List;

/**
 * Reply of app_notice/getNoticeForWhoGzMeByPage: notices of users who began to follow me.
 */
public class FansListBean {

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

            /**
             * One follower: the user on the other side of the notice.
             */
            public static class ListBean {

                private int id;
                private String fkUuidOpposide;
                private String userNameOpposide;
                private String headImgUrlSmallOpposide;
                private String content;
                private String createTime;

                public int getId() {
                    return id;
                }

                public String getFkUuidOpposide() {
                    return fkUuidOpposide;
                }

                public String getUserNameOpposide() {
                    return userNameOpposide;
                }

                public String getHeadImgUrlSmallOpposide() {
                    return headImgUrlSmallOpposide;
                }

                public String getContent() {
                    return content;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
