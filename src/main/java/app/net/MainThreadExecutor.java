/*
 * Posts an error to the callback through the given Handler; the callback then posts its own task
 * to the main thread.
 */
package app.net;

import android.os.Handler;

/** Reports an HTTP request's failure on the main thread. */
public final class MainThreadExecutor {
    public final Handler handler;

    public MainThreadExecutor(Handler handler) {
        this.handler = handler;
    }

    public void postError(int code, String message, HttpResultCallback callback) {
        handler.post(() -> callback.onError(code, message));
    }
}
