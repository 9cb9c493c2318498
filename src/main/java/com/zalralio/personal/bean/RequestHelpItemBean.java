package com.zalralio.personal.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the "my help requests" list. The labels start empty.
 */
public class RequestHelpItemBean {
    private List<String> requestLabels = new ArrayList<>();

    public List<String> getRequestLabels() {
        return requestLabels;
    }
}
