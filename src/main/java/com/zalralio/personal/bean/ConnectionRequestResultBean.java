/*
 * Models a list response as an envelope of MSG, CODE, STATUE and DATA, where DATA carries a total
 * count and a list of the nested ResultDataBean records. Nothing here checks CODE or STATUE.
 * Nothing guarantees that DATA or its list is non-null, so callers test each level before reading
 * records.
 */
package com.zalralio.personal.bean;

import java.util.List;

public class ConnectionRequestResultBean {

    private String MSG;
    /**
     * A plain int, so a response without a code leaves it at 0.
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
     * total and resultData are set separately, and nothing here ties total to resultData.size();
     * for example, total can be 45 while the list holds 10 records.
     */
    public static class DATABean {

        /**
         * Reads 0 both when it was never set and when it was set to 0.
         */
        private int total;
        private List<ResultDataBean> resultData;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the list as stored, which may be null; callers must check before iterating it.
         */
        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        public void setResultData(List<ResultDataBean> resultData) {
            this.resultData = resultData;
        }

        /**
         * This nested ResultDataBean shares its simple name with
         * com.zalralio.aa.common.beans.ResultDataBean. The import decides which one a file uses.
         */
        public static class ResultDataBean {

            /**
             * Int fields read 0 when absent and String fields read null, so code that renders them
             * should treat null and empty text alike.
             */
            private int id;
            private String fkMobile;
            private String question;
            /**
             * The accessors getQState and setQState keep the upper-case Q; code that builds
             * property names from accessor names sees that spelling.
             */
            private int qState;
            private String createTime;
            private int rewardCoin;
            /**
             * videoUrl and videoPic hold addresses as plain text; nothing here checks their
             * format.
             */
            private String videoUrl;
            private String videoPic;
            private int vsize;
            private String labelArrayChinese;
            private String headImgUrlSmall;
            private String userName;
            /**
             * sex and level are ints with no meaning attached to their values here; unset values
             * read 0.
             */
            private int sex;
            private int level;
            /**
             * Held as a String, not a number, so any arithmetic on it needs parsing first, and
             * parsing fails on non-numeric text.
             */
            private String vTotalTime;
            private int collectCount;
            /**
             * Free text; no format is enforced.
             */
            private String goodTimeToCall;
            private int schoolCode;
            /**
             * maxId and rows are plain ints with no range checks.
             */
            private int maxId;
            private int isAmICollect;
            private int rows;
            /**
             * The only Object field in the record; it accepts any kind of value, so callers check
             * its runtime type before casting.
             */
            private Object schoolList;
            private int queryType;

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

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public int getQState() {
                return qState;
            }

            public void setQState(int qState) {
                this.qState = qState;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getRewardCoin() {
                return rewardCoin;
            }

            public void setRewardCoin(int rewardCoin) {
                this.rewardCoin = rewardCoin;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoPic() {
                return videoPic;
            }

            public void setVideoPic(String videoPic) {
                this.videoPic = videoPic;
            }

            public int getVsize() {
                return vsize;
            }

            public void setVsize(int vsize) {
                this.vsize = vsize;
            }

            public String getLabelArrayChinese() {
                return labelArrayChinese;
            }

            public void setLabelArrayChinese(String labelArrayChinese) {
                this.labelArrayChinese = labelArrayChinese;
            }

            public String getHeadImgUrlSmall() {
                return headImgUrlSmall;
            }

            public void setHeadImgUrlSmall(String headImgUrlSmall) {
                this.headImgUrlSmall = headImgUrlSmall;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getVTotalTime() {
                return vTotalTime;
            }

            public void setVTotalTime(String vTotalTime) {
                this.vTotalTime = vTotalTime;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(int collectCount) {
                this.collectCount = collectCount;
            }

            public String getGoodTimeToCall() {
                return goodTimeToCall;
            }

            public void setGoodTimeToCall(String goodTimeToCall) {
                this.goodTimeToCall = goodTimeToCall;
            }

            public Object getSchoolCode() {
                return schoolCode;
            }

            public void setSchoolCode(int schoolCode) {
                this.schoolCode = schoolCode;
            }

            public int getMaxId() {
                return maxId;
            }

            public void setMaxId(int maxId) {
                this.maxId = maxId;
            }

            /**
             * An int flag; nothing here limits it to 0 or 1.
             */
            public int getIsAmICollect() {
                return isAmICollect;
            }

            public void setIsAmICollect(int isAmICollect) {
                this.isAmICollect = isAmICollect;
            }

            public int getRows() {
                return rows;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            public Object getSchoolList() {
                return schoolList;
            }

            public void setSchoolList(Object schoolList) {
                this.schoolList = schoolList;
            }

            public Object getQueryType() {
                return queryType;
            }

            public void setQueryType(int queryType) {
                this.queryType = queryType;
            }
        }
    }
}
