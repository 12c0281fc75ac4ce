/*
 * Rejection handler for a thread pool that drops rejected tasks without running them or throwing,
 * and logs only ImTaskSource tasks by their task name.
 */
package lifecycle;

import com.obratec.ting.android.xmutil.Logger;

import app.im.task.ImTaskSource;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectedTaskLogger implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
        if (r instanceof ImTaskSource) {
            boolean debug = Threads.debuggable;
            Logger.d("c", "IOExecutor  rejectedExecution," + ((ImTaskSource) r).getTaskName());
        }
    }
}
