package com.zalralio.alitepal.crud.callback;

/**
 * Only success or failure is reported, with no row id.
 */
public interface SaveCallback {

    /**
     * 表示存储完成
     * @param success true 表示存储成功
     */
    void onFinish(boolean success);
}
