package com.zalralio.ahelpshare.common.beans;

import java.util.List;

/**
 * Gson reply of queryShareDesc: the shared experiences filed under one share label.
 */
public class ShareQuestion {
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
        private String shareDescription;
        private String userName;

        public String getShareDescription() {
            return shareDescription;
        }

        public String getUserName() {
            return userName;
        }
    }
}
