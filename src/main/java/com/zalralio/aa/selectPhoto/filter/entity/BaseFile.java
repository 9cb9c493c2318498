package com.zalralio.aa.selectPhoto.filter.entity;

/**
 * A media file found by the file filter: its path on the device.
 */
public class BaseFile {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
