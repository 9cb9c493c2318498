/*
 * Holds a three-level response: the outer object carries a message string, an int code, a status
 * string and a DATABean, DATABean carries a single HelpBean, and HelpBean carries the record's
 * fields. Reaching a HelpBean value means calling getDATA().getHelp() and then its getter. Either
 * intermediate may be null, so callers must check both before going deeper. No method computes or
 * validates anything; every getter returns its field as stored and every setter replaces it.
 */
package com.zalralio.aa.common.beans;

/**
 * A fresh instance has MSG, STATUE and DATA null and CODE at 0. Because CODE is a primitive, a
 * partly filled object cannot tell a code that was never set from a code of 0.
 */
public class GetHelpQstate {

    private String MSG;
    private int CODE;
    private String STATUE;

    /**
     * Null until setDATA is called, and getDATA does not create one. So getDATA().getHelp() throws
     * NullPointerException on a response that lacks this part.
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

    /**
     * Static nested, so it can be built without an outer GetHelpQstate instance; it wraps one
     * HelpBean and nothing else.
     */
    public static class DATABean {

        /**
         * Null until setHelp is called; DATABean supplies no default.
         */
        private HelpBean help;

        public HelpBean getHelp() {
            return help;
        }

        public void setHelp(HelpBean help) {
            this.help = help;
        }

        /**
         * Four fields are primitive ints (page, rows, qState and rewardCoin) and every other field
         * is an Object. The ints read 0 when unset while the Object fields read null, so an absent
         * value looks different depending on which field is asked.
         */
        public static class HelpBean {

            private int page;
            private int rows;
            /**
             * A field typed Object accepts any value, so whoever reads it must check its runtime
             * type before casting. A wrong cast fails only at that point, with ClassCastException.
             */
            private Object orderBy;
            private Object skips;
            private Object fkMobile;
            private Object question;
            private Object labelArrayChinese;
            private int qState;
            private Object createTime;
            private Object idCode;
            /**
             * Primitive, so a reward of zero and a reward never set both read 0.
             */
            private int rewardCoin;
            private Object mixStatue;
            private Object shStatue;
            private Object videoUrl;
            private Object videoPic;
            private Object vid;
            private Object channelId;
            private Object vsize;
            private Object isDelete;
            private Object headImgUrlSmall;
            private Object userName;
            private Object sex;
            private Object level;
            private Object vTotalTime;
            private Object collectCount;
            private Object goodTimeToCall;
            private Object schoolCode;
            /**
             * id is an Object here, unlike the int id in the top-level ResultDataBean and in
             * QueryCommentByCondition's nested ResultDataBean. Code copying between them must
             * convert it itself.
             */
            private Object id;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            /**
             * page and rows default to 0 rather than null, so a HelpBean created without them
             * still returns numbers from these getters.
             */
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

            public Object getQuestion() {
                return question;
            }

            public void setQuestion(Object question) {
                this.question = question;
            }

            public Object getLabelArrayChinese() {
                return labelArrayChinese;
            }

            public void setLabelArrayChinese(Object labelArrayChinese) {
                this.labelArrayChinese = labelArrayChinese;
            }

            /**
             * By the JavaBeans naming rule, getQState/setQState describe a property named QState,
             * not qState, because a name whose first two letters after get/set are both upper case
             * stays capitalised. A mapper that works through bean properties would look for
             * QState, while one that reads fields directly uses qState.
             */
            public int getQState() {
                return qState;
            }

            public void setQState(int qState) {
                this.qState = qState;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getIdCode() {
                return idCode;
            }

            public void setIdCode(Object idCode) {
                this.idCode = idCode;
            }

            public int getRewardCoin() {
                return rewardCoin;
            }

            public void setRewardCoin(int rewardCoin) {
                this.rewardCoin = rewardCoin;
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

            public Object getVideoPic() {
                return videoPic;
            }

            public void setVideoPic(Object videoPic) {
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

            /**
             * The same naming rule applies here: the accessor pair names a property VTotalTime,
             * while the field itself is vTotalTime.
             */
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

            public Object getGoodTimeToCall() {
                return goodTimeToCall;
            }

            public void setGoodTimeToCall(Object goodTimeToCall) {
                this.goodTimeToCall = goodTimeToCall;
            }

            public Object getSchoolCode() {
                return schoolCode;
            }

            public void setSchoolCode(Object schoolCode) {
                this.schoolCode = schoolCode;
            }
        }
    }
}
