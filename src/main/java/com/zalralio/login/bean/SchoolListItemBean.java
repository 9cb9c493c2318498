package com.zalralio.login.bean;

/*
 * description:学校列表的一项；hasCheck只在本地记录选中状态
 */

public class SchoolListItemBean {
    private String schoolName;
    private String schoolCode;
    private transient boolean hasCheck;

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }
}
