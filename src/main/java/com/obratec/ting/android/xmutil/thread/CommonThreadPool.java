package com.obratec.ting.android.xmutil.thread;

import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CommonThreadPool {
    private static final String TAG = "CommonThreadPool";
    /**
     * Zero makes the caller wait with no timeout.
     */
    private static final long BARRIER_WAIT_TIMEOUT_MILLISECONDS = 0;

    private static final int KEEP_ALIVE_SECONDS = 30;

    /**
     * Unbounded queue: the executor adds threads past the core size only when the queue refuses a
     * task, so this pool never grows beyond CORE_POOL_SIZE.
     */
    private static final BlockingQueue<Runnable> mPoolWorkQueue = new LinkedBlockingQueue<>();

    private static final ThreadFactory mThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "CommonThreadPool # " + mCount.getAndIncrement());
        }
    };

    /**
     * 核心线程数
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 8 CPUs gives min(7, 4) = 4 core threads; 2 CPUs gives max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * Example: 8 CPUs gives 17. Because the queue is unbounded, this cap is never reached.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static final ThreadPoolExecutor COMMON_THREAD_POOL_EXECUTOR;

    static {
        // We want at least 2 threads and at most 4 threads in the core pool,
        // preferring to have 1 less than the CPU count to avoid saturating the CPU with background work

        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                mPoolWorkQueue, mThreadFactory);
        // Idle threads, core ones included, exit after KEEP_ALIVE_SECONDS, so an idle pool holds
        // no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        COMMON_THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    public static void runTasks(Runnable... runnables) {
        if (runnables == null || runnables.length == 0) {
            return;
        }

        for (Runnable runnable : runnables) {
            runTask(runnable);
        }
    }

    /**
     * Runs all tasks at once and returns only after every one has finished. The latch counts one
     * per pooled task, and the last task runs on the caller. With one task, it runs on the
     * caller and the latch is open at once.
     */
    public static void runTasksWithBarriers(String id, Runnable... runnables) {
        if (runnables == null || runnables.length == 0) {
            return;
        }
        long currentMS = System.currentTimeMillis();
        CountDownLatch countDownLatch = new CountDownLatch(runnables.length - 1);

        int length = runnables.length;
        //取出最后一个任务：最后一个任务在当前线程中运行
        for (int i = 0; i < length - 1; i++) {
            runTaskWithLatch(countDownLatch, runnables[i], i, id);
        }

        // Runs on the caller so one task needs no pool thread. If it throws, the caller does
        // not wait.
        runnables[length - 1].run();

        Logger.i(TAG, id + "_runTasksWithBarriers_ main task cost: " + (System.currentTimeMillis() - currentMS));
        // With no timeout, this blocks until every pooled task has returned or thrown.
        awaitLatch(countDownLatch, id);
    }

    public static void runTasks(List<Runnable> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (Runnable runnable : list) {
            runTask(runnable);
        }
    }

    private static void runTasksWithBarriers(CyclicBarrier cyclicBarrier, Runnable runnable, int index, String id) {
        Runnable proxyRunnable = new Runnable() {
            @Override
            public void run() {
                long currentMS = System.currentTimeMillis();
                runnable.run();
                Logger.i(TAG, id + "_runTasksWithBarriers_ task cost: " + (System.currentTimeMillis() - currentMS) + ", index : " + index);
                // Runs only after the wrapped task returns normally, so the barrier counts
                // finished tasks.
                ThreadUtil.awaitBarrier(cyclicBarrier, BARRIER_WAIT_TIMEOUT_MILLISECONDS, id);
            }
        };

        COMMON_THREAD_POOL_EXECUTOR.execute(proxyRunnable);
    }

    private static void runTaskWithLatch(CountDownLatch countDownLatch, Runnable runnable, int index, String id) {
        COMMON_THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                long currentMS = System.currentTimeMillis();
                try {
                    runnable.run();
                    Logger.i(TAG, id + "_runTasksWithBarriers_ task cost: " + (System.currentTimeMillis() - currentMS) + ", index : " + index);
                } finally {
                    countDownLatch.countDown();
                }
            }
        });
    }

    private static void awaitLatch(CountDownLatch countDownLatch, String id) {
        try {
            if (BARRIER_WAIT_TIMEOUT_MILLISECONDS > 0) {
                countDownLatch.await(BARRIER_WAIT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            } else {
                countDownLatch.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Logger.i(TAG, id + "_runTasksWithBarriers_ interrupted");
        }
    }

    public static void runTask(Runnable runnable) {
        Runnable proxyRunnable = new Runnable() {
            @Override
            public void run() {
                long currentMS = System.currentTimeMillis();
                runnable.run();
                Logger.i(TAG, "_runTask_ task cost: " + (System.currentTimeMillis() - currentMS));
            }
        };

        COMMON_THREAD_POOL_EXECUTOR.execute(proxyRunnable);
    }
}
