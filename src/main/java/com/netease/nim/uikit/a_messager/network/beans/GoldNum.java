/*
 * Holds the decoded reply of the wealth and level query: a MSG, CODE and STATUE envelope around
 * DATA. DATA wraps one resultData record with the user's level, points, gold and other balances.
 * Field names match the sample response's keys one for one, and no value is checked or converted
 * here.
 */
package com.netease.nim.uikit.a_messager.network.beans;

public class GoldNum {

    /**
     * MSG : 查询用户财富成功
     * CODE : 1
     * STATUE : success
     * DATA : {"resultData":{"id":1681042,"fkMobile":"","level":1,"jiFen":0,"gold":116966,"energy":"0.00","ktMoney":"0","totalReceivedGiftCount":"0"}}
     */

    private String MSG;
    /**
     * Reads 1 with a success STATUE in the sample. As a primitive, it is left at 0 when the key is
     * missing.
     */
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

    /**
     * Only a nesting wrapper. getDATA() is null when DATA is absent, so check it before calling
     * getResultData().
     */
    public static class DATABean {
        /**
         * resultData : {"id":1681042,"fkMobile":"","level":1,"jiFen":0,"gold":116966,"energy":"0.00","ktMoney":"0","totalReceivedGiftCount":"0"}
         */

        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

        /**
         * Numeric values are split between int fields and String fields, following the sample,
         * where energy, ktMoney and totalReceivedGiftCount arrive quoted. A reader must parse
         * those Strings before doing arithmetic on them.
         */
        public static class ResultDataBean {
            /**
             * id : 1681042
             * fkMobile :
             * level : 1
             * jiFen : 0
             * gold : 116966
             * energy : 0.00
             * ktMoney : 0
             * totalReceivedGiftCount : 0
             */

            private int id;
            private String fkMobile;
            private int level;
            private int jiFen;
            /**
             * An int holds at most 2147483647, so a gold balance above that cannot be stored in
             * this field.
             */
            private int gold;
            /**
             * Text with two decimals in the sample, so it can carry fractional values that the int
             * fields cannot.
             */
            private String energy;
            private String ktMoney;
            private String totalReceivedGiftCount;

            public String getTotalReceivedGiftCount() {
                return totalReceivedGiftCount;
            }

            public void setTotalReceivedGiftCount(String totalReceivedGiftCount) {
                this.totalReceivedGiftCount = totalReceivedGiftCount;
            }

            public String getKtMoney() {
                return ktMoney;
            }

            public void setKtMoney(String ktMoney) {
                this.ktMoney = ktMoney;
            }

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
        }
    }
}
