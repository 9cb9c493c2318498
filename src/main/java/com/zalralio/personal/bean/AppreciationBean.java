package com.zalralio.personal.bean;

import com.zalralio.aa.common.beans.ResultDataBean;
import java.util.List;

/**
 * Reply of querySharesZansByUser: the likes a user received, paged by maxId.
 */
public class AppreciationBean {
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
        private int total;
        private List<ResultDataBean> resultData;

        public int getTotal() {
            return total;
        }

        public List<ResultDataBean> getResultData() {
            return resultData;
        }
    }
}
