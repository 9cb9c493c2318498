/*
 * Holds a custom-tag response made of MSG, CODE and STATUE and a DATA object whose resultData list
 * has one ResultData entry per tag. Every member just stores or returns a field. The nested types
 * are non-static inner classes, so each needs an enclosing instance to be created.
 */
package com.zalralio.avchat.bean;

import java.util.List;

public class UserCustomTagBean {

    private String MSG;
    private int CODE;
    private String STATUE;
    private DATA DATA;

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public DATA getDATA() {
        return DATA;
    }

    public class DATA {
        /**
         * Unlike HisTagBeanResult's DATA, there is no total here. The only count available is
         * resultData.size(), and only when the list is non-null.
         */
        private List<ResultData> resultData;

        public void setResultData(List<ResultData> resultData) {
            this.resultData = resultData;
        }

        public List<ResultData> getResultData() {
            return resultData;
        }

        public class ResultData {
            private int id;
            private String tagName;
            private String fkMobile;
            /**
             * agreeCount takes the place of the receivedCount and maxId kept by HisTagBeanResult
             * entries. It is an unchecked int that reads 0 when unset.
             */
            private int agreeCount;
            private String createTime;

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTagName() {
                return tagName;
            }

            public void setFkMobile(String fkMobile) {
                this.fkMobile = fkMobile;
            }

            public String getFkMobile() {
                return fkMobile;
            }

            public void setAgreeCount(int agreeCount) {
                this.agreeCount = agreeCount;
            }

            public int getAgreeCount() {
                return agreeCount;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
