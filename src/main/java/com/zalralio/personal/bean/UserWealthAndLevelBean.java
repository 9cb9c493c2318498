/*
 * Holds one response as plain mutable state: a message, an int code, a STATUE string and a DATA
 * payload. The payload nests two independent records, ResultDataBean and MoneyTiXianBean, reached
 * through getDATA() and then getResultData() or getMoneyTiXian(). Every accessor reads or writes
 * its field directly, with no checks or conversions, so whatever is set is returned unchanged.
 * Fields start at null, 0 or 0.0 until set, and no order of calls is required.
 */
package com.zalralio.personal.bean;

public class UserWealthAndLevelBean {

    private String MSG;
    /**
     * CODE is a primitive int, so an unset code reads as 0 and can't be told apart from an
     * explicit 0.
     */
    private int CODE;
    private String STATUE;
    /**
     * DATA stays null until setDATA is called, so a chain such as getDATA().getResultData() needs
     * a null check at each step.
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
     * Both nested records are held by reference, and either may be null on its own; setting one
     * leaves the other untouched.
     */
    public static class DATABean {

        private ResultDataBean resultData;
        private MoneyTiXianBean moneyTiXian;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

        public MoneyTiXianBean getMoneyTiXian() {
            return moneyTiXian;
        }

        public void setMoneyTiXian(MoneyTiXianBean moneyTiXian) {
            this.moneyTiXian = moneyTiXian;
        }

        public static class ResultDataBean {

            /**
             * id is typed Object, so it holds whatever value was set, and callers must check its
             * runtime type before casting; MoneyTiXianBean's id, by contrast, is an int.
             */
            private Object id;
            private String fkMobile;
            private int level;
            private int jiFen;
            private int gold;
            /**
             * energy and totalEnergy are kept as text while level, gold and the counts are ints,
             * so any arithmetic on them needs parsing first and may fail on non-numeric text.
             */
            private String energy;
            /**
             * ktMoney is a double, so sums of it can carry binary rounding error, e.g. 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double ktMoney;
            private int totalReceivedGiftCount;
            private String totalEnergy;
            private int likeCount;
            private int dislikeCount;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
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

            public String getEnergy() {
                return energy;
            }

            public void setEnergy(String energy) {
                this.energy = energy;
            }

            public double getKtMoney() {
                return ktMoney;
            }

            public void setKtMoney(double ktMoney) {
                this.ktMoney = ktMoney;
            }

            public int getTotalReceivedGiftCount() {
                return totalReceivedGiftCount;
            }

            public void setTotalReceivedGiftCount(int totalReceivedGiftCount) {
                this.totalReceivedGiftCount = totalReceivedGiftCount;
            }

            public String getTotalEnergy() {
                return totalEnergy;
            }

            public void setTotalEnergy(String totalEnergy) {
                this.totalEnergy = totalEnergy;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getDislikeCount() {
                return dislikeCount;
            }

            public void setDislikeCount(int dislikeCount) {
                this.dislikeCount = dislikeCount;
            }
        }

        /**
         * Shares fkMobile with ResultDataBean, but the two are separate fields and nothing here
         * keeps them equal.
         */
        public static class MoneyTiXianBean {

            private int id;
            private String fkMobile;
            private int jinE;
            /**
             * zfbAccount, checkRemark, checkMan and checkTime are typed Object, so their getters
             * return whatever was set, or null, and need a type check before any cast.
             */
            private Object zfbAccount;
            /**
             * checkStatue has no range check; any int, including a negative one, is stored as
             * given.
             */
            private int checkStatue;
            private Object checkRemark;
            /**
             * createTime is stored as a string and never parsed here, so its format is whatever
             * the setter received.
             */
            private String createTime;
            private Object checkMan;
            private Object checkTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFkMobile() {
                return fkMobile;
            }

            public void setFkMobile(String fkMobile) {
                this.fkMobile = fkMobile;
            }

            public int getJinE() {
                return jinE;
            }

            public void setJinE(int jinE) {
                this.jinE = jinE;
            }

            public Object getZfbAccount() {
                return zfbAccount;
            }

            public void setZfbAccount(Object zfbAccount) {
                this.zfbAccount = zfbAccount;
            }

            public int getCheckStatue() {
                return checkStatue;
            }

            public void setCheckStatue(int checkStatue) {
                this.checkStatue = checkStatue;
            }

            public Object getCheckRemark() {
                return checkRemark;
            }

            public void setCheckRemark(Object checkRemark) {
                this.checkRemark = checkRemark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getCheckMan() {
                return checkMan;
            }

            public void setCheckMan(Object checkMan) {
                this.checkMan = checkMan;
            }

            public Object getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(Object checkTime) {
                this.checkTime = checkTime;
            }
        }
    }
}
