package com.zalralio.friend.bean;

import java.util.List;

/**
 * Reply of app_friend/getFriendRequestList: friend requests sent to me (fkMobile), one per
 * requester (fkMobileRequest).
 */
public class FriendRequestBean {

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

        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {

            private int id;
            private String fkMobile;
            private String createTime;
            private String fkMobileRequest;
            private String userNameRequest;
            private String headImgUrlSmallRequest;

            public int getId() {
                return id;
            }

            public String getFkMobile() {
                return fkMobile;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFkMobileRequest() {
                return fkMobileRequest;
            }

            public String getUserNameRequest() {
                return userNameRequest;
            }

            public String getHeadImgUrlSmallRequest() {
                return headImgUrlSmallRequest;
            }
        }
    }
}
