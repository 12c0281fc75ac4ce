/*
 * Runs tasks on raised-priority threads and logs how long each task took. Single tasks go through
 * a shared executor whose factory names threads "MaxPriorityThreadPool # n" and gives them the
 * Java maximum priority. runTasksWithBarriers instead starts a fresh factory thread for each task
 * and meets the caller at a CyclicBarrier. Each wrapper also raises the Android thread priority
 * before running its task. Only runTasksWithBarriers blocks the caller; the other run methods
 * submit work and return.
 */
package com.obratec.ting.android.xmutil.thread;

import android.os.Process;

import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MaxPriorityThreadPool {
    private static final String TAG = "MaxPriorityThreadPool";
    /**
     * Zero makes ThreadUtil.awaitBarrier wait with no time limit.
     */
    private static final long BARRIER_WAIT_TIMEOUT_MILLISECONDS = 0;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final BlockingQueue<Runnable> mPoolWorkQueue = new LinkedBlockingQueue<>();

    private static final ThreadFactory mThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "MaxPriorityThreadPool # " + mCount.getAndIncrement());
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    };

    /**
     * 核心线程数
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 8 processors give min(7, 4) = 4 core threads; 2 processors give min(1, 4) = 1,
     * which is raised to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * ThreadPoolExecutor adds threads beyond the core count only when the queue refuses a task,
     * and this unbounded queue never refuses one, so the pool stays at the core size.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static final ThreadPoolExecutor MAX_PRIORITY_THREAD_POOL_EXECUTOR;

    static {
        // We want at least 2 threads and at most 4 threads in the core pool,
        // preferring to have 1 less than the CPU count to avoid saturating the CPU with background work

        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                mPoolWorkQueue, mThreadFactory);
        // Lets even core threads end after 30 idle seconds, so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        MAX_PRIORITY_THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    /**
     * Submits each task on its own and returns without waiting for any of them; they may run in
     * any order.
     */
    public static void runTasks(Runnable... runnables) {
        if (runnables == null || runnables.length == 0) {
            return;
        }

        for (Runnable runnable : runnables) {
            runTask(runnable);
        }
    }

    public static void runTasksWithBarriers(String id, Runnable... runnables) {
        if (runnables == null || runnables.length == 0) {
            return;
        }
        long currentMS = System.currentTimeMillis();
        // One party per task: the length - 1 started threads plus the caller. Example: 3 tasks
        // give 3 parties, two new threads and the caller, and the barrier trips when all three
        // arrive.
        CyclicBarrier cyclicBarrier = new CyclicBarrier(runnables.length);

        int length = runnables.length;

        //取出最后一个任务：最后一个任务在当前线程中运行
        for (int i = 0; i < length - 1; i++) {
            runTasksWithBarriers(cyclicBarrier, runnables[i], i, id);
        }

        // The last task runs on the caller, so a single task starts no thread.
        runnables[length - 1].run();

        Logger.i(TAG, id + "_runTasksWithBarriers_ main task cost: " + (System.currentTimeMillis() - currentMS));
        // Blocks until every started task has finished and reached the barrier; a timeout,
        // interruption or broken barrier is only logged.
        ThreadUtil.awaitBarrier(cyclicBarrier, BARRIER_WAIT_TIMEOUT_MILLISECONDS, id);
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
                // Applies to the current thread, which is created for this task alone.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                try {
                    runnable.run();
                    Logger.i(TAG, id + "_runTasksWithBarriers_ task cost: " + (System.currentTimeMillis() - currentMS) + ", index : " + index);
                } finally {
                    // In finally, so a task that throws still arrives at the barrier and the
                    // caller does not wait for it; the exception then goes on up that thread.
                    ThreadUtil.awaitBarrier(cyclicBarrier, BARRIER_WAIT_TIMEOUT_MILLISECONDS, id);
                }
            }
        };

        // Starts a new thread for each task instead of using the executor, so barrier tasks never
        // wait behind queued pool work.
        mThreadFactory.newThread(proxyRunnable).start();
    }

    public static void runTask(Runnable runnable) {
        Runnable proxyRunnable = new Runnable() {
            @Override
            public void run() {
                long currentMS = System.currentTimeMillis();
                // Sets the priority of the pool thread itself, which keeps it for every later task
                // that thread runs.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                runnable.run();
                Logger.i(TAG, "_runTask_ task cost: " + (System.currentTimeMillis() - currentMS));
            }
        };
        MAX_PRIORITY_THREAD_POOL_EXECUTOR.execute(proxyRunnable);
    }
}
