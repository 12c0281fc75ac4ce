/*
 * Turns the join result into a status change on the ConnectionManager, posted to the main thread.
 * The manager is reached through the handler's target ImTask, whose b field holds it.
 */
package app.im.task;

import app.callbacks.OperationCallback;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import connection2.ConnectionManager;

import app.im.callback.ImCallbackHandler;

import lifecycle.Threads;

/** Result of the join (UserLoginReq) after a reconnect: joined -> CONNECTED, refused -> IM_IDLE. */
public final class CallbackTask implements OperationCallback {
    public final ImCallbackHandler handler;
    public final int kind;

    public CallbackTask(ImCallbackHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        Threads.runOnMain(() -> manager().setConnectionStatus(IMConnectionStatus.CONNECTED));
    }

    @Override
    public void onFail(int code, String message) {
        // A refused join passes its message along with IM_IDLE.
        Threads.runOnMain(() -> manager().setInputStream(IMConnectionStatus.IM_IDLE, message));
    }

    private ConnectionManager manager() {
        return (ConnectionManager) ((ImTask) handler.target).b;
    }
}
