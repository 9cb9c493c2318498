package com.zalralio.aa.common.beans;

import java.io.Serializable;

/**
 * A clip handed back by the recorder (extra "mediaObject"): the path of the recorded video.
 */
public class MediaObject implements Serializable {
    private String outputVideoPath;

    public String getOutputVideoPath() {
        return outputVideoPath;
    }

    public void setOutputVideoPath(String outputVideoPath) {
        this.outputVideoPath = outputVideoPath;
    }
}
