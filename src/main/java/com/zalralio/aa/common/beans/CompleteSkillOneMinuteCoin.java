package com.zalralio.aa.common.beans;

/**
 * Gson reply of completeSkillOneMinuteCoin. DATA.isInTheVideo 1 = the asker is in a call;
 * DATA.qState 0 open, 1 being solved, 2 solved; DATA.rewardCoin the reward of the question.
 */
public class CompleteSkillOneMinuteCoin {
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
        private int isInTheVideo;
        private int qState;
        private int rewardCoin;

        public int getIsInTheVideo() {
            return isInTheVideo;
        }

        public void setIsInTheVideo(int isInTheVideo) {
            this.isInTheVideo = isInTheVideo;
        }

        public int getQState() {
            return qState;
        }

        public void setQState(int qState) {
            this.qState = qState;
        }

        public int getRewardCoin() {
            return rewardCoin;
        }

        public void setRewardCoin(int rewardCoin) {
            this.rewardCoin = rewardCoin;
        }
    }
}
