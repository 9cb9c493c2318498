package com.zalralio.matching.bean;

/**
 * Reply of MatchOurSchool / MatchOtherSchool as the school ring reads it. isSpurious 1 marks a
 * partner made up by the server; help and share carry the partner's latest request and share.
 */
public class MatchSchoolBean {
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
        private int isSpurious;
        private int isForceMatch;
        private int initiativeCall;
        private String sequence;
        private String help;
        private String share;
        private AppUserInfoBean appUserInfo;

        public int getIsMatch() {
            return isMatch;
        }

        public int getIsSpurious() {
            return isSpurious;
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

        public String getHelp() {
            return help;
        }

        public String getShare() {
            return share;
        }

        public AppUserInfoBean getAppUserInfo() {
            return appUserInfo;
        }

        public static class AppUserInfoBean {
            private String mobile;
            private String schoolCode;
            private String userName;
            private String headImgUrlSmall;
            private String headImgUrlBig;
            private String area;
            private int sex;

            public String getMobile() {
                return mobile;
            }

            public String getSchoolCode() {
                return schoolCode;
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
    }
}
