/*
 * Callback reporting that a file's selected state changed to the given boolean value.
 */
package com.zalralio.aa.selectPhoto.adapter;

/**
 * 文件选择状态监听
 */

public interface OnSelectStateListener<T> {

    void OnSelectStateChanged(boolean state, T file);

}
