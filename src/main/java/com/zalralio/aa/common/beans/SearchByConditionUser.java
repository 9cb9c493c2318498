package com.zalralio.aa.common.beans;

import java.util.List;

/**
 * Gson reply of searchByCondition (type user); isAmPayAttToFriend 1 = I follow this user.
 */
public class SearchByConditionUser {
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

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public static class PageInfoBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private String userUuid;
                private String headImgUrlSmall;
                private String userName;
                private int fansCount;
                private int isAmPayAttToFriend;

                public String getUserUuid() {
                    return userUuid;
                }

                public void setUserUuid(String userUuid) {
                    this.userUuid = userUuid;
                }

                public String getHeadImgUrlSmall() {
                    return headImgUrlSmall;
                }

                public void setHeadImgUrlSmall(String headImgUrlSmall) {
                    this.headImgUrlSmall = headImgUrlSmall;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getFansCount() {
                    return fansCount;
                }

                public void setFansCount(int fansCount) {
                    this.fansCount = fansCount;
                }

                public int getIsAmPayAttToFriend() {
                    return isAmPayAttToFriend;
                }

                public void setIsAmPayAttToFriend(int isAmPayAttToFriend) {
                    this.isAmPayAttToFriend = isAmPayAttToFriend;
                }
            }
        }
    }
}
