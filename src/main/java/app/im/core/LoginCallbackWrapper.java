/*
 * Decorates an ImEventCallback so that each of its four events is re-posted to the main thread
 * through Threads.runOnMain, with the arguments captured unchanged.
 */
package app.im.core;

import app.callbacks.ImEventCallback;
import app.im.session.ServerAddress;

import lifecycle.Threads;

/** Hands a login's outcome to the caller's callback on the main thread. */
public final class LoginCallbackWrapper implements ImEventCallback {
    public final ImEventCallback target;
    public final int kind;

    public LoginCallbackWrapper(ImEventCallback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMessage(ServerAddress address) {
        // The target never runs inside this call; it receives the captured arguments only when the
        // main thread runs the posted lambda.
        Threads.runOnMain(() -> target.onMessage(address));
    }

    @Override
    public void onError(int errorCode, String message) {
        Threads.runOnMain(() -> target.onError(errorCode, message));
    }

    @Override
    public void onNotice(String message) {
        Threads.runOnMain(() -> target.onNotice(message));
    }

    @Override
    public void onResult(int result, String message) {
        Threads.runOnMain(() -> target.onResult(result, message));
    }
}
