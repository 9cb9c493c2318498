/*
 * Callback that receives a row count once a count operation finishes.
 */
package com.zalralio.alitepal.crud.callback;

public interface CountCallback {

    void onFinish(int rowcount);

}
