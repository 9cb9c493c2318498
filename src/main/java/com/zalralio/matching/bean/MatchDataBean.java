package com.zalralio.matching.bean;

import java.util.List;

/**
 * Reply of the match polls (matchAppUser_2/_3, MatchOurSchool, MatchOtherSchool). isMatch is 1 once
 * a partner was found; initiativeCall 1 tells this side to place the call; sequence names the match.
 */
public class MatchDataBean {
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

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private int isMatch;
        private int isForceMatch;
        private int initiativeCall;
        private String sequence;
        private AppUserInfoBean appUserInfo;
        private List<TagListBean> tagList;
        private RecordCCInfoBean recordCCInfo;

        public int getIsMatch() {
            return isMatch;
        }

        public int getIsForceMatch() {
            return isForceMatch;
        }

        public int getInitiativeCall() {
            return initiativeCall;
        }

        public String getSequence() {
            return sequence;
        }

        public AppUserInfoBean getAppUserInfo() {
            return appUserInfo;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public RecordCCInfoBean getRecordCCInfo() {
            return recordCCInfo;
        }

        /**
         * The partner found.
         */
        public static class AppUserInfoBean {
            private String mobile;
            private String userName;
            private String headImgUrlSmall;
            private String headImgUrlBig;
            private String area;
            private int sex;

            public String getMobile() {
                return mobile;
            }

            public String getUserName() {
                return userName;
            }

            public String getHeadImgUrlSmall() {
                return headImgUrlSmall;
            }

            public String getHeadImgUrlBig() {
                return headImgUrlBig;
            }

            public String getArea() {
                return area;
            }

            public int getSex() {
                return sex;
            }
        }

        public static class TagListBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }

        /**
         * The topic the partner is on.
         */
        public static class RecordCCInfoBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
