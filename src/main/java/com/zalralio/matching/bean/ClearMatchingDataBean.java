package com.zalralio.matching.bean;

/**
 * Reply of leaveMatch: the partner that was left (matchMobile) and the match's sequence.
 */
public class ClearMatchingDataBean {
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public int getCODE() {
        return CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private String matchMobile;
        private String sequence;

        public String getMatchMobile() {
            return matchMobile;
        }

        public String getSequence() {
            return sequence;
        }
    }
}
