/*
 * Callback that receives the number of rows an update or delete affected.
 */
package com.zalralio.alitepal.crud.callback;

public interface UpdateOrDeleteCallback {

    void onFinish(int rownum);

}
