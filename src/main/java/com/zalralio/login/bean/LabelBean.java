package com.zalralio.login.bean;

import java.util.List;

/*
 * description:标签实体
 */

public class LabelBean {
    /**
     * A titled group of labels.
     */
    private String labelTitle;
    /**
     * Stored by reference, and null until setLabels is called.
     */
    private List<LabelItemBean> labels;

    public String getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public List<LabelItemBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelItemBean> labels) {
        this.labels = labels;
    }
}
