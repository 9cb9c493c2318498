package com.zalralio.alitepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步数据库操作：任务在一个后台线程上按提交顺序执行；结果在主线程交给 listen 传入的回调
 * （任务在 listen 之前已完成时，listen 时交付）。
 */
public abstract class AsyncExecutor<R> {
    private static final ExecutorService DB_THREAD = Executors.newSingleThreadExecutor();

    private boolean finished;
    private R result;
    private Object callback;

    public void submit(final Callable<R> task) {
        DB_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                R r;
                try {
                    r = task.call();
                } catch (Exception e) {
                    r = onError(e);
                }
                Object cb;
                synchronized (AsyncExecutor.this) {
                    result = r;
                    finished = true;
                    cb = callback;
                }
                if (cb != null) {
                    deliver(cb, r);
                }
            }
        });
    }

    /**
     * 任务抛出异常时的结果
     */
    protected abstract R onError(Exception e);

    /**
     * 在主线程调用回调
     */
    protected abstract void onFinish(Object callback, R result);

    protected void setCallback(Object cb) {
        boolean done;
        R r;
        synchronized (this) {
            callback = cb;
            done = finished;
            r = result;
        }
        if (done && cb != null) {
            deliver(cb, r);
        }
    }

    private void deliver(final Object cb, final R r) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFinish(cb, r);
            }
        });
    }
}
