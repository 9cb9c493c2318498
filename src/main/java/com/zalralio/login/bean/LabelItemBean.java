package com.zalralio.login.bean;

/*
 * description:单个标签及其选中状态
 */

public class LabelItemBean {
    private String labelName;
    private boolean labelChecked;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isLabelChecked() {
        return labelChecked;
    }

    public void setLabelChecked(boolean labelChecked) {
        this.labelChecked = labelChecked;
    }
}
