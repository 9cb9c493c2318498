/*
 * Holds one reply as three nested mutable objects: the outer class carries the MSG, CODE and
 * STATUE strings plus a DATA object, DATA wraps one SharesBean under shares, and SharesBean
 * carries the record's fields. Every method is a plain getter or setter, so a value that is set is
 * the value read back, and nothing is checked or converted. A reader reaches the record through
 * getDATA().getShares(), and either step returns null if that level was never set. Most record
 * fields are typed Object, so their runtime type is whatever the filling code stored.
 */
package com.zalralio.aa.common.beans;

public class SaveShare {

    private String MSG;

    /**
     * CODE is a String here, whereas SharesSettleAccounts keeps its CODE as an int, so code that
     * compares result codes across the two classes must convert one side.
     */
    private String CODE;

    private String STATUE;

    /**
     * Null until setDATA is called; getDATA().getShares() throws NullPointerException in that
     * state, so check this level before descending.
     */
    private DATABean DATA;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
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
     * Static nested, so it can be created without an enclosing SaveShare instance; its only
     * content is the single shares record.
     */
    public static class DATABean {
        private SharesBean shares;

        public SharesBean getShares() {
            return shares;
        }

        public void setShares(SharesBean shares) {
            this.shares = shares;
        }

        /**
         * Also static nested; of its fields only page and rows are primitives, idCode and videoPic
         * are Strings, and every other field is Object.
         */
        public static class SharesBean {

            /**
             * Object-typed fields return exactly what was stored, so callers must test the runtime
             * type before casting a value such as id or createTime.
             */
            private Object id;
            /**
             * page and rows are int, so an instance whose page and rows were never set reads 0 for
             * both rather than null, and that 0 cannot be told apart from an explicit zero.
             */
            private int page;
            private int rows;
            private Object orderBy;
            private Object skips;
            private Object fkMobile;
            private Object shareDescription;
            private Object labelArrayChinese;
            private Object createTime;
            /**
             * idCode and videoPic are the only String fields in the record, so they are the only
             * ones that can be read as text without a cast.
             */
            private String idCode;
            private Object watchCoin;
            private Object mixStatue;
            private Object shStatue;
            private Object videoUrl;
            private String videoPic;
            private Object vid;
            private Object channelId;
            private Object vsize;
            private Object isDelete;
            private Object zansCount;
            private Object commentCount;
            private Object fxCount;
            private Object userName;
            private Object headImgUrlSmall;
            private Object sex;
            private Object level;
            /**
             * Exposed through getVTotalTime and setVTotalTime, whose capital V differs from the
             * field's lower-case v, so renaming the field means renaming both accessors as well.
             */
            private Object vTotalTime;
            private Object collectCount;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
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

            public Object getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(Object orderBy) {
                this.orderBy = orderBy;
            }

            public Object getSkips() {
                return skips;
            }

            public void setSkips(Object skips) {
                this.skips = skips;
            }

            public Object getFkMobile() {
                return fkMobile;
            }

            public void setFkMobile(Object fkMobile) {
                this.fkMobile = fkMobile;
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

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public String getIdCode() {
                return idCode;
            }

            public void setIdCode(String idCode) {
                this.idCode = idCode;
            }

            public Object getWatchCoin() {
                return watchCoin;
            }

            public void setWatchCoin(Object watchCoin) {
                this.watchCoin = watchCoin;
            }

            public Object getMixStatue() {
                return mixStatue;
            }

            public void setMixStatue(Object mixStatue) {
                this.mixStatue = mixStatue;
            }

            public Object getShStatue() {
                return shStatue;
            }

            public void setShStatue(Object shStatue) {
                this.shStatue = shStatue;
            }

            public Object getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(Object videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoPic() {
                return videoPic;
            }

            public void setVideoPic(String videoPic) {
                this.videoPic = videoPic;
            }

            public Object getVid() {
                return vid;
            }

            public void setVid(Object vid) {
                this.vid = vid;
            }

            public Object getChannelId() {
                return channelId;
            }

            public void setChannelId(Object channelId) {
                this.channelId = channelId;
            }

            public Object getVsize() {
                return vsize;
            }

            public void setVsize(Object vsize) {
                this.vsize = vsize;
            }

            public Object getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(Object isDelete) {
                this.isDelete = isDelete;
            }

            public Object getZansCount() {
                return zansCount;
            }

            public void setZansCount(Object zansCount) {
                this.zansCount = zansCount;
            }

            public Object getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(Object commentCount) {
                this.commentCount = commentCount;
            }

            public Object getFxCount() {
                return fxCount;
            }

            public void setFxCount(Object fxCount) {
                this.fxCount = fxCount;
            }

            public Object getHeadImgUrlSmall() {
                return headImgUrlSmall;
            }

            public void setHeadImgUrlSmall(Object headImgUrlSmall) {
                this.headImgUrlSmall = headImgUrlSmall;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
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

            public Object getVTotalTime() {
                return vTotalTime;
            }

            public void setVTotalTime(Object vTotalTime) {
                this.vTotalTime = vTotalTime;
            }

            public Object getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(Object collectCount) {
                this.collectCount = collectCount;
            }
        }
    }
}
