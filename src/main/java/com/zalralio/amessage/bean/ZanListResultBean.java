package com.zalralio.amessage.bean;

import java.util.List;
import com.zalralio.aa.common.beans.ResultDataBean;

/**
 * Reply of app_shares/querySharesLikeByUser: likes on my shares, one page after maxId.
 */
public class ZanListResultBean {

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
        private int maxId;
        private List<ResultDataBean> resultData;

        public int getTotal() {
            return total;
        }

        public int getMaxId() {
            return maxId;
        }

        public List<ResultDataBean> getResultData() {
            return resultData;
        }
    }
}
