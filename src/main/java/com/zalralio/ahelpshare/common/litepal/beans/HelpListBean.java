package com.zalralio.ahelpshare.common.litepal.beans;

import com.zalralio.alitepal.crud.DataSupport;

/**
 * One label of a label page (name and server id); HelpDB can keep a list of them.
 */
public class HelpListBean extends DataSupport {
    private String id;
    private String labelName;

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }
}
