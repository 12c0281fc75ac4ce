/*
 * Runnable whose body is chosen by kind a and acts on target b. Kind 22 reports a PendingTimeout's
 * id to its scheduler, and kind 24 runs MessageSender.drain.
 */
package app.im.task;

import app.im.sender.MessageSender;
import messaging.PendingTimeout;

import connection2.ConnectionManager;

import app.im.callback.ImCallbackHandler;

/**
 * The IM core's posted tasks; the kind picks the body: 22 a request's reply timeout, 24 the send
 * loop of a MessageSender, 26 a reconnect of a ConnectionManager.
 */
public final class ImTask implements Runnable {
    public final int a;
    public final Object b;

    public ImTask(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() {
        switch (a) {
            case 22:
                ((PendingTimeout) b).scheduler.onTimeout(((PendingTimeout) b).msgUniqueId);
                return;
            case 24:
                ((MessageSender) b).drain();
                return;
            // Any kind other than 22 or 24 reconnects. The handler receives this task, which is
            // how CallbackTask reaches the ConnectionManager.
            default:
                // The reconnect reports to no caller: errors go to the hub (notifyCallback false).
                ((ConnectionManager) b).connect(false, false, new ImCallbackHandler(this, 7));
        }
    }
}
