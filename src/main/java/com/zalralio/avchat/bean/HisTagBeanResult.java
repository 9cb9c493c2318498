/*
 * Holds a tag-list response made of MSG, CODE and STATUE and a DATA object that pairs a total
 * count with a resultData list of tag entries. All members are field accessors with no logic. The
 * nested DATA and ResultData types are non-static inner classes, so each needs an instance of the
 * class around it before it can be created. Unset Strings and lists read as null and ints read as
 * 0.
 */
package com.zalralio.avchat.bean;

import java.util.List;

public class HisTagBeanResult {

    private String MSG;
    private int CODE;
    private String STATUE;
    private DATA DATA;

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getMSG() {
        return MSG;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public DATA getDATA() {
        return DATA;
    }

    public class DATA {
        /**
         * total is set independently of resultData and is never checked against resultData.size(),
         * so the two can differ. For example, a total of 40 can sit beside a list of 10 entries.
         */
        private int total;
        private List<ResultData> resultData;

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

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
            private int receivedCount;
            private String createTime;
            /**
             * maxId is a per-entry int stored alongside id. Nothing here relates the two or
             * computes maxId; it is only what was set.
             */
            private int maxId;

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

            public void setReceivedCount(int receivedCount) {
                this.receivedCount = receivedCount;
            }

            public int getReceivedCount() {
                return receivedCount;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setMaxId(int maxId) {
                this.maxId = maxId;
            }

            public int getMaxId() {
                return maxId;
            }
        }
    }
}
