/*
 * Holds a gift-list response made of the MSG, CODE and STATUE values and a DATA object whose
 * giftList holds one GiftList entry per gift. Each accessor only stores or returns its field. DATA
 * and GiftList are non-static inner classes, so a GiftList needs a DATA instance and a DATA needs
 * a GiftListBean to be created.
 */
package com.zalralio.avchat.bean;

import java.util.List;

public class GiftListBean {

    private String MSG;
    private int CODE;
    private String STATUE;
    private DATA DATA;

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public DATA getDATA() {
        return DATA;
    }

    public class DATA {
        private List<GiftList> giftList;

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through getGiftList(). A null argument leaves getGiftList() returning null.
         */
        public void setGiftList(List<GiftList> giftlist) {
            this.giftList = giftlist;
        }

        public List<GiftList> getGiftList() {
            return giftList;
        }

        public class GiftList {
            private int id;
            private String giftName;
            private String imgUrl;
            /**
             * buyNeedGold and buyCount are plain ints with no bounds check. Multiplying them for a
             * total can overflow past Integer.MAX_VALUE without any error.
             */
            private int buyNeedGold;
            private int buyCount;
            private String createTime;

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setBuyNeedGold(int buyNeedGold) {
                this.buyNeedGold = buyNeedGold;
            }

            public int getBuyNeedGold() {
                return buyNeedGold;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
