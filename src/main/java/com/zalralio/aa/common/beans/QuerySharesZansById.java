package com.zalralio.aa.common.beans;

import java.util.List;

/**
 * Gson reply of querySharesZansById: who rewarded a video (name, avatar, time, gold); id is the paging cursor.
 */
public class QuerySharesZansById {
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
        private List<ResultDataBean> resultData;

        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        public void setResultData(List<ResultDataBean> resultData) {
            this.resultData = resultData;
        }

        public static class ResultDataBean {
            private int id;
            private String userNameZsr;
            private String headImgUrlSmallZsr;
            private String creatTime;
            private int spendGold;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserNameZsr() {
                return userNameZsr;
            }

            public void setUserNameZsr(String userNameZsr) {
                this.userNameZsr = userNameZsr;
            }

            public String getHeadImgUrlSmallZsr() {
                return headImgUrlSmallZsr;
            }

            public void setHeadImgUrlSmallZsr(String headImgUrlSmallZsr) {
                this.headImgUrlSmallZsr = headImgUrlSmallZsr;
            }

            public String getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(String creatTime) {
                this.creatTime = creatTime;
            }

            public int getSpendGold() {
                return spendGold;
            }

            public void setSpendGold(int spendGold) {
                this.spendGold = spendGold;
            }
        }
    }
}
