package com.zalralio.aa.selectPhoto.filter.callback;

import com.zalralio.aa.selectPhoto.filter.entity.BaseFile;
import com.zalralio.aa.selectPhoto.filter.entity.Directory;

import java.util.List;

/**
 * 文件过滤结果回调
 */

public interface FilterResultCallback<T extends BaseFile> {
    /**
     * 过滤结果回调
     *
     * @param directories
     */
    void onResult(List<Directory<T>> directories);

}
