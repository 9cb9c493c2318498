package com.zalralio.amessage.bean;

import java.util.List;
import com.zalralio.aa.common.beans.ResultDataBean;

/**
 * Reply of app_comment/queryCommentByUser: comments on my posts, one page after maxId.
 */
public class CommentListBean {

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
