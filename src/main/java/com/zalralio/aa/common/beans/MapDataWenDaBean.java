/*
 * Pairs two top-level ResultDataBean values, askData and answerData, both null until set; each
 * getter returns the stored reference as is.
 */
package com.zalralio.aa.common.beans;

public class MapDataWenDaBean {
    private ResultDataBean askData = null;
    private ResultDataBean answerData = null;

    public ResultDataBean getAskData() {
        return askData;
    }

    public void setAskData(ResultDataBean askData) {
        this.askData = askData;
    }

    public ResultDataBean getAnswerData() {
        return answerData;
    }

    public void setAnswerData(ResultDataBean answerData) {
        this.answerData = answerData;
    }
}
