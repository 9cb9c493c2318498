package com.zalralio.login.bean;

import java.util.List;

/*
 * description:可选学校列表的返回实体
 */

public class SchoolList {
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
        private List<SchoolListItemBean> schoolList;

        public List<SchoolListItemBean> getSchoolList() {
            return schoolList;
        }
    }
}
