package com.zalralio.friend.bean;

/**
 * Reply of app_friend/searchFriend: the user found and whether he is already my friend.
 */
public class SearchFriendBean {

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

        private int isMyFriend;
        private AppUserBean appUser;

        public int getIsMyFriend() {
            return isMyFriend;
        }

        public AppUserBean getAppUser() {
            return appUser;
        }

        public static class AppUserBean {

            private String userName;
            private String headImgUrlSmall;
            private String headImgUrlBig;
            private String mobile;
            private String area;
            private String level;
            private String jiFen;

            public String getUserName() {
                return userName;
            }

            public String getHeadImgUrlSmall() {
                return headImgUrlSmall;
            }

            public String getHeadImgUrlBig() {
                return headImgUrlBig;
            }

            public String getMobile() {
                return mobile;
            }

            public String getArea() {
                return area;
            }

            public String getLevel() {
                return level;
            }

            public String getJiFen() {
                return jiFen;
            }
        }
    }
}
