/*
 * Models a reply as a status envelope of MSG, CODE and STATUE wrapping DATA, whose pageInfo list
 * holds PageInfoBean records. Each record mixes paging values such as page, rows, count and maxId
 * with the fields of one message: its content, creation time, type, and the other party's mobile,
 * name, avatar and sex. The types hold values only. Reading a message means going through
 * getDATA(), then getPageInfo(), then each record, and any of these levels stays null if it was
 * never set.
 */
package com.zalralio.notification.bean;

import java.util.List;

public class NotificationResultBean {

    private String MSG;
    private int CODE;
    private String STATUE;
    /**
     * Null until set, so callers must check it before calling getPageInfo on it.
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
        private List<PageInfoBean> pageInfo;

        public List<PageInfoBean> getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(List<PageInfoBean> pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * One entry of the pageInfo list; each entry carries its own paging values alongside one
         * message's data.
         */
        public static class PageInfoBean {

            private int id;
            private int page;
            private int rows;
            private String orderBy;
            private String skips;
            private int maxId;
            private String updateTime;
            private int count;
            private int queryType;
            private String fkMobile;
            private String fkMobileOpposide;
            private String userNameOpposide;
            private String headImgUrlSmallOpposide;
            private String content;
            private int nType;
            private String createTime;
            private int sexOpposide;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getRows() {
                return rows;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            /**
             * Declared as Object although the field is a String, so callers must cast the result
             * back to String before using it as text.
             */
            public Object getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(String orderBy) {
                this.orderBy = orderBy;
            }

            public Object getSkips() {
                return skips;
            }

            public void setSkips(String skips) {
                this.skips = skips;
            }

            /**
             * Returns the int field boxed as Integer behind an Object type. For example, maxId 7
             * comes back as Integer 7 and needs a cast to Integer before arithmetic.
             */
            public Object getMaxId() {
                return maxId;
            }

            public void setMaxId(int maxId) {
                this.maxId = maxId;
            }

            /**
             * Like getOrderBy, this returns the String field typed as Object.
             */
            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * getCount and getQueryType box their int fields into Object in the same way as
             * getMaxId.
             */
            public Object getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public Object getQueryType() {
                return queryType;
            }

            public void setQueryType(int queryType) {
                this.queryType = queryType;
            }

            public String getFkMobile() {
                return fkMobile;
            }

            public void setFkMobile(String fkMobile) {
                this.fkMobile = fkMobile;
            }

            public String getFkMobileOpposide() {
                return fkMobileOpposide;
            }

            public void setFkMobileOpposide(String fkMobileOpposide) {
                this.fkMobileOpposide = fkMobileOpposide;
            }

            public String getUserNameOpposide() {
                return userNameOpposide;
            }

            public void setUserNameOpposide(String userNameOpposide) {
                this.userNameOpposide = userNameOpposide;
            }

            public String getHeadImgUrlSmallOpposide() {
                return headImgUrlSmallOpposide;
            }

            public void setHeadImgUrlSmallOpposide(String headImgUrlSmallOpposide) {
                this.headImgUrlSmallOpposide = headImgUrlSmallOpposide;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * This pair is spelled NType here but getnType/setnType in NotificationBean, so code
             * copying between the two must map the names by hand.
             */
            public int getNType() {
                return nType;
            }

            public void setNType(int nType) {
                this.nType = nType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * An int that stays 0 when never set, so 0 cannot be told apart from a missing value.
             */
            public int getSexOpposide() {
                return sexOpposide;
            }

            public void setSexOpposide(int sexOpposide) {
                this.sexOpposide = sexOpposide;
            }
        }
    }
}
