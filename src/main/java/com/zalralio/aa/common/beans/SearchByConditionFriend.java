package com.zalralio.aa.common.beans;

import java.util.List;

/**
 * Gson reply of searchByCondition (type friend).
 */
public class SearchByConditionFriend {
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
                private String headImgUrlSmallFriend;
                private String remarkName;
                private String userNameFriend;

                public String getHeadImgUrlSmallFriend() {
                    return headImgUrlSmallFriend;
                }

                public void setHeadImgUrlSmallFriend(String headImgUrlSmallFriend) {
                    this.headImgUrlSmallFriend = headImgUrlSmallFriend;
                }

                public String getRemarkName() {
                    return remarkName;
                }

                public void setRemarkName(String remarkName) {
                    this.remarkName = remarkName;
                }

                public String getUserNameFriend() {
                    return userNameFriend;
                }

                public void setUserNameFriend(String userNameFriend) {
                    this.userNameFriend = userNameFriend;
                }
            }
        }
    }
}
