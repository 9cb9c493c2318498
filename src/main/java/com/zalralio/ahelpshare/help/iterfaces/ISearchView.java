/*
 * Callback through which a search view receives a request's result, keyed by code.
 */
package com.zalralio.ahelpshare.help.iterfaces;

/**
 * 搜索求助视图
 */

public interface ISearchView {
    void requestResult(int requestCode, Object bean);
}
