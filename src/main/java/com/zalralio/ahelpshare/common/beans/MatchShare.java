package com.zalralio.ahelpshare.common.beans;

import java.util.List;

/**
 * Gson reply of matchShare: isMatch 1 with the matched user and their tags, or isMatch 0 (CODE
 * 10011) while nobody is found yet.
 */
public class MatchShare {
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public int getCODE() {
        return CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private int isMatch;
        private AppUserInfoBean appUserInfo;
        private List<TagListBean> tagList;

        public int getIsMatch() {
            return isMatch;
        }

        public AppUserInfoBean getAppUserInfo() {
            return appUserInfo;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public static class AppUserInfoBean {
            private String headImgUrlSmall;
            private String headImgUrlBig;
            private String userName;
            private int sex;
            private String area;
            private String mobile;

            public String getHeadImgUrlSmall() {
                return headImgUrlSmall;
            }

            public String getHeadImgUrlBig() {
                return headImgUrlBig;
            }

            public String getUserName() {
                return userName;
            }

            public int getSex() {
                return sex;
            }

            public String getArea() {
                return area;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class TagListBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }
    }
}
