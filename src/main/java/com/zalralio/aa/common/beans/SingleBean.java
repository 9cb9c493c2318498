package com.zalralio.aa.common.beans;

/**
 * App-wide holder of the tab the user publishes from; kept for the life of the process.
 */
public class SingleBean {

    private static final SingleBean INSTANCE = new SingleBean();

    private int showTab;

    private SingleBean() {
    }

    public static SingleBean instance() {
        return INSTANCE;
    }

    public int getShowTab() {
        return showTab;
    }

    public void setShowTab(int showTab) {
        this.showTab = showTab;
    }
}
