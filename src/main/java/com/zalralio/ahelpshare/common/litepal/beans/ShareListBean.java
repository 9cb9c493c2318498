package com.zalralio.ahelpshare.common.litepal.beans;

import com.zalralio.alitepal.crud.DataSupport;

/**
 * One share label (name and server id); ShareDB can keep a list of them.
 */
public class ShareListBean extends DataSupport {
    private String id;
    private String labelName;

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }
}
