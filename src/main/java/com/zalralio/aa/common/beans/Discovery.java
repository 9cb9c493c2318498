package com.zalralio.aa.common.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reply of discovery: the topic rows (a row travels to the topic detail as Serializable) and the
 * banners shown by BannerView (picture url, caption, page opened on a tap).
 */
public class Discovery {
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
        private List<TopicListBean> topicList;
        private List<BannerListBean> bannerList;

        public List<TopicListBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicListBean> topicList) {
            this.topicList = topicList;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public static class TopicListBean implements Serializable {
            private String topicId;
            private String topicTitle;
            private int joinCount;
            private String headImgUrlSmall;
            private String userName;
            private String fkUuid;
            private String updateTimeJoin;

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getTopicTitle() {
                return topicTitle;
            }

            public void setTopicTitle(String topicTitle) {
                this.topicTitle = topicTitle;
            }

            public int getJoinCount() {
                return joinCount;
            }

            public void setJoinCount(int joinCount) {
                this.joinCount = joinCount;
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

            public String getFkUuid() {
                return fkUuid;
            }

            public void setFkUuid(String fkUuid) {
                this.fkUuid = fkUuid;
            }

            public String getUpdateTimeJoin() {
                return updateTimeJoin;
            }

            public void setUpdateTimeJoin(String updateTimeJoin) {
                this.updateTimeJoin = updateTimeJoin;
            }
        }

        public static class BannerListBean {
            private String img;
            private String title;
            private String link;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
