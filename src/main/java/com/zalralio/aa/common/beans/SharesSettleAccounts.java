/*
 * Holds a settlement reply in the same three-level shape as SaveShare: MSG and STATUE strings, an
 * int CODE and a DATA object, with DATA wrapping one ResultDataBean under resultData. Only
 * ResultDataBean implements Serializable, so it alone can go through Java serialization; the
 * envelope classes cannot. Every member is a plain getter or setter, and no method derives one
 * amount from another.
 */
package com.zalralio.aa.common.beans;

import java.io.Serializable;

public class SharesSettleAccounts {

    private String MSG;
    /**
     * An int rather than a String as in SaveShare; an unset code reads as 0.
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

    public static class DATABean {

        /**
         * Null until setResultData is called, so getDATA().getResultData() can yield null even
         * when DATA is present.
         */
        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

        /**
         * Serializable requires every field to be serializable too; the Strings and ints are, but
         * id is an Object and must hold a serializable value, or writing the object fails with
         * NotSerializableException.
         */
        public static class ResultDataBean implements Serializable {

            private Object id;
            private String fkMobileHelp;
            private String userNameHelp;
            /**
             * totalTime and the coin fields are int and default to 0. The class keeps no relation
             * between totalTime, oneMinuteCoin, rewardCoin and surplusCoin, so any such relation
             * rests on whoever sets them.
             */
            private int totalTime;
            private String channelId;
            private String fkMobileShares;
            private String userNameShares;
            private String fkHelpId;
            private int rewardCoin;
            private int oneMinuteCoin;
            private int isFinishJiesuan;
            private int surplusCoin;
            /**
             * createTime is a String here, unlike the Object createTime in SaveShare's record, so
             * it is stored and returned as text without parsing.
             */
            private String createTime;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getFkMobileHelp() {
                return fkMobileHelp;
            }

            public void setFkMobileHelp(String fkMobileHelp) {
                this.fkMobileHelp = fkMobileHelp;
            }

            public String getUserNameHelp() {
                return userNameHelp;
            }

            public void setUserNameHelp(String userNameHelp) {
                this.userNameHelp = userNameHelp;
            }

            public int getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(int totalTime) {
                this.totalTime = totalTime;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getFkMobileShares() {
                return fkMobileShares;
            }

            public void setFkMobileShares(String fkMobileShares) {
                this.fkMobileShares = fkMobileShares;
            }

            public String getUserNameShares() {
                return userNameShares;
            }

            public void setUserNameShares(String userNameShares) {
                this.userNameShares = userNameShares;
            }

            public String getFkHelpId() {
                return fkHelpId;
            }

            public void setFkHelpId(String fkHelpId) {
                this.fkHelpId = fkHelpId;
            }

            public int getRewardCoin() {
                return rewardCoin;
            }

            public void setRewardCoin(int rewardCoin) {
                this.rewardCoin = rewardCoin;
            }

            public int getOneMinuteCoin() {
                return oneMinuteCoin;
            }

            public void setOneMinuteCoin(int oneMinuteCoin) {
                this.oneMinuteCoin = oneMinuteCoin;
            }

            public int getIsFinishJiesuan() {
                return isFinishJiesuan;
            }

            public void setIsFinishJiesuan(int isFinishJiesuan) {
                this.isFinishJiesuan = isFinishJiesuan;
            }

            public int getSurplusCoin() {
                return surplusCoin;
            }

            public void setSurplusCoin(int surplusCoin) {
                this.surplusCoin = surplusCoin;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
