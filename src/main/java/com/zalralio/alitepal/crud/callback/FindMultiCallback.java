/*
 * Callback that receives a list of results, typed per call, once finished.
 */
package com.zalralio.alitepal.crud.callback;

import java.util.List;

public interface FindMultiCallback {
    <T> void onFinish(List<T> list);
}
