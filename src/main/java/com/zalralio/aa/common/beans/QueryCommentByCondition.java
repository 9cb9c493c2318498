/*
 * Holds a paged comment listing: an outer message, int code, status and DATABean, where DATABean
 * carries an int total and a list of nested ResultDataBean records. No method computes, filters or
 * checks values, so total and the list length are not tied together and may differ. Reading a
 * record means getDATA().getResultData().get(i), and DATA, the list and each element can all be
 * null.
 */
package com.zalralio.aa.common.beans;

import java.util.List;

public class QueryCommentByCondition {

    /**
     * MSG, CODE and STATUE repeat the envelope fields of GetHelpQstate one for one, but the two
     * classes share no type. Code handling both must treat them separately. CODE again reads 0
     * when never set.
     */
    private String MSG;
    private int CODE;
    private String STATUE;
    /**
     * Null until set. getDATA hands back the same DATABean reference, so changes made through that
     * reference show up in this object.
     */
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
         * total is a separate int from the list, and nothing here sets it from resultData.size().
         * A response with total 25 and 10 records in resultData is kept exactly as given.
         */
        private int total;
        /**
         * Inside DATABean the simple name ResultDataBean resolves to the nested class below, not
         * com.zalralio.aa.common.beans.ResultDataBean, and the two are not interchangeable. The list is
         * null when the key is absent.
         */
        private List<ResultDataBean> resultData;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through the result
         * changes this bean. A null list must be checked before calling size or get.
         */
        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        public void setResultData(List<ResultDataBean> resultData) {
            this.resultData = resultData;
        }

        /**
         * A static nested record for one comment entry. It declares far fewer fields than the
         * top-level ResultDataBean and types some of the shared ones differently: sex, level and
         * videoPic are Object here, where the top-level class uses int, int and String.
         */
        public static class ResultDataBean {

            /**
             * id and maxId are ints and default to 0; aimAtType and isAt likewise read 0 when
             * unset.
             */
            private int id;
            private int maxId;
            private Object videoPic;
            private Object videoUrl;
            private String fkUuid;
            private String headImgUrlSmall;
            private String userName;
            private Object shareDescription;
            private Object labelArrayChinese;
            private String aimAtId;
            private Object sex;
            private Object level;
            /**
             * rows is an Object in this record but an int in the top-level ResultDataBean. Any
             * value stored here must be type-checked before arithmetic.
             */
            private Object rows;
            private int aimAtType;
            private String content;
            private int isAt;
            /**
             * The receiver fields are spelled fkMobileReceiver and userNameReceiver here, while
             * the top-level ResultDataBean spells its counterparts fkMobileReceive and
             * userNameReceive. Copying between the two types must map these names by hand.
             */
            private String fkMobileReceiver;
            private String userNameReceiver;
            /**
             * createTime is a String kept exactly as set; no parsing or format check happens here.
             */
            private String createTime;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMaxId() {
                return maxId;
            }

            public void setMaxId(int maxId) {
                this.maxId = maxId;
            }

            public Object getVideoPic() {
                return videoPic;
            }

            public void setVideoPic(Object videoPic) {
                this.videoPic = videoPic;
            }

            public Object getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(Object videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getFkUuid() {
                return fkUuid;
            }

            public void setFkUuid(String fkUuid) {
                this.fkUuid = fkUuid;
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

            public Object getShareDescription() {
                return shareDescription;
            }

            public void setShareDescription(Object shareDescription) {
                this.shareDescription = shareDescription;
            }

            public Object getLabelArrayChinese() {
                return labelArrayChinese;
            }

            public void setLabelArrayChinese(Object labelArrayChinese) {
                this.labelArrayChinese = labelArrayChinese;
            }

            public String getAimAtId() {
                return aimAtId;
            }

            public void setAimAtId(String aimAtId) {
                this.aimAtId = aimAtId;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getLevel() {
                return level;
            }

            public void setLevel(Object level) {
                this.level = level;
            }

            public Object getRows() {
                return rows;
            }

            public void setRows(Object rows) {
                this.rows = rows;
            }

            public int getAimAtType() {
                return aimAtType;
            }

            public void setAimAtType(int aimAtType) {
                this.aimAtType = aimAtType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getIsAt() {
                return isAt;
            }

            public void setIsAt(int isAt) {
                this.isAt = isAt;
            }

            public String getFkMobileReceiver() {
                return fkMobileReceiver;
            }

            public void setFkMobileReceiver(String fkMobileReceiver) {
                this.fkMobileReceiver = fkMobileReceiver;
            }

            public String getUserNameReceiver() {
                return userNameReceiver;
            }

            public void setUserNameReceiver(String userNameReceiver) {
                this.userNameReceiver = userNameReceiver;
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
