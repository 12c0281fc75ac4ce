/*
 * Thread helpers: an assertion that the caller is on the main thread, a lazily started background
 * HandlerThread whose handler runs posted tasks one at a time in posting order, its teardown, and
 * a way to run code on the UI thread. postOnBackgroundThread creates the thread on first use.
 * destroyBackgroundThread quits its looper and clears both fields, so the next post starts a fresh
 * thread.
 */
package com.obratec.ting.android.hybridview.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obratec.ting.android.hybridview.JsSdkLogger;

public class ThreadUtils {
    private static final String TAG = ThreadUtils.class.getSimpleName();
    private static HandlerThread mHandlerThread;
    private static Handler mBackgroundHandler;

    public static void checkMain() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("should call on main thread");
        }
    }

    public static void destroyBackgroundThread() {
        if (mHandlerThread != null) {
            try {
                // Quitting stops the looper without running messages still queued, so pending
                // background tasks are dropped.
                mHandlerThread.quit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandlerThread = null;
            mBackgroundHandler = null;
        }
    }

    private static Handler obtainBackgroundHandler() {
        // A double check under a lock on Handler.class lets concurrent first callers share one
        // thread instead of each starting their own.
        if (mBackgroundHandler == null) {
            // 启动循环线程，该线程会一直存在
            synchronized (Handler.class) {
                if (mBackgroundHandler == null) {
                    mHandlerThread = new HandlerThread("jssdk_back-thread");
                    mHandlerThread.start();
                    // getLooper blocks until the started thread has prepared its looper, so the
                    // handler is always bound to it.
                    mBackgroundHandler = new Handler(mHandlerThread.getLooper());
                }
            }
        }
        return mBackgroundHandler;
    }

    public static void postOnBackgroundThread(Runnable task) {
        if (task == null) {
            return;
        }
        obtainBackgroundHandler().post(task);
    }

    public static void runOnUiThread(Runnable runnable, Handler handler) {
        if (runnable == null) {
            JsSdkLogger.w(TAG, "runnable is null");
            return;
        }

        // On the main thread the runnable runs synchronously. Otherwise it is posted to the given
        // handler, which callers off the main thread must supply and which must use the main
        // looper for the task to run on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }

        handler.post(runnable);
    }
}
