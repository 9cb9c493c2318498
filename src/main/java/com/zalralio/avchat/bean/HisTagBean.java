package com.zalralio.avchat.bean;

/**
 * A tag typed for the other party during a call.
 */
public class HisTagBean {
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
