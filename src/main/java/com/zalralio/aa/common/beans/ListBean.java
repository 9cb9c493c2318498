package com.zalralio.aa.common.beans;

import java.io.Serializable;

/**
 * One topic (label) row of queryHotTopic / searchByConditionTopic; travels inside a Bundle.
 */
public class ListBean implements Serializable {
    private String topicId;
    private String topicTitle;
    private String topicContent;
    private int joinCount;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }
}
