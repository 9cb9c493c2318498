package com.zalralio.ahelpshare.common.beans;

import java.util.List;

/**
 * Gson reply of queryHelpQuestion: the help questions filed under one help label.
 */
public class HelpQuestion {
    private String MSG;
    private int CODE;
    private String STATUE;
    private List<DATABean> DATA;

    public int getCODE() {
        return CODE;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public static class DATABean {
        private String id;
        private String question;
        private String userName;

        public String getQuestion() {
            return question;
        }

        public String getUserName() {
            return userName;
        }
    }
}
