/*
 * Exposes the application context stored in Threads.appContext and one background HandlerThread
 * that is started lazily. Every post, delayed post and removal goes through the same Handler, so
 * tasks run one at a time on that thread in queue order.
 */
package com.obratec.ting.android.xmutil.app;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import lifecycle.Threads;

/** The application as the SDK recorded it, and one shared work thread for (delayed) tasks. */
public class AppHelper {
    private static Handler workHandler;

    public static Application getApplication() {
        return Threads.appContext;
    }

    /**
     * Synchronized so that two first callers cannot start two threads; nothing here quits the
     * thread, so the handler lasts as long as the process.
     */
    private static synchronized Handler workHandler() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("work_thread");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        return workHandler;
    }

    public static void runOnWorkThread(Runnable task) {
        workHandler().post(task);
    }

    public static void runOnOnWorkThreadDelayed(Runnable task, long delayMillis) {
        workHandler().postDelayed(task, delayMillis);
    }

    public static void removeTaskInOnWorkThread(Runnable task) {
        // removeCallbacks only drops runs that are still queued; a task that is already running
        // finishes.
        workHandler().removeCallbacks(task);
    }
}
