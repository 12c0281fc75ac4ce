package app.im.task;

import app.im.sender.MessageSender;
import app.im.sender.RequestManager;

import connection2.ConnectionManager;

import crop.CallbackHandler;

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
                ((RequestManager.PendingRequest) b).onTimeout();
                return;
            case 24:
                ((MessageSender) b).drain();
                return;
            default:
                // The reconnect reports to no caller: errors go to the hub (notifyCallback false).
                ((ConnectionManager) b).connect(false, false, new CallbackHandler(this, 7));
        }
    }
}
