package com.zalralio.alitepal.crud.async;

import android.util.Log;

import com.zalralio.alitepal.crud.callback.SaveCallback;

/**
 * saveAsync 的执行器
 */
public class SaveExecutor extends AsyncExecutor<Boolean> {

    public void listen(SaveCallback callback) {
        setCallback(callback);
    }

    @Override
    protected Boolean onError(Exception e) {
        Log.e("SaveExecutor", "save failed: " + e);
        return false;
    }

    @Override
    protected void onFinish(Object callback, Boolean result) {
        ((SaveCallback) callback).onFinish(result);
    }
}
