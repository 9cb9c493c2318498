package com.zalralio.alitepal.crud.async;

import android.util.Log;

import com.zalralio.alitepal.crud.callback.FindMultiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * findAllAsync 的执行器，结果为查到的对象列表
 */
public class FindMultiExecutor extends AsyncExecutor<List<?>> {

    public void listen(FindMultiCallback callback) {
        setCallback(callback);
    }

    @Override
    protected List<?> onError(Exception e) {
        Log.e("FindMultiExecutor", "find failed: " + e);
        return new ArrayList<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onFinish(Object callback, List<?> result) {
        ((FindMultiCallback) callback).onFinish((List<Object>) result);
    }
}
