package com.zalralio.aa.selectPhoto.filter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of filtered files, as handed to FilterResultCallback.
 */
public class Directory<T extends BaseFile> {
    private String name;
    private List<T> files = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<T> getFiles() {
        return files;
    }
}
