package com.zalralio.alitepal.crud.async;

import android.util.Log;

import com.zalralio.alitepal.crud.callback.UpdateOrDeleteCallback;

/**
 * updateAsync / updateAllAsync / deleteAsync / deleteAllAsync 的执行器，结果为受影响的行数
 */
public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer> {

    public void listen(UpdateOrDeleteCallback callback) {
        setCallback(callback);
    }

    @Override
    protected Integer onError(Exception e) {
        Log.e("UpdateOrDeleteExecutor", "update or delete failed: " + e);
        return 0;
    }

    @Override
    protected void onFinish(Object callback, Integer result) {
        ((UpdateOrDeleteCallback) callback).onFinish(result);
    }
}
