package com.zalralio.aa.common.beans;

import java.util.List;

/**
 * Gson reply of querySharesByPage / querySharesByHot(_2) / querySharesForAttention: each row holds a question
 * (mapDataWenDa.askData) and one of its answers (mapDataWenDa.answerData).
 */
public class QueryShares {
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
        private String isOrderByRankData;
        private int total;
        private List<ResultDataBean> resultData;

        public String getIsOrderByRankData() {
            return isOrderByRankData;
        }

        public void setIsOrderByRankData(String isOrderByRankData) {
            this.isOrderByRankData = isOrderByRankData;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        public void setResultData(List<ResultDataBean> resultData) {
            this.resultData = resultData;
        }

        public static class ResultDataBean {
            private MapDataWenDaBean mapDataWenDa;

            public MapDataWenDaBean getMapDataWenDa() {
                return mapDataWenDa;
            }

            public void setMapDataWenDa(MapDataWenDaBean mapDataWenDa) {
                this.mapDataWenDa = mapDataWenDa;
            }

            /** The row's answer, or its question where it has none (null without either). */
            public com.zalralio.aa.common.beans.ResultDataBean getRankedShare() {
                if (mapDataWenDa == null) {
                    return null;
                }
                return mapDataWenDa.getAnswerData() != null ? mapDataWenDa.getAnswerData() : mapDataWenDa.getAskData();
            }
        }
    }
}
