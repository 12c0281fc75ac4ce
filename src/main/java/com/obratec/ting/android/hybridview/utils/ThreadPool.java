/*
 * Runs submitted tasks on one shared fixed pool of four threads, created lazily on first use. All
 * three methods synchronize on the class, so the executor reference is checked and replaced under
 * one lock. After shutDown, the next execute builds a new pool instead of being rejected.
 */
package com.obratec.ting.android.hybridview.utils;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final String TAG = "ThreadPool";
    private static final int POOL_SIZE = 4;

    private static ExecutorService EXECUTOR;

    public synchronized static void execute(Runnable runnable) {
        // A null runnable throws NullPointerException here, before anything is submitted.
        Log.i(TAG, "execute:" + runnable.getClass().getName());
        initExecutor();
        EXECUTOR.execute(runnable);
    }

    private synchronized static void initExecutor() {
        if (EXECUTOR == null || EXECUTOR.isShutdown()) {
            EXECUTOR = Executors.newFixedThreadPool(POOL_SIZE);
        }
    }

    public synchronized static void shutDown() {
        if (EXECUTOR != null && !EXECUTOR.isShutdown()) {
            // shutdown lets already-queued tasks finish but refuses new ones on this executor;
            // initExecutor then replaces it on the next execute.
            EXECUTOR.shutdown();
        }
    }
}
