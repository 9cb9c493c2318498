/*
 * Models a response whose DATA holds one UserWealthBean of account values, wrapped in the same
 * MSG, CODE and STATUE envelope. Nothing here checks CODE, or that DATA and userWealth are
 * present, so callers test both for null before reading a balance.
 */
package com.zalralio.personal.bean;

public class ExchangeGoldBean {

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

        /**
         * A single object, not a list; it is null when nothing was set.
         */
        private UserWealthBean userWealth;

        public UserWealthBean getUserWealth() {
            return userWealth;
        }

        public void setUserWealth(UserWealthBean userWealth) {
            this.userWealth = userWealth;
        }

        public static class UserWealthBean {

            /**
             * id is a String here, unlike the int ids in the other beans of this package, so it
             * must be compared with equals, not ==.
             */
            private String id;
            private String fkMobile;
            private int level;
            /**
             * jiFen, gold and energy are plain ints. They read 0 when never set and hold at most
             * Integer.MAX_VALUE; arithmetic past that wraps to negative.
             */
            private int jiFen;
            private int gold;
            private int energy;
            /**
             * A double, so decimal amounts are approximate: 0.1 plus 0.2 gives
             * 0.30000000000000004, and sums should be rounded before they are shown or compared.
             */
            private double ktMoney;
            private int totalReceivedGiftCount;
            private int likeCount;
            /**
             * The three count fields are ints like the balances and read 0 when unset.
             */
            private int dislikeCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFkMobile() {
                return fkMobile;
            }

            public void setFkMobile(String fkMobile) {
                this.fkMobile = fkMobile;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getJiFen() {
                return jiFen;
            }

            public void setJiFen(int jiFen) {
                this.jiFen = jiFen;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public int getEnergy() {
                return energy;
            }

            public void setEnergy(int energy) {
                this.energy = energy;
            }

            public double getKtMoney() {
                return ktMoney;
            }

            public void setKtMoney(double ktMoney) {
                this.ktMoney = ktMoney;
            }

            public Object getTotalReceivedGiftCount() {
                return totalReceivedGiftCount;
            }

            public void setTotalReceivedGiftCount(int totalReceivedGiftCount) {
                this.totalReceivedGiftCount = totalReceivedGiftCount;
            }

            public Object getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public Object getDislikeCount() {
                return dislikeCount;
            }

            public void setDislikeCount(int dislikeCount) {
                this.dislikeCount = dislikeCount;
            }
        }
    }
}
