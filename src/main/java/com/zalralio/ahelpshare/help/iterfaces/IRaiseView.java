/*
 * Callback through which a raise-help view receives a request's result and code.
 */
package com.zalralio.ahelpshare.help.iterfaces;

/**
 * 发起求助视图
 */
public interface IRaiseView {
    void raiseRequestResult(int requestCode, Object bean);
}
