package com.zalralio.aa.common.beans;

import java.util.List;

/**
 * Gson reply of queryHelpByCondition (CODE 1 = no school bound for the same-school list).
 */
public class QueryHelpByCondition {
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
        private List<BaseHelpResultDataBean> resultData;

        public List<BaseHelpResultDataBean> getResultData() {
            return resultData;
        }

        public void setResultData(List<BaseHelpResultDataBean> resultData) {
            this.resultData = resultData;
        }
    }
}
