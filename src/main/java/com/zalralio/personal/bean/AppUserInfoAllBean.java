package com.zalralio.personal.bean;

/**
 * Reply of getAppUserInfoAll: a user's full profile.
 */
public class AppUserInfoAllBean {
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
        private AppUserInfoBean appUserInfo;

        public AppUserInfoBean getAppUserInfo() {
            return appUserInfo;
        }

        public static class AppUserInfoBean {
            private String invitationCode;
            private String qrCode;
            private String headImgUrlSmall;
            private String userName;
            private String area;
            private int likeCount;
            private int dislikeCount;

            public String getInvitationCode() {
                return invitationCode;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getHeadImgUrlSmall() {
                return headImgUrlSmall;
            }

            public String getUserName() {
                return userName;
            }

            public String getArea() {
                return area;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getDislikeCount() {
                return dislikeCount;
            }
        }
    }
}
