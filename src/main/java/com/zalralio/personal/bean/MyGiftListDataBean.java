package com.zalralio.personal.bean;

import java.util.List;

/**
 * Reply of queryGiftList / myReceivedGiftList: one page of gifts received (Zsr = giver) or sent.
 * giftFrom: 0 flash chat, 1 video call, 2 topic, 3 message.
 */
public class MyGiftListDataBean {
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
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String fkMobileZsr;
                private String userNameZsr;
                private String headImgUrlSmallZsr;
                private String fkMobileReceive;
                private String userNameReceive;
                private String headImgUrlSmallReceive;
                private String giftName;
                private int buyCount;
                private int buyNeedGold;
                private int fkBasicDataGiftId;
                private int giftFrom;

                public String getFkMobileZsr() {
                    return fkMobileZsr;
                }

                public String getUserNameZsr() {
                    return userNameZsr;
                }

                public String getHeadImgUrlSmallZsr() {
                    return headImgUrlSmallZsr;
                }

                public String getFkMobileReceive() {
                    return fkMobileReceive;
                }

                public String getUserNameReceive() {
                    return userNameReceive;
                }

                public String getHeadImgUrlSmallReceive() {
                    return headImgUrlSmallReceive;
                }

                public String getGiftName() {
                    return giftName;
                }

                public int getBuyCount() {
                    return buyCount;
                }

                public int getBuyNeedGold() {
                    return buyNeedGold;
                }

                public int getFkBasicDataGiftId() {
                    return fkBasicDataGiftId;
                }

                public int getGiftFrom() {
                    return giftFrom;
                }
            }
        }
    }
}
