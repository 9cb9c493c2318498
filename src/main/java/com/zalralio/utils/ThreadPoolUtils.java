package com.zalralio.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池
 */
public class ThreadPoolUtils {
    private static ExecutorService sGlobalThreadPool;

    public static synchronized ExecutorService getGlobalThreadPool() {
        if (sGlobalThreadPool == null || sGlobalThreadPool.isShutdown()) {
            sGlobalThreadPool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
        return sGlobalThreadPool;
    }
}
