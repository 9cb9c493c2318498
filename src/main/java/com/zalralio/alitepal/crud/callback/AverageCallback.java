/*
 * Callback that receives an average, as a double, once the computation finishes.
 */
package com.zalralio.alitepal.crud.callback;

public interface AverageCallback {

    void onFinish(double average);

}
