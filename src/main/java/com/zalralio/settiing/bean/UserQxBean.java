/*
 * Holds the response that SettingPresenter passes to its view from getUserDefinedQx: envelope
 * fields MSG, CODE and STATUE, a DATA wrapper, and a SendMeMsgQxBean record. It shares the
 * envelope shape of the other bean in this package but carries a different payload. Each level is
 * a mutable holder with getters and setters and no checks, handed to the view unchanged with type
 * code 1.
 */
package com.zalralio.settiing.bean;

public class UserQxBean {

    /**
     * MSG : 操作成功
     * CODE : 2
     * STATUE : 000000
     */

    private String MSG;
    private int CODE;
    private String STATUE;
    /**
     * Null when no DATA was set; reading getDATA().getSendMeMsgQx() needs a null check at both
     * levels.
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

        private SendMeMsgQxBean sendMeMsgQx;

        public SendMeMsgQxBean getSendMeMsgQx() {
            return sendMeMsgQx;
        }

        public void setSendMeMsgQx(SendMeMsgQxBean sendMeMsgQx) {
            this.sendMeMsgQx = sendMeMsgQx;
        }

        /**
         * id, tagQx, tzQx and matchTimeQx are typed Object and the sample shows them all null, so
         * callers must test for null and check the runtime type before casting.
         */
        public static class SendMeMsgQxBean {
            /**
             * id : null
             * tagQx : null
             * sendMeMsgQx : 0
             * tzQx : null
             * matchTimeQx : null
             */

            private Object id;
            /**
             * Absent from the sample; null if never set.
             */
            private String fkMobile;
            private Object tagQx;
            /**
             * An int, so it reads 0 both for a real 0 and for a value that was never set; the
             * presenter's setters send this setting back as a String.
             */
            private int sendMeMsgQx;
            private Object tzQx;
            private Object matchTimeQx;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getFkMobile() {
                return fkMobile;
            }

            public void setFkMobile(String fkMobile) {
                this.fkMobile = fkMobile;
            }

            public Object getTagQx() {
                return tagQx;
            }

            public void setTagQx(Object tagQx) {
                this.tagQx = tagQx;
            }

            public int getSendMeMsgQx() {
                return sendMeMsgQx;
            }

            public void setSendMeMsgQx(int sendMeMsgQx) {
                this.sendMeMsgQx = sendMeMsgQx;
            }

            public Object getTzQx() {
                return tzQx;
            }

            public void setTzQx(Object tzQx) {
                this.tzQx = tzQx;
            }

            public Object getMatchTimeQx() {
                return matchTimeQx;
            }

            public void setMatchTimeQx(Object matchTimeQx) {
                this.matchTimeQx = matchTimeQx;
            }
        }
    }
}
