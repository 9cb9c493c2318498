package com.zalralio.personal.bean;

import java.util.List;

/**
 * Reply of getAllMyChallenges: all of the user's challenges.
 */
public class MyChallengeResultBean {
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private List<ResultDataBean> resultData;

        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        public static class ResultDataBean {
            private int commission;
            private String title;

            public int getCommission() {
                return commission;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
