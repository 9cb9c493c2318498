/*
 * Callback that receives one result, its type chosen per call, once finished.
 */
package com.zalralio.alitepal.crud.callback;

public interface FindCallback {
    <T> void onFinish(T t);
}
