package com.zalralio.amessage.bean;

import java.util.List;

/**
 * Reply of app_flash_chat/queryByPageForFlahChat: my flash chats, as initiator (fkUuid) or answerer
 * (fkUuidAnswer).
 */
public class FlashChatListBean {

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

            public static class ListBean {

                private int id;
                private String fkUuid;
                private String userName;
                private String headImgUrlSmall;
                private String fkUuidAnswer;
                private String userNameAnswer;
                private String headImgUrlSmallAnswer;
                private String giftId;
                private int giftTotalMoney;
                private String createTime;

                public int getId() {
                    return id;
                }

                public String getFkUuid() {
                    return fkUuid;
                }

                public String getUserName() {
                    return userName;
                }

                public String getHeadImgUrlSmall() {
                    return headImgUrlSmall;
                }

                public String getFkUuidAnswer() {
                    return fkUuidAnswer;
                }

                public String getUserNameAnswer() {
                    return userNameAnswer;
                }

                public String getHeadImgUrlSmallAnswer() {
                    return headImgUrlSmallAnswer;
                }

                public String getGiftId() {
                    return giftId;
                }

                public int getGiftTotalMoney() {
                    return giftTotalMoney;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
