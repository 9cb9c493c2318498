/*
 * Holds the decoded response of the chat gift settlement call: a status envelope around a DATA
 * object that wraps a single giftTrading record. The field names mirror the keys in the sample
 * response one for one, including capitalisation, so a converter that binds by name can fill them,
 * and renaming a field breaks that match. The setters let the same objects be filled or built by
 * hand. Nothing here validates values, so callers must check CODE or STATUE and guard against a
 * null DATA or giftTrading before reading the record.
 */
package com.netease.nim.uikit.a_messager.network.beans;

/**
 * 聊天礼物结算结果
 */

public class ComputationBean {

    /**
     * MSG : 查询礼物记录成功！
     * CODE : 1
     * STATUE : success
     * DATA : {"giftTrading":{...}}
     */

    private String MSG;
    /**
     * Status code of the call, which the sample shows as 1 alongside a success STATUE. As a
     * primitive it stays 0 when the key is absent, so a code of 0 cannot be told apart from a
     * missing one.
     */
    private int CODE;
    private String STATUE;
    /**
     * Payload wrapper. It stays null when the response has no DATA key, so
     * getDATA().getGiftTrading() needs a null check first.
     */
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

    /**
     * Exists only to mirror the JSON nesting level between the envelope and the trade record.
     */
    public static class DATABean {
        /**
         * giftTrading : {...}
         */

        private GiftTradingBean giftTrading;

        public GiftTradingBean getGiftTrading() {
            return giftTrading;
        }

        public void setGiftTrading(GiftTradingBean giftTrading) {
            this.giftTrading = giftTrading;
        }

        /**
         * One gift trade record as the server returns it after settlement. It covers the gift, its
         * price, and the names and small head image URLs of the two parties, suffixed Zsr and
         * Receive.
         */
        public static class GiftTradingBean {
            /**
             * id : 42086
             * page : 0
             * rows : 0
             * orderBy : null
             * skips : null
             * maxId : null
             * updateTime : null
             * count : null
             * fkMobileZsr :
             * fkBasicDataGiftId : 1433
             * giftName : 迪奥
             * imgUrl :
             * buyNeedGold : 88
             * buyCount : null
             * spendGold : 88
             * fkMobileReceive : null
             * creatTime : 2019-06-26T19:20:40
             * headImgUrlSmallZsr :
             * headImgUrlSmallReceive :
             * userNameZsr :
             * userNameReceive :
             * giftFrom : null
             */

            private int id;
            /**
             * In the sample, page and rows are 0 and the next five Object fields are null. Typed
             * as Object, those fields hold whatever value type the converter produces, so reading
             * them needs an instanceof check or a cast.
             */
            private int page;
            private int rows;
            private Object orderBy;
            private Object skips;
            private Object maxId;
            private Object updateTime;
            private Object count;
            /**
             * fkMobileZsr is an empty string in the sample, and a String field keeps empty text as
             * is, distinct from null.
             */
            private String fkMobileZsr;
            private int fkBasicDataGiftId;
            private String giftName;
            private String imgUrl;
            /**
             * buyNeedGold and spendGold are both 88 in the sample. The class computes neither, so
             * any relation between them and buyCount comes from the server.
             */
            private int buyNeedGold;
            /**
             * Unlike the ints beside it, buyCount is Object, so a null from the server stays null
             * here instead of turning into 0.
             */
            private Object buyCount;
            private int spendGold;
            private Object fkMobileReceive;
            /**
             * Kept as the server's text, which in the sample is a local date and time with no zone
             * offset. Parsing it is left to the reader.
             */
            private String creatTime;
            private String headImgUrlSmallZsr;
            private String headImgUrlSmallReceive;
            private String userNameZsr;
            private String userNameReceive;
            /**
             * giftFrom is Object here, while IRecharge.giveGift_new sends giftFrom as a String
             * field.
             */
            private Object giftFrom;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getRows() {
                return rows;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            public Object getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(Object orderBy) {
                this.orderBy = orderBy;
            }

            public Object getSkips() {
                return skips;
            }

            public void setSkips(Object skips) {
                this.skips = skips;
            }

            public Object getMaxId() {
                return maxId;
            }

            public void setMaxId(Object maxId) {
                this.maxId = maxId;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public String getFkMobileZsr() {
                return fkMobileZsr;
            }

            public void setFkMobileZsr(String fkMobileZsr) {
                this.fkMobileZsr = fkMobileZsr;
            }

            public int getFkBasicDataGiftId() {
                return fkBasicDataGiftId;
            }

            public void setFkBasicDataGiftId(int fkBasicDataGiftId) {
                this.fkBasicDataGiftId = fkBasicDataGiftId;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getBuyNeedGold() {
                return buyNeedGold;
            }

            public void setBuyNeedGold(int buyNeedGold) {
                this.buyNeedGold = buyNeedGold;
            }

            public Object getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(Object buyCount) {
                this.buyCount = buyCount;
            }

            public int getSpendGold() {
                return spendGold;
            }

            public void setSpendGold(int spendGold) {
                this.spendGold = spendGold;
            }

            public Object getFkMobileReceive() {
                return fkMobileReceive;
            }

            public void setFkMobileReceive(Object fkMobileReceive) {
                this.fkMobileReceive = fkMobileReceive;
            }

            public String getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(String creatTime) {
                this.creatTime = creatTime;
            }

            public String getHeadImgUrlSmallZsr() {
                return headImgUrlSmallZsr;
            }

            public void setHeadImgUrlSmallZsr(String headImgUrlSmallZsr) {
                this.headImgUrlSmallZsr = headImgUrlSmallZsr;
            }

            public String getHeadImgUrlSmallReceive() {
                return headImgUrlSmallReceive;
            }

            public void setHeadImgUrlSmallReceive(String headImgUrlSmallReceive) {
                this.headImgUrlSmallReceive = headImgUrlSmallReceive;
            }

            public String getUserNameZsr() {
                return userNameZsr;
            }

            public void setUserNameZsr(String userNameZsr) {
                this.userNameZsr = userNameZsr;
            }

            public String getUserNameReceive() {
                return userNameReceive;
            }

            public void setUserNameReceive(String userNameReceive) {
                this.userNameReceive = userNameReceive;
            }

            public Object getGiftFrom() {
                return giftFrom;
            }

            public void setGiftFrom(Object giftFrom) {
                this.giftFrom = giftFrom;
            }
        }
    }
}
