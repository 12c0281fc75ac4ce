/*
 * Holds app-wide threading state in static fields: the application context, a main-thread Handler,
 * the shared ActivityTracker, the IO executor and a debug flag. It also gives null-tolerant
 * helpers that cancel or run tasks.
 */
package lifecycle;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.obratec.ting.android.xmutil.app.AppHelper;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class Threads {

    public static Application appContext;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ActivityTracker activityTracker = new ActivityTracker();
    public static ThreadPoolExecutor ioExecutor;
    public static volatile boolean debuggable;
    /** Set once the pubsub SDK has created ioExecutor and registered activityTracker. */
    public static boolean initialized;

    /**
     * Null is ignored; removal goes to AppHelper's work-thread queue.
     */
    public static void cancelTask(Runnable task) {
        if (task != null) {
            AppHelper.removeTaskInOnWorkThread(task);
        }
    }

    /**
     * cancel task on UI/Main thread
     *
     * @param task cancelled task
     */
    public static void cancelMainTask(Runnable task) {
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
    }

    /**
     * On the main looper the task runs inline and finishes before this returns; from any other
     * thread it is posted and runs later.
     */
    public static void runOnMain(Runnable task) {
        if (task != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                mainHandler.post(task);
            }
        }
    }

}
