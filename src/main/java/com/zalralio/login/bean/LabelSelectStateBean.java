package com.zalralio.login.bean;

/*
 * description:标签选中状态管理
 */

public class LabelSelectStateBean {
    /**
     * Defaults to false, so a new instance starts unselected.
     */
    private boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
